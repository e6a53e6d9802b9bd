/*
 * Parses a device reply that describes a sub-device into an EmptyResponse holder. The JSON is
 * mapped onto the nested GetSubDeviceInfoResponse, DevBody and Param classes, whose snake_case
 * field names match the reply keys. parserJson then copies the type, battery level, hardware and
 * software versions and channel into the camelCase fields of a new subDeviceInfo object.
 */
package com.obravia.platform.device.result;

import app.device.session.data.EmptyResponse;

import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.ulife.response.DevResponse;

public class GetSubDeviceInfoResult extends DevResult {

    /**
     * Null until a reply with a DeviceParam block is parsed; each such parse replaces it with a
     * fresh object instead of updating the old one.
     */
    public EmptyResponse subDeviceInfo; //子设备信息

    public GetSubDeviceInfoResult(int requestCode, int rcCode, int resCode, String resBody) {
        super(requestCode, DevCmd.getSubDeviceInfo, rcCode, resCode, resBody);
    }

    @Override
    protected void parserJson(String resBody) {
        GetSubDeviceInfoResponse obj = gson.fromJson(resBody, GetSubDeviceInfoResponse.class);
        if (obj != null) {
            if (obj.Body != null) {
                if (obj.Body.DeviceParam != null) {
                    // Built only after the reply, Body and DeviceParam are all present, so a
                    // partial reply leaves any earlier subDeviceInfo unchanged.
                    this.subDeviceInfo = new EmptyResponse();
                    this.subDeviceInfo.aType = obj.Body.DeviceParam.a_type;
                    this.subDeviceInfo.batteryLevel = obj.Body.DeviceParam.battery_level;
                    this.subDeviceInfo.hardwareVersion = obj.Body.DeviceParam.a_hardware_version;
                    this.subDeviceInfo.softwareVersion = obj.Body.DeviceParam.a_software_version;
                    this.subDeviceInfo.channel = obj.Body.DeviceParam.channel;
                }
            }
        }
    }

    public class GetSubDeviceInfoResponse extends BaseResponse {
        public GetSubDeviceInfoResponse.DevBody Body;

        public class DevBody extends BaseResponse.DevResponseBody {
            public GetSubDeviceInfoResponse.Param DeviceParam;
        }

        public class Param extends DevResponse.ResponseDeviceParam {
            public String a_type; //子设备类型编号
            public int battery_level; //电池电量
            public String a_hardware_version; //子设备硬件版本号
            public String a_software_version; //子设备固件版本号
            public int channel; //通道号
        }
    }
}
