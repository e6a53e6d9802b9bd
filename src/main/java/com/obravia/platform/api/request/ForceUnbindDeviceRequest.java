/*
 * Builds a ForceUnbindDeviceRequest that carries only the device id.
 */
package com.obravia.platform.api.request;

public class ForceUnbindDeviceRequest extends Request {
    public ForceUnbindDeviceRequest(String DeviceId) {
        super("ForceUnbindDeviceRequest");
        Body data = new Body();
        data.DeviceId = DeviceId;

        Body = data;
    }


    public class Body extends SessionBody {
        String DeviceId;
    }
}
