/*
 * Builds a request sent under the message name GetUserDeviceListRequest for one user name.
 */
package com.obravia.platform.api.request;

public class GetDeviceListRequest extends Request {

    public GetDeviceListRequest(String UserName)
    {
        super("GetUserDeviceListRequest");
        RequestBody data = new RequestBody();

        data.UserName = UserName;

        Body = data;
    }

    public class RequestBody extends SessionBody
    {
        public String UserName;
    }
}
