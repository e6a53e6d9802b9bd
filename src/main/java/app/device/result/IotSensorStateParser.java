/*
 * Decodes an IoT sensor state reply and fills the inherited state fields in one of two ways. When
 * the reply carries a sensor id string, it stores the strobe siren state and builds one
 * EmptyConfig entry per 12-character block of that string. Otherwise it copies the sensor state
 * and scene mode state.
 */
package app.device.result;

import android.text.TextUtils;

import app.device.session.data.EmptyConfig;

import com.obravia.platform.device.result.GetIotSensorStateResult;

import java.util.ArrayList;

/**
 * Get iot state
 */
public class IotSensorStateParser  extends GetIotSensorStateResult
{
    /**
     * 构造函数
     *
     * @param resultCode 来自接口的参数
     * @param retCode    来自服务器返回的参数
     * @param jsonResult json 参数
     */
    public IotSensorStateParser(int resultCode, int retCode, String jsonResult)
    {
        // The first superclass argument is fixed at 0 for this result.
        super(0, resultCode, retCode, jsonResult);
    }

    @Override
    protected void parserJson(String result)
    {
        GetIotSensorStateResponse response= gson.fromJson(result, GetIotSensorStateResponse.class);
        // A null reply or a missing Body ends parsing with no fields touched.
        if(null!= response &&null!=response.Body)
        {
           GetIotSensorStateResponse.Param param=response.Body.DeviceParam;
            if(null!=param)
            {
                // A null or empty id selects the else branch, so iotSensorInfos and
                // strobeSirenState are then left unchanged.
                if(!TextUtils.isEmpty(param.iot_sensor_id))
                {
                    strobeSirenState=param.iot_strobe_siren_state;
                    // A new list replaces any earlier one on each parse.
                    iotSensorInfos=new ArrayList<EmptyConfig>();
                    // 每12个字符描述一个传感器
                    while (param.iot_sensor_id.length()>=12)
                    {
                        EmptyConfig info=new EmptyConfig();
                        String sensorId=param.iot_sensor_id.substring(0,12);
                        String uid =sensorId.substring(0,6);
                        Integer.parseInt(sensorId.substring(6, 8));
                        Integer.parseInt(sensorId.substring(8, 10));
                        Integer.parseInt(sensorId.substring(10, 12));
                        iotSensorInfos.add(info);
                        // The id field of the parsed object is shortened by 12 characters each
                        // pass, which ends the loop. A 30-character id yields two entries and
                        // leaves 6 characters that are dropped.
                        param.iot_sensor_id=param.iot_sensor_id.substring(12);
                    }
                }
                else
                {
                    // Only this branch updates sensorState and sceneModeState.
                    sensorState=param.iot_sensor_state;
                    sceneModeState=param.iot_scene_mode_state;
                }
            }
        }
    }
}
