/*
 * Receives SMS Retriever broadcasts and, on a successful retrieval, pulls a four-character code
 * out of the message text. The code is handed to the listener stored in a static field by
 * bindListener, so bindListener must be called before a message arrives. A timeout is only logged
 * and the listener is not called. Other status codes do nothing.
 */
package com.galvevia.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.galvevia.Interface.SmsListener;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

public class MySMSBroadcastReceiver extends BroadcastReceiver {

    public static SmsListener smsListener;

    public static void bindListener(SmsListener listener){
        smsListener = listener;
    }


    @Override
    public void onReceive(Context context, Intent intent) {


        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {

            Bundle extras = intent.getExtras();
            String mess , otp="";
            if (Build.VERSION.SDK_INT >= 19) {
                // Throws NullPointerException if the intent has no extras or no status, so a
                // malformed broadcast stops here.
                Status mstatus = Objects.requireNonNull((Status) Objects.requireNonNull(extras).get(SmsRetriever.EXTRA_STATUS));
                switch (mstatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                         mess = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        String onlydigits = mess.replaceAll("tPkb3MjtDMO", "");
                        Log.d("TAG", "onReceive: message received");
                        // Any message without the phrase "OTP for" yields an empty string, which
                        // is still passed to the listener. A message that contains the phrase but
                        // is shorter than eight characters would make substring throw.
                        if(mess.equals("") || !mess.contains("OTP for")){
                            otp="";
                        }else {
                            // the OTP digits sit at positions 4 to 7 of the message
                            otp = mess.substring(4,8);
                        }
                        smsListener.onMessageReceived(otp);


                        break;
                    case CommonStatusCodes.TIMEOUT:
                        Log.d("TAG", "onReceive: Fail");
                        break;
                }
            } else {
                // On API levels below 19, no code is extracted and the listener is not called;
                // only an empty toast is shown.
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
