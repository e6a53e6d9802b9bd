/*
 * Reads the device's reply to setting a schedule on an IoT port. The JSON is mapped onto the
 * nested Response, DevBody and Param classes. When DeviceParam is present, parserJson copies
 * PinPort and builds a new IdList whose values list holds a copy of the reply's execution_rule
 * array.
 */
package com.obravia.platform.device.result;

import app.device.session.data.IdList;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

import java.util.ArrayList;
import java.util.List;

public class IotSetTimeingResult extends DevResult {
    public int pinPort; //Device communication port
    public IdList iotTimeingInfo; //Timing information
    public IotSetTimeingResult(int requestCode, int rcCode, int resCode, String resBody){
        super(requestCode,DevCmd.iotSetTimeing,rcCode,resCode,resBody);
    }

    @Override
    protected void parserJson(String body) {
        Response obj = gson.fromJson(body, Response.class);
        if (obj != null) {
            if (obj.Body != null) {
                if (obj.Body.DeviceParam != null) {
                    this.pinPort = obj.Body.DeviceParam.PinPort;
                    // A new IdList is created as soon as DeviceParam exists, even when the reply
                    // carries no rule, so iotTimeingInfo is non-null after any reply that has that
                    // block.
                    this.iotTimeingInfo = new IdList();
                    int deviceSwitch = obj.Body.DeviceParam.device_switch;
                    int time = obj.Body.DeviceParam.time;
                    int timeID = obj.Body.DeviceParam.timeID;
                    // values starts empty and is filled from execution_rule when present; a rule
                    // of [0,6] gives a two-element list.
                    this.iotTimeingInfo.values = new ArrayList<Integer>();
                    if (obj.Body.DeviceParam.execution_rule != null) {
                        this.iotTimeingInfo.values.addAll(obj.Body.DeviceParam.execution_rule);
                    }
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
            public int timeID;
            public int PinPort;
            public int device_switch; //switch state
            public int time;
            public List<Integer> execution_rule; //Timing rule array
        }
    }
}
