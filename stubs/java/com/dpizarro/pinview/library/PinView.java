// Stand-in in stubs/ for PinView (com.dpizarro.pinview, not served by any registry): the app only declares a
// field of this type, so a plain view is enough.
package com.dpizarro.pinview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PinView extends View {

    public PinView(Context context) {
        super(context);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
