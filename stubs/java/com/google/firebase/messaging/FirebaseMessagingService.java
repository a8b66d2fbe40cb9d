// Stand-in in stubs/ for Firebase Cloud Messaging's FirebaseMessagingService (the served Firebase releases need
// AndroidX, and no push server can be reached): a Service whose subclass receives messages through
// onMessageReceived, called by the host (e.g. a test).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
