// Stand-in for Firebase's messaging service base class (com.google.firebase.messaging, not served;
// push service, not rebuilt): a plain service; the push service hands each message it receives to
// onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
