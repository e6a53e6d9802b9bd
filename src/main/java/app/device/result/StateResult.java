/*
 * Reads a network signal level for a given channel from a device reply. The nested Response
 * classes describe just the part of the JSON that is needed, so gson fills netlink_signal and
 * ignores other keys.
 */
package app.device.result;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.result.GetNetlinkSignalResult;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * 读取网络信号的回复(2050/2051)：netlink_signal，与能力位 c_netlink_signal_flag 同名
 */
public class StateResult extends GetNetlinkSignalResult {

    public StateResult(int channel, int reqId, int code, String body) {
        super(channel, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        Response response = gson.fromJson(json, Response.class);
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            // level is set only when every level of the reply is present; otherwise it keeps its
            // previous value.
            level = response.Body.DeviceParam.netlink_signal;
        }
    }

    /**
     * Field names must match the JSON keys exactly, including the capitalised Body and
     * DeviceParam, because gson binds by name.
     */
    static class Response extends BaseResponse {
        Body Body;

        static class Body {
            Param DeviceParam;
        }

        static class Param extends DevResponse.ResponseDeviceParam {
            int netlink_signal;
        }
    }
}
