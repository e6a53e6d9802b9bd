/*
 * Builds command 1936 for one sensor, turning a flat array of longs into a list of start/end time
 * pairs.
 */
package com.obravia.platform.device.ulife.request;

import java.util.ArrayList;
import java.util.List;

public class DeleteDeviceRecordFileByTimeRequest extends UlifeDevRequest{
    /**
     * 设备记录文件删除（按照时间）
     */
    public DeleteDeviceRecordFileByTimeRequest(int sensor_num, String did, long[] list) {
        // sensor_num comes first in this constructor's parameters but second in the base call.
        super(did,sensor_num, 1936);
        Param param = (Param) Body.DeviceParam;
        param.list = new ArrayList<>();
        // Elements pair up as indexes (0,1), (2,3) and so on, and an odd length drops the last
        // value. For example, {10,20,30,40,50} yields [10,20] and [30,40].
        for (int i=0;i<list.length/2;i++){
            TimeRange tmp = new TimeRange();
            tmp.start_time = list[i*2];
            tmp.end_time = list[i*2 + 1];
            param.list.add(tmp);

        }


    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {

        List<TimeRange> list;
    }
    class TimeRange{
        long start_time;
        long end_time;
    }
}
