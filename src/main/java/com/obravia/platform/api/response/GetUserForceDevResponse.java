/*
 * Reply to the force-device query; each Data carries device id, capability and name strings.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class GetUserForceDevResponse extends BaseResponse {
    public  ResponseBody Body;


    public class ResponseBody extends SessionResponseBody{
        public List<Data> ForceDevList;
    }
    public class Data{
        public String DevId;
        public String DevCap;
        public String DevName;
    }
}
