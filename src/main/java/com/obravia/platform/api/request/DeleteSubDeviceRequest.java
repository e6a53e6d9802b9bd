/*
 * Builds a DeleteSubDeviceRequest naming a sub-device id under its parent device.
 */
package com.obravia.platform.api.request;

public class DeleteSubDeviceRequest extends Request {

    public DeleteSubDeviceRequest(String deviceId, String subDeiceId) {
        super("DeleteSubDeviceRequest");
        Body data = new Body();
        data.DeviceId = deviceId;
        data.SubId = subDeiceId;

        Body = data;
    }


    public class Body extends SessionBody {
        String DeviceId;
        String SubId;
    }
}
