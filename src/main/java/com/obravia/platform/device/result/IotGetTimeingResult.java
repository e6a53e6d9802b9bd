/*
 * Parses one page of IoT schedule entries for a port. The reply is mapped onto Response, DevBody
 * and Param, with each timeing_list element read as a Data object. parserJson copies pageNum and
 * PinPort, then builds one IdList per entry, in reply order, holding a copy of that entry's
 * execution_rule values.
 */
package com.obravia.platform.device.result;

import app.device.session.data.IdList;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

import java.util.ArrayList;
import java.util.List;

public class IotGetTimeingResult extends DevResult {
    public int pinPort; //port number
    /**
     * Left as it was, so null on a first parse, when the reply's timeing_list is missing or empty;
     * otherwise it is replaced by a fresh list.
     */
    public List<IdList> iotTimeingInfos; //Timing information
    public int pageNum;

    public IotGetTimeingResult(int requestCode, int rcCode, int resCode, String resBody){
        super(requestCode,DevCmd.iotGetTimeing,rcCode,resCode,resBody);
    }

    @Override
    protected void parserJson(String body) {
        Response obj = gson.fromJson(body, Response.class);
        if (obj != null) {
            if (obj.Body != null) {
                if (obj.Body.DeviceParam != null) {
                    this.pageNum = obj.Body.DeviceParam.pageNum;
                    this.pinPort = obj.Body.DeviceParam.PinPort;
                    List<Data> list = obj.Body.DeviceParam.timeing_list;
                    if(list!=null&&list.size()>0){
                        this.iotTimeingInfos = new ArrayList<IdList>();
                        IdList idList;
                        for(Data data: obj.Body.DeviceParam.timeing_list){
                            idList = new IdList();
                            int deviceSwitch = data.device_switch;
                            int time = data.time;
                            int timeID = data.timeID;
                            int valid = data.valid;
                            // Each IdList gets its own list, empty when execution_rule is absent,
                            // so values is never null for an entry built here; a rule of [1,3,5]
                            // is copied as three Integers.
                            idList.values = new ArrayList<Integer>();
                            if (data.execution_rule != null) {
                                idList.values.addAll(data.execution_rule);
                            }
                            iotTimeingInfos.add(idList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shape of one schedule entry in the reply; the field names must match the JSON keys.
     */
    protected class Data{
        public int time;
        public int valid;
        public int device_switch;
        public int timeID;
        public List<Integer> execution_rule; //Timing Rule Array
    }

    protected class Response extends BaseResponse {
        public Response.DevBody Body;

        public class DevBody extends BaseResponse.DevResponseBody {
            public Response.Param DeviceParam;

        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public List<Data> timeing_list;
            public int PinPort;
            public int pageNum;
        }
    }
}
