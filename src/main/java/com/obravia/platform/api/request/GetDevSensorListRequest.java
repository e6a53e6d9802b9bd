/*
 * Builds a GetDevSensorListRequest for a single device id.
 */
package com.obravia.platform.api.request;

public class GetDevSensorListRequest extends Request {

    public GetDevSensorListRequest(String deviceId) {
        super("GetDevSensorListRequest");
        Body data = new Body();
        data.DeviceId = deviceId;

        Body = data;
    }


    public class Body extends SessionBody {
        String DeviceId;
    }
}
