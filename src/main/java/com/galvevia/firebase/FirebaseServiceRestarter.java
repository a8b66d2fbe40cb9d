/*
 * Broadcast receiver that starts a messaging service by action name within the app's own package
 * when stored preferences mark the user as logged in.
 */
package com.galvevia.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvevia.PreferenceHelper;

public class FirebaseServiceRestarter extends BroadcastReceiver {

    private PreferenceHelper sharedpreference;

    @Override
    public void onReceive(Context context, Intent intent) {
        sharedpreference = new PreferenceHelper(context,"VidyaMandirSP");
        // Matches "True" ignoring case, so "true" also passes.
        if(sharedpreference.LoadStringPref("LOGGEDIN","LOGGEDIN").equalsIgnoreCase("True")) {
            //It'll restart if only user is logged in
            context.startService(new Intent("com.galvevia.firebase.MyFirebaseMessagingService")
                    .setPackage("com.galvevia"));
        }
    }
}
