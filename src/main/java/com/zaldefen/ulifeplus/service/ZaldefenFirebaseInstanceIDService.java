/*
 * Receives Firebase Instance ID token refreshes, logs the new token and hands it to
 * PlatModule.registerPushToken. onStart only delegates to the superclass.
 */
package com.zaldefen.ulifeplus.service;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zaldefen.ulifeplus.data.PlatModule;

import app.device.session.log.Logger;

public class ZaldefenFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

    }

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.d("InstanceIDService", "Refreshed token: " + refreshedToken);

        // Each refresh triggers a fresh registration call with the latest token.
        sendTokenToServer(refreshedToken);
    }

    private void sendTokenToServer(String refreshedToken) {
      PlatModule.getInstance().registerPushToken(refreshedToken);
    }
}
