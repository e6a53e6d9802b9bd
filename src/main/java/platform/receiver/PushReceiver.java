/*
 * Base receiver that acts only on one push action: it reads the push-message extra as a
 * DevAlarmInfo and passes it to onPushMessage. Any other action, or a missing extra, is only
 * logged.
 */
package platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.device.session.base.BaseConnection;
import app.device.session.data.DevAlarmInfo;

public abstract class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        BaseConnection.log("", "PUSH_B_R,action" + action);
        if (TextUtils.equals(action, "com.zaldefen.pushmsg.action")) {
            // The cast throws ClassCastException if the extra is of another type.
            DevAlarmInfo pushMsg = (DevAlarmInfo) intent.getSerializableExtra("EXTRA_PUSH_MSG");
            BaseConnection.log("", "PUSH_B_R,pushMsg" + pushMsg);
            if (pushMsg != null) {
                onPushMessage(context, pushMsg);
            }
        }
    }

    public abstract void onPushMessage(Context context, DevAlarmInfo pushMsg);
}
