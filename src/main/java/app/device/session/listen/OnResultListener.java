/*
 * Callback interface; implementers receive a device ID together with its DevResult.
 */
package app.device.session.listen;

import com.obravia.platform.device.result.DevResult;

public interface OnResultListener {
    void onResult(String devId, DevResult result);
}
