/*
 * Overrides the inherited parserJson hook to decode a humidity reply with the inherited gson
 * instance and store its device parameters as a Measurement in the inherited humInfo field.
 */
package app.device.result;

import app.device.session.data.Measurement;

import com.obravia.platform.device.result.GetHumidityResult;
import com.obravia.platform.device.ulife.response.GetHumidityResponse;

public class HumidityResponseParser extends GetHumidityResult {

    public HumidityResponseParser(int type, int resultCode, int retCode, String jsonResult) {
        super(type, resultCode, retCode, jsonResult);
    }

    @Override
    protected void parserJson(String arg) {
        GetHumidityResponse humidity = gson.fromJson(arg, GetHumidityResponse.class);
        // Each nesting level is checked for null, so a reply missing Body or DeviceParam leaves
        // humInfo as it was instead of throwing.
        if (null != humidity) {
            if (null != humidity.Body) {
                if (null != humidity.Body.DeviceParam) {
                    // A fresh Measurement replaces any earlier humInfo, and each of the five
                    // DeviceParam values is copied into one Measurement field.
                    humInfo = new Measurement();
                    humInfo.channel = humidity.Body.DeviceParam.alarm_enale;
                    humInfo.count = humidity.Body.DeviceParam.humidity_type;
                    humInfo.min = humidity.Body.DeviceParam.curr_humidity_value;
                    humInfo.max = humidity.Body.DeviceParam.max_alarm_value;
                    humInfo.average = humidity.Body.DeviceParam.min_alarm_value;
                }
            }
        }
    }

}
