/*
 * Builds a CheckDeviceRegisterRequest carrying a device id and user name.
 */
package com.obravia.platform.api.request;

public class CheckDeviceRegisterRequest extends Request{

    /**
     * Parameter order is device first and then user, the reverse of the bind-status request.
     */
    public CheckDeviceRegisterRequest(String DeviceId, String UserName) {
        super("CheckDeviceRegisterRequest");
        RequestBody data = new RequestBody();
        data.DeviceId = DeviceId;
        data.UserName = UserName;

        Body = data;

    }

    public class RequestBody  extends SessionBody{
        public String DeviceId;
        public String UserName;
    }
}
