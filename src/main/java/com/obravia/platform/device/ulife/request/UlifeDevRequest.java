/*
 * Base for device commands sent under the request name BypassParamRequest. Every constructor
 * chains to the four-argument one. That constructor fills the body with the current session id,
 * the device id, and a parameter object from getRequestDeviceParam stamped with the command type,
 * channel and subId. Subclasses override that method to supply their own Param, then cast the
 * body's DeviceParam back to that type and set their fields.
 */
package com.obravia.platform.device.ulife.request;

import app.device.config.PlatformManager;
import com.obravia.platform.api.request.Request;

public class UlifeDevRequest extends Request<UlifeDevRequest.RequestBody> {

    public UlifeDevRequest(String deviceId, int cmdType) {
        this(deviceId, 0, cmdType);
    }

    public UlifeDevRequest(String deviceId, int channel, int cmdType) {
        this(deviceId, channel, null, cmdType);
    }

    public UlifeDevRequest(String deviceId, int channel, String subId, int cmdType) {
        super("BypassParamRequest");
        RequestBody body = new RequestBody();
        body.SessionId = PlatformManager.getInstance().getSessionId();
        body.DeviceId = deviceId;

        // This runs inside the base constructor, before any subclass field initializers run, so
        // overrides must not depend on subclass state.
        RequestDeviceParam param = getRequestDeviceParam();
        if (param != null) {
            param.CMDType = cmdType;
            param.channel = channel;
            param.subId = subId;
            body.DeviceParam = param;
        }
        Body = body;
    }

    public RequestDeviceParam getRequestDeviceParam() {
        return new RequestDeviceParam(); // subcalss requests override it
    }

    @Override
    public String toJSON() {
        return super.toJSON();
    }

    public static class RequestBody {
        public String SessionId;
        public String DeviceId;
        public RequestDeviceParam DeviceParam;
    }

    public static class RequestDeviceParam {
        public int channel;
        public String subId;
        public int CMDType;
    }
}
