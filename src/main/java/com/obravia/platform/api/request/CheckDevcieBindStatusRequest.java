/*
 * Builds a request sent under the message name QueryDeviceBindRequest, asking about the binding of
 * a device for a user.
 */
package com.obravia.platform.api.request;

public class CheckDevcieBindStatusRequest extends Request {

    public CheckDevcieBindStatusRequest(String UserName, String DeviceId) {
        super("QueryDeviceBindRequest");
        RequestBody data = new RequestBody();
        data.DeviceId = DeviceId;
        data.UserName = UserName;

        Body = data;
    }

    public class RequestBody  extends SessionBody {
        public String UserName;
        public String DeviceId;
    }
}
