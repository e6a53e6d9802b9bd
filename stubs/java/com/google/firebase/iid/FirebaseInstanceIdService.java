// Stand-in for Firebase's instance-id service base class (com.google.firebase.iid, not served): a
// plain service; the push service would call onTokenRefresh when it issues a new token.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
