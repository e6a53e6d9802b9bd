/*
 * Parses the state reply for an IoT sub-device. The JSON is mapped onto the nested Response,
 * DevBody and Param classes. When DeviceParam is present, parserJson builds an EmptyRequest
 * holding the switch, state, Wi-Fi signal and charge values, and it fills nothing if any level is
 * missing.
 */
package com.obravia.platform.device.result;

import app.device.session.data.EmptyRequest;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class IotGetStateResult extends DevResult {
    public int pinPort; //Device communication port
    public EmptyRequest switchState; //Subdevice status
    public IotGetStateResult(int requestCode, int rcCode, int resCode, String resBody){
        super(requestCode,DevCmd.iotGetState,rcCode,resCode,resBody);
    }

    @Override
    protected void parserJson(String body) {
        // pinPort is copied from the reply's parameter block when present.
        Response obj = gson.fromJson(body, Response.class);
        if (obj != null) {
            if (obj.Body != null) {
                if (obj.Body.DeviceParam != null) {
                    this.pinPort = obj.Body.DeviceParam.PinPort;
                    // A new EmptyRequest is built on every successful parse, so a caller holding
                    // the previous switchState keeps its old values.
                    this.switchState = new EmptyRequest();
                    this.switchState.deviceSwitch = obj.Body.DeviceParam.device_switch;
                    this.switchState.deviceState = obj.Body.DeviceParam.device_state;
                    this.switchState.wifiRssi = obj.Body.DeviceParam.wifi_rssi;
                    // The reply key Charge is capitalised, unlike the keys next to it, and Param
                    // must keep that spelling for the mapping to match.
                    this.switchState.charge = obj.Body.DeviceParam.Charge;
                }
            }
        }
    }

    protected class Response extends BaseResponse {
        public Response.DevBody Body;

        public class DevBody extends BaseResponse.DevResponseBody {
            public Response.Param DeviceParam;

        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public int PinPort;
            public int device_switch;
            public int device_state;
            public int wifi_rssi;
            public int Charge;

        }
    }
}
