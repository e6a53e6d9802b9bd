/*
 * Response summarising a month's recordings. page_data is a JSON array string whose entries give a
 * month, a file count and a duration.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetFileForMonthResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }
    public class Param extends DevResponse.ResponseDeviceParam {
        public String page_data;  //[{"time":2018-01,"count":3,"duration":140},...]

    }
}
