/*
 * Response with the SD card's total, free and used sizes as int, while GetDevInfoResponse carries
 * fields of the same names as long.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetDevSdInfoResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }
    public class Param extends DevResponse.ResponseDeviceParam {
        public int a_total_size;
        public int a_free_size;
        public int a_used_size;
    }
}
