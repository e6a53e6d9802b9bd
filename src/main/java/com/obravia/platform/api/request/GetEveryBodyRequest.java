/*
 * Builds a GetEveryBodyRequest carrying a device id, a relation string and a day count.
 */
package com.obravia.platform.api.request;

public class GetEveryBodyRequest extends Request{
    public GetEveryBodyRequest(String deviceId, String relation, int days) {
        super("GetEveryBodyRequest");
        RequestBody data = new RequestBody();

        data.DeviceId = deviceId;
        data.Relation = relation;
        // The day count is passed through as given, with no range check.
        data.Days = days;


        Body = data;
    }

    public class RequestBody extends SessionBody {
        public String DeviceId;
        public String Relation;
        public int Days;
    }
}
