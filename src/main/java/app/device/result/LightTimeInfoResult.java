/*
 * Reads the light timer reply through its own nested Gson model into a new ScheduleSlots. It
 * copies the four time fields and unpacks the weekday bitmask into seven booleans.
 */
package app.device.result;

import app.device.session.data.ScheduleSlots;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.result.GetLightTimeInfoResult;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * 读取灯定时的回复(1020/1021)：字段与 SetLightTimeInfoRequest 相同
 */
public class LightTimeInfoResult extends GetLightTimeInfoResult {

    public LightTimeInfoResult(int reqId, int code, String body) {
        super(reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        Response response = gson.fromJson(json, Response.class);
        // A reply missing any level leaves timeInfo unchanged.
        if (response == null || response.Body == null || response.Body.DeviceParam == null) {
            return;
        }
        Response.Param p = response.Body.DeviceParam;
        // Same order as UlifeDevSession.setLightTimeInfo writes them; the 7 day flags are packed
        // into un_wday_switch (bit 0 = first day).
        timeInfo = new ScheduleSlots();
        timeInfo.count = p.un_on_hour;
        timeInfo.index = p.un_on_min;
        timeInfo.start = p.un_off_hour;
        timeInfo.end = p.un_off_min;
        // Exactly seven flags are built whatever the mask holds, so bits 7 and above are ignored.
        timeInfo.flags = new boolean[7];
        for (int i = 0; i < timeInfo.flags.length; i++) {
            // Example: un_wday_switch 5 (binary 101) sets flags 0 and 2 and clears the rest.
            timeInfo.flags[i] = ((p.un_wday_switch >> i) & 1) == 1;
        }
    }

    static class Response extends BaseResponse {
        Body Body;

        static class Body {
            Param DeviceParam;
        }

        static class Param extends DevResponse.ResponseDeviceParam {
            int un_on_hour;
            int un_on_min;
            int un_off_hour;
            int un_off_min;
            int un_wday_switch;
        }
    }
}
