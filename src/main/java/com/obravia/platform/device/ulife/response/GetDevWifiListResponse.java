/*
 * Response listing the Wi-Fi networks the device sees. un_ssid_num gives the count, and ssid_info
 * holds one Info per network with its signal level and SSID.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

import java.util.List;

public class GetDevWifiListResponse extends BaseResponse {
    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }
    public class Param extends DevResponse.ResponseDeviceParam {
        public int un_ssid_num;
        public List<Info> ssid_info;

    }
    public class Info {
        public int un_signal_level;  // 信号强度
        public String  a_SSID;
    }

}
