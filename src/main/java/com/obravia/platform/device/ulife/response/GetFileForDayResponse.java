/*
 * Response paging the recorded files of one day. page_data is a JSON array held as a string, so
 * callers must parse it themselves.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetFileForDayResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }
    public class Param extends DevResponse.ResponseDeviceParam {
        public int page_total_num;   // 全部页数
        public String page_data;  // [{"date":"2018-01-01-15-21-28","name":"1234567870","type":0},...]
        /**
         * Starts at -1, which is neither of the two direction values.
         */
        public int direction=-1; // 保留字段,0-->前查, 1-->后查
    }

}
