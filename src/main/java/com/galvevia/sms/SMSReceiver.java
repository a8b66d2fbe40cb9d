/*
 * Listens for incoming SMS broadcasts and, when a message looks like a login or OTP text, strips
 * it to its digits. It then hands that code to the statically bound SmsListener and to EventBus
 * subscribers of SMSSettoEtCallbackEvent.
 */
package com.galvevia.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.galvevia.EventCallback.SMSSettoEtCallbackEvent;
import com.galvevia.Interface.SmsListener;

import org.greenrobot.eventbus.EventBus;

public class SMSReceiver extends BroadcastReceiver {
    /**
     * Shared by every receiver instance. bindListener must have been called before a matching
     * message arrives, or the listener call throws and the inner catch also skips the EventBus
     * post.
     */
    public static SmsListener smsListener;

    public static void bindListener(SmsListener listener) {
        smsListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        if (data != null) {
            try {
                Object[] pdus = (Object[]) data.get("pdus");
                for (int i = 0; i < pdus.length; i++) {
                    SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    String senderNum = sms.getDisplayOriginatingAddress();
                    String message = sms.getDisplayMessageBody();
                    try {
                        if (message.contains("VVM iERP Login") || message.contains("OTP for")) {
                            Log.v("senderNum :1", "--->" + senderNum);
                            // keep only the digits of the login message as the OTP
                            String OTP = message.replaceAll("[^0-9]", "");
                            // For example, "OTP for login is 4821" becomes "4821"; every digit in
                            // the text is kept, so "OTP for 2 min: 4821" becomes "24821".
                            smsListener.onMessageReceived(OTP);
                            EventBus.getDefault().post(new SMSSettoEtCallbackEvent(OTP));
                        } else {
                            Log.v("senderNum :", "--->" + senderNum);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
