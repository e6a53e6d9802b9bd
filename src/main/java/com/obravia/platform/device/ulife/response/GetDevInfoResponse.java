/*
 * Response with the device's identity and state: id, model, gateway, software and hardware
 * versions, MAC addresses, mains frequency, SSID, SD card status and sizes, and name.
 */
package com.obravia.platform.device.ulife.response;

import com.obravia.platform.api.response.BaseResponse;

public class GetDevInfoResponse extends BaseResponse {

    public DevBody Body;

    public class DevBody extends BaseResponse.DevResponseBody{
        public Param DeviceParam;
    }
    public static class Param extends DevResponse.ResponseDeviceParam {
        public String  a_id;  //camera id
        public String   a_type;   // 型号
        public String   a_gateway_version;  // 网关版本号  12.12.12(必须为这个格式)
        public String   a_software_version;  //软件版本号   12.12.12
        public String   a_hardware_version;   //硬件版本号   12.12.12
        public String   a_line_mac;   // 网卡地址
        public String   a_wifi_mac;  //wifiMAC
        public int  Hz;  //50 or 60 hz
        public String   a_SSID;    //SSID
        public int  a_sd_status;  //0/1无SD卡/SD卡正常    4/5SD卡错误/正在格式化SD卡
        /**
         * The sizes are long here, while GetDevSdInfoResponse holds fields of the same names as
         * int.
         */
        public long   a_total_size;
        public long   a_free_size;
        public long  a_used_size;
        public String   a_name;   // devName
    }
}
