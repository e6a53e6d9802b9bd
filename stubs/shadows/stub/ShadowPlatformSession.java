// Stands in for the vendor's native platform library behind PlatformSession (NativeNet*, heartbeat,
// crypt-key natives). The natives hand their work to CloudPlatform, which answers from its own state
// through PlatformSession.RecvCallBack on its own background thread.
package stub;

import com.obravia.platform.api.jni.PlatformSession;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(PlatformSession.class)
public class ShadowPlatformSession {

    @RealObject PlatformSession real;

    @Implementation protected static int NativeNetInit(String filePath) { return 0; }
    @Implementation protected static int NativeNetUninit() { return 0; }

    /** host, port and server type, as PlatformManager.connect passes them. */
    @Implementation
    protected int NativeNetConnect(String host, int port, int srvType) {
        CloudPlatform.get().connect(host, port);
        return 0;
    }

    @Implementation protected int NativeNetClose(int type) { return 0; }

    @Implementation
    protected int NativeNetSend(String json, int syncType, String msgType, int srvType, int timeout,
                                String callId, int qos, int tag) {
        CloudPlatform.get().send(json, tag);
        return 0;
    }

    @Implementation
    protected int NativeStartHeartBeat(String json) {
        CloudPlatform.get().heartBeat(json);
        return 0;
    }

    @Implementation protected int NativeStopHeartBeat() { return 0; }
    @Implementation protected int NativeSetKey(String key, int regionId) { return 0; }

    /** One-way encoding of the password: lowercase hex SHA-256 of its UTF-8 bytes. */
    @Implementation protected String NativeGetEncCryptKey(String password, int len) { return CloudPlatform.encode(password); }
    @Implementation protected String NativeGetDecCryptKey(String key, int len) { return key; }
}
