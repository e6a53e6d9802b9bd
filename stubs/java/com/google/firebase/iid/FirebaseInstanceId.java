// Stand-in for Firebase's instance-id service (com.google.firebase.iid, not served by Maven Central):
// this build has no Firebase push service, so no push token is ever issued.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * The push token, or null while none has been issued. With no Firebase service in this build
     * that is always the case; the callers read null as "no Firebase push" (the platform is sent an
     * empty token and pushes are shown locally).
     */
    public String getToken() {
        return null;
    }
}
