/*
 * Builds an AppGetSubDeviceListRequest for one user name.
 */
package com.obravia.platform.api.request;

public class AppGetSubDeviceListRequest extends Request{
    public AppGetSubDeviceListRequest(String userName) {
        super("AppGetSubDeviceListRequest");
        RequestBody data = new RequestBody();
        data.UserName = userName;

        Body = data;
    }

    public class RequestBody extends SessionBody {
        public String UserName;
    }
}
