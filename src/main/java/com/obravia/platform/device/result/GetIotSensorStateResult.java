/*
 * Holds the IoT sensor state reply in public fields that callers read directly: three state ints,
 * 0 by default, and a list of EmptyConfig entries, null until assigned.
 */
package com.obravia.platform.device.result;

import app.device.session.data.EmptyConfig;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

import java.util.List;

public class GetIotSensorStateResult extends DevResult {
    public int sensorState;
    public int sceneModeState;
    public int strobeSirenState;
    public List<EmptyConfig> iotSensorInfos;

    public GetIotSensorStateResult(int requestId, int jpegId, int responseCode, String message) {
        super(requestId, DevCmd.getIotSensorState, jpegId, responseCode, message);
    }

    /**
     * Describes the JSON layout Body.DeviceParam with a sensor id and three state values; each
     * field name must equal its JSON key for Gson to fill it.
     */
    public class GetIotSensorStateResponse extends BaseResponse {
        public DevBody Body;

        public class DevBody extends DevResponseBody {
            public Param DeviceParam;
        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public String iot_sensor_id;
            public int iot_sensor_state;
            public int iot_scene_mode_state;
            public int iot_strobe_siren_state;
        }
    }
}
