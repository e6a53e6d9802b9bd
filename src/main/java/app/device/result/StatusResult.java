/*
 * Reads a motion-detection reply into a RecordSlots record: the switch goes into count, the
 * sensitivity into index, and a 16-entry flag array is unpacked from un_enable. A missing reply,
 * Body or DeviceParam leaves info untouched. The nested Response classes name exactly the three
 * keys read.
 */
package app.device.result;

import app.device.session.data.RecordSlots;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.result.GetMotionDetectResult;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * 读取移动侦测的回复(806/807)：字段与 SetMotionDetectRequest 相同
 */
public class StatusResult extends GetMotionDetectResult {

    public StatusResult(int reqId, int code, String body) {
        super(reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        Response response = gson.fromJson(json, Response.class);
        if (response == null || response.Body == null || response.Body.DeviceParam == null) {
            return;
        }
        Response.Param p = response.Body.DeviceParam;
        // Read back the way UlifeDevSession.setMotionDetect writes: switch, sensitivity, and the
        // 16 region flags packed into un_enable (bit 0 = region 0).
        info = new RecordSlots();
        info.count = p.c_switch;
        info.index = p.c_sensitivity;
        // The array always has 16 entries, whatever un_enable holds.
        info.flags = new boolean[16];
        for (int i = 0; i < info.flags.length; i++) {
            // Bit i sets flag i, so un_enable 5 (binary 101) turns on flags 0 and 2, and bits
            // above 15 are ignored.
            info.flags[i] = ((p.un_enable >> i) & 1) == 1;
        }
    }

    static class Response extends BaseResponse {
        Body Body;

        static class Body {
            Param DeviceParam;
        }

        static class Param extends DevResponse.ResponseDeviceParam {
            int c_switch;
            int c_sensitivity;
            int un_enable;
        }
    }
}
