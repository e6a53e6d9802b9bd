/*
 * Builds an AddSubDeviceRequest that attaches a sub-device to a device.
 */
package com.obravia.platform.api.request;

public class AddSubDeviceRequest extends Request {

    public AddSubDeviceRequest(String deviceId, String subDeviceId, String subDeviceName, int channelNo) {
        super("AddSubDeviceRequest");
        Body data = new Body();
        data.DeviceId = deviceId;
        data.SubId = subDeviceId;
        // The channel number and name are sent as ChanNum and ChanName.
        data.ChanNum = channelNo;
        data.ChanName = subDeviceName;

        Body = data;
    }


    public class Body extends SessionBody {
        String DeviceId;
        String SubId;
        int ChanNum;
        String ChanName;

    }
}
