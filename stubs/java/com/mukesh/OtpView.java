// Stand-in in stubs/ for OtpView (com.mukesh, not served by any registry): an EditText that calls its
// completion listener with the code once 4 characters have been entered.
package com.mukesh;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class OtpView extends AppCompatEditText {

    private static final int OTP_LENGTH = 4;

    private OnOtpCompletionListener listener;

    public OtpView(Context context) {
        super(context);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the constructor, before the listener field exists.
        if (listener != null && text.length() == OTP_LENGTH && lengthAfter > 0) {
            listener.onOtpCompleted(text.toString());
        }
    }
}
