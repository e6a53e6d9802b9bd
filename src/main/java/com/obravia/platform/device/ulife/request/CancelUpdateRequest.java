/*
 * Builds command 1106 whose payload holds an address string, a port and a cancel flag.
 */
package com.obravia.platform.device.ulife.request;

public class CancelUpdateRequest extends UlifeDevRequest {

    public CancelUpdateRequest(String did, String a_ipaddr, int un_port) {
        super(did, 1106);
        Param param = (Param) Body.DeviceParam;
        param.a_ipaddr = a_ipaddr;
        param.un_port = un_port;
        // The flag is fixed at 1 by this constructor; callers cannot choose it.
        param.cancelFlag = 1;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_port;
        public int cancelFlag;
        public String a_ipaddr;
    }
}
