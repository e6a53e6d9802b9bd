/*
 * Builds request 834 carrying network name, password, Wi-Fi mode and encryption setting. Both
 * strings are stored as given, null included, and the two ints are copied without checks.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevWifiInfoRequest extends UlifeDevRequest{

    public SetDevWifiInfoRequest(String deviceId, String ssid, String passwd, int wifi_mode, int encrypt) {
        super(deviceId,834);
        Param serviceInfoParam = (Param)this.Body.DeviceParam;
        serviceInfoParam.a_SSID = ssid;
        serviceInfoParam.a_passwd = passwd;
        serviceInfoParam.e_wifi_mode = wifi_mode;
        serviceInfoParam.un_encrypt = encrypt;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public String a_SSID;
        public String a_passwd;
        public int e_wifi_mode;
        public int un_encrypt;
    }
}
