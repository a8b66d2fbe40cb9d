/*
 * TextView that, in its constructor, loads Roboto-Regular.ttf from the app assets and applies it,
 * so each new instance reads the asset again.
 */
package com.galvevia.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyCustomTextView2 extends TextView {

    public MyCustomTextView2(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        setTypeface(myTypeface);
    }
}
