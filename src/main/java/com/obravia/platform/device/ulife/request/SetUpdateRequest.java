/*
 * Builds command 1104, which gives the device an address and a port for an update. cancelFlag is
 * fixed at 0.
 */
package com.obravia.platform.device.ulife.request;

public class SetUpdateRequest extends UlifeDevRequest {

    public SetUpdateRequest(String deviceId, String a_ipaddr, int un_port) {
        super(deviceId, 1104);
        Param param = (Param) ((RequestBody) Body).DeviceParam;
        param.a_ipaddr = a_ipaddr;
        param.un_port = un_port;
        // This constructor always sets 0 here, so it never sends the value 1 that the field
        // comment links to cancelling.
        param.cancelFlag = 0; // 1-> Cancle
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public String a_ipaddr;
        public int un_port;
        public int cancelFlag; // 1-> Cancle
    }

}
