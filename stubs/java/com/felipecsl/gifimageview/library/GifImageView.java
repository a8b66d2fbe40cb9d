// Stand-in in stubs/ for GifImageView (com.felipecsl.gifimageview, not served by any registry): the app only
// declares a field of this type, so a plain ImageView is enough.
package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
