/*
 * Builds a BindSmartDeviceRequest with device identity, stream credentials and area for a user.
 */
package com.obravia.platform.api.request;

public class BindSmartDeviceRequest extends Request {
    public BindSmartDeviceRequest(String UserName, String DeviceId, boolean DeviceOwner, String DeviceName, int DeviceType
            , String StreamUser, String StreamPassword, String AreaId) {
        super("BindSmartDeviceRequest");
        RequestBody data = new RequestBody();
        data.UserName = UserName;
        data.DeviceId = DeviceId;
        // The boolean owner flag is sent as an int: 1 for true and 0 for false.
        data.DeviceOwner = DeviceOwner?1:0;
        data.DeviceName = DeviceName;
        data.DeviceType = DeviceType;
        data.StreamUser = StreamUser;
        data.StreamPassword = StreamPassword;
        data.AreaId = AreaId;

        Body = data;
    }


    /**
     * DeviceOwner is an int so that it carries the 1 or 0 computed in the constructor.
     */
    class RequestBody extends SessionBody {

        public String UserName;

        public String DeviceId;

        public int DeviceOwner;

        public String DeviceName;

        public int DeviceType;

        public String StreamUser;

        public String StreamPassword;

        public String AreaId;
    }
}
