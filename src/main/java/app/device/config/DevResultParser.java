/*
 * Turns one device reply into a typed result object. parseDevResult takes either an
 * already-decoded DevResponse or the raw JSON body, which it decodes with Gson. It logs the
 * command type and codes, then merges the transport code with the device's ResultCode into one
 * status. A switch on the reply's command type picks which result class to build, and each one
 * gets the request id, that status and the unchanged body string. Commands without a dedicated
 * class get the shared DevResult, tagged with a DevCmd value. A decoding failure and an unmapped
 * command type both come back as null, so callers have to check for null.
 */
package app.device.config;

import app.device.result.BowlResult;
import app.device.result.BowlSettingResult;
import app.device.result.ChannelPirResult;
import app.device.result.ConfigResult;
import app.device.result.DevCommonResult;
import app.device.result.DevPlanResult;
import app.device.result.DevRecordResult;
import app.device.result.DeviceRecordFileResult;
import app.device.result.DeviceRecordResult;
import app.device.result.DeviceStateResult;
import app.device.result.DeviceSwitchResult;
import app.device.result.DoorbellRemindResult;
import app.device.result.FeedSettingResult;
import app.device.result.FlashResult;
import app.device.result.HumidityResponseParser;
import app.device.session.data.result.IotSensorListResult;
import app.device.result.IotSensorStateParser;
import app.device.result.LedSwitchResult;
import app.device.result.LightSwitchResult;
import app.device.result.LightTimeInfoResult;
import app.device.result.ManualFeedPlanResult;
import app.device.result.MediaResult;
import app.device.result.NtscPalResult;
import app.device.result.ProjectionResult;
import app.device.result.PtzResult;
import app.device.session.data.result.RecordDurationResult;
import app.device.result.RecordFileListResult;
import app.device.result.RecordFileResult;
import app.device.result.RecordResult;
import app.device.result.RecordStatusResult;
import app.device.result.RingDeviceResult;
import app.device.result.RingResult;
import app.device.result.RingSwitchResult;
import app.device.result.StateResult;
import app.device.result.StatusResult;
import app.device.session.data.result.StreamPswResult;
import app.device.result.StreamResult;
import app.device.result.StrobeSettingResult;
import app.device.result.SwitchResult;
import app.device.result.TempHumWbgtResult;
import app.device.result.TempResult;
import app.device.session.data.result.TemperatureResult;
import app.device.result.ThermalResult;
import app.device.result.TlightResult;
import app.device.result.TlightTimeResult;
import app.device.result.VoiceOperatedResult;
import app.device.result.VolumeResult;
import app.device.result.ZoomResult;
import app.device.session.log.Logger;

import com.google.gson.Gson;
import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetCameraSignoResult;
import com.obravia.platform.device.result.GetCryAlarmInfoResult;
import com.obravia.platform.device.result.GetGatewayVolumeResult;
import com.obravia.platform.device.result.GetIotStrobeSirenStateResult;
import com.obravia.platform.device.result.GetPirDetectResult;
import com.obravia.platform.device.result.GetSnapDistanceResult;
import com.obravia.platform.device.result.GetSoundLightAlarmManualResult;
import com.obravia.platform.device.result.GetSoundLightAlarmResult;
import com.obravia.platform.device.result.GetStillCamTimeResult;
import com.obravia.platform.device.result.GetStreamBitRateLevelResult;
import com.obravia.platform.device.result.GetSubDeviceInfoResult;
import com.obravia.platform.device.result.IotDelCountdownResult;
import com.obravia.platform.device.result.IotDelTimeingResult;
import com.obravia.platform.device.result.IotGetCountdownResult;
import com.obravia.platform.device.result.IotGetStateResult;
import com.obravia.platform.device.result.IotGetTimeingResult;
import com.obravia.platform.device.result.IotGetTimeingTotalResult;
import com.obravia.platform.device.result.IotSetCountDownResult;
import com.obravia.platform.device.result.IotSetResetResult;
import com.obravia.platform.device.result.IotSetSwitchResult;
import com.obravia.platform.device.result.IotSetTimeingResult;
import com.obravia.platform.device.result.IotValidTimeingResult;
import com.obravia.platform.device.result.PairIotStrobeSirenResult;
import com.obravia.platform.device.result.SetCheckNewIotSensorResult;
import com.obravia.platform.device.result.SetTemperatureResult;
import com.obravia.platform.device.ulife.response.DevResponse;

/**
 * Has no fields. The single static method keeps everything in locals and creates a fresh Gson only
 * when it has to decode the body itself.
 */
public class DevResultParser {

    /**
     * reqId is passed unchanged into every result constructor. Any non-zero res overrides the
     * device's own code. body is forwarded raw to the result even when response is supplied. err
     * reaches only the four record-related results. A non-null response must be a DevResponse, or
     * the cast throws and null is returned.
     */
    public static DevResult parseDevResult(int reqId, int res, String body, int err, BaseResponse response) {
        // Assigned only inside the try. The compiler accepts its use after the block because the
        // catch always returns.
        DevResponse devResponse;
        // Stays null when the command type matches no case, since the default branch does not
        // assign it, and that null is then returned.
        DevResult result = null;

        // The try covers decoding and the log line together. The log line dereferences
        // Body.DeviceParam.CMDType, so a reply without those nested objects throws here and ends
        // in the null return instead of reaching the switch.
        try {
            // When response is null, body is parsed as a whole DevResponse: a null body makes Gson
            // return null, which then fails on the next line, and malformed JSON throws at once;
            // both land in the catch. When response is given, body is not parsed at all, so the
            // switch uses response's command type and result code even if body holds different
            // values.
            devResponse = response == null ? new Gson().fromJson(body, DevResponse.class) : (DevResponse) response;
            // Logs the raw transport code res, not the merged code computed below. A line showing
            // code=0 with ResultCode=-3 therefore means the result will carry -3.
            Logger.debug("DEV_JNI", "-------------Parser:" + devResponse.Body.DeviceParam.CMDType + "::code=" + res + "::ResultCode=" + devResponse.ResultCode + "::" + body);
        } catch (Exception e) {
            // Only the exception message is logged, not the body, so this line alone does not show
            // which reply failed to parse.
            Logger.debug("DEV_JNI", "-------------Parser ERROR:" + e.getMessage());
            // This null looks the same as the null returned for an unknown command type, so the
            // return value alone cannot tell a parse failure from an unsupported command.
            return null;
        }

        // a non-zero transport code takes precedence over the device's ResultCode
        int code = res != 0 ? res : devResponse.ResultCode;
        // The merged status works like this: res=0 with ResultCode=-3 gives code=-3, res=5 with
        // ResultCode=0 gives 5, and res=5 with ResultCode=-3 still gives 5. Most cases list two
        // consecutive command numbers mapped to the same result. A number left out of its pair
        // falls through to default and yields null.
        switch (devResponse.Body.DeviceParam.CMDType) {
            // A plain DevResult carries the DevCmd tag plus reqId, code and body, and no
            // command-specific class. Because every such case builds the same class, the tag is
            // the only thing telling these replies apart. Its first constructor argument is 0 in
            // every case here.
            case 788:
            case 789:
                result = new DevResult(0, DevResult.DevCmd.setDevRecordDuration, reqId, code, body);
                break;
            case 790:
            case 791:
                result = new RecordDurationResult(reqId, code, body);
                break;
            case 800:
            case 801:
                result = new DevResult(0, DevResult.DevCmd.setStreamQuality, reqId, code, body);
                break;
            case 804:
            case 805:
                result = new StreamResult(reqId, code, body);
                break;
            case 806:
            case 807:
                result = new StatusResult(reqId, code, body);
                break;
            case 816:
            case 817:
                result = new StreamPswResult(reqId, code, body);
                break;
            case 818:
            case 819:
                result = new DevResult(0, DevResult.DevCmd.modifyStreamPsw, reqId, code, body);
                break;
            case 834:
            case 835:
                result = new MediaResult(reqId, code, body);
                break;
            case 880:
            case 881:
                result = new ConfigResult(reqId, code, body);
                break;
            /**
             * 门铃
             */
            case 950:
            case 951:
                result = new DevResult(0, DevResult.DevCmd.setDevRing, reqId, code, body);
                break;
            case 952:
            case 953:
                result = new RingResult(reqId, code, body);
                break;
            case 957:
            case 958:
                result = new DevResult(0, DevResult.DevCmd.startDevRing, reqId, code, body);
                break;
            case 959:
            // Both 959 and 1558 produce a stopDevRing DevResult. Command type 960 belongs to the
            // next case, which builds RingDeviceResult.
            case 1558:
                result = new DevResult(0, DevResult.DevCmd.stopDevRing, reqId, code, body);
                break;
            case 960:
            case 961:
                result = new RingDeviceResult(reqId, code, body);
                break;
            case 965:
            case 966:
                result = new DevResult(0, DevResult.DevCmd.setStreamPsw, reqId, code, body);
                break;
            case 967:
            case 968:
                // Like DevResult, DevPlanResult takes a leading 0, but the constructor shapes
                // differ from class to class, in both imported packages. When adding or changing a
                // case, copy the argument list of the class actually being built, not that of a
                // neighbouring case.
                result = new DevPlanResult(0, reqId, code, body);
                break;
            case 969:
            case 970:
                result = new VolumeResult(reqId, code, body);
                break;
            case 971:
            case 972:
                // RecordStatusResult is the first of four results that also receive err. The other
                // three are DeviceRecordFileResult, RecordFileResult and RecordFileListResult, and
                // no other case forwards err.
                result = new RecordStatusResult(reqId, code, body, err);
                break;
            case 973:
            case 974:
                result = new SwitchResult(reqId, code, body);
                break;
            case 981:
            case 982:
                result = new DevResult(0, DevResult.DevCmd.deleteFileFromDev, reqId, code, body);
                break;
            case 983:
            case 984:
                result = new DevResult(0, DevResult.DevCmd.setDevRecord, reqId, code, body);
                break;
            case 985:
            case 986:
                result = new DevRecordResult(reqId, code, body);
                break;
            case 987:
            case 988:
                result = new DevCommonResult(reqId, code, body);
                break;
            case 991:
            case 992:
                result = new ZoomResult(reqId, code, body);
                break;
            case 993:
            case 994:
                result = new GetPirDetectResult(0, reqId, code, body);
                break;
            case 995:
            case 996:
                result = new ChannelPirResult(reqId, code, body);
                break;
            case 997:
            case 998:
                result = new FlashResult(reqId, code, body);
                break;
            case 999:
            case 1000:
                result = new SetTemperatureResult(0, reqId, code, body);
                break;
            case 1001:
            case 1002:
                result = new TemperatureResult(reqId, code, body);
                break;
            case 1003:
            case 1004:
                result = new DevResult(0, DevResult.DevCmd.setLightSwitch, reqId, code, body);
                break;
            case 1007:
            case 1008:
                result = new LightSwitchResult(reqId, code, body);
                break;
            case 1009:
            case 1010:
                result = new LedSwitchResult(reqId, code, body);
                break;
            case 1018:
            case 1019:
                result = new DevResult(0, DevResult.DevCmd.setLightTimeInfo, reqId, code, body);
                break;
            case 1020:
            case 1021:
                result = new LightTimeInfoResult(reqId, code, body);
                break;
            case 1104:
            case 1105:
                result = new RingSwitchResult(reqId, code, body);
                break;
            case 1106:
            case 1107:
                result = new StrobeSettingResult(reqId, code, body);
                break;
            // Command types 1536 through 1557 run in consecutive pairs except 1546 to 1551, which
            // have no case and so return null.
            case 1536:
            case 1537:
                result = new DevResult(0, DevResult.DevCmd.setDevSwitch, reqId, code, body);
                break;
            case 1538:
            case 1539:
                result = new DevResult(0, DevResult.DevCmd.setDevMicSwitch, reqId, code, body);
                break;
            case 1540:
            case 1541:
                result = new DevResult(0, DevResult.DevCmd.setDevLedSwitch, reqId, code, body);
                break;
            case 1542:
            case 1543:
                result = new DevResult(0, DevResult.DevCmd.setDevNightSwitch, reqId, code, body);
                break;
            case 1544:
            case 1545:
                result = new DeviceSwitchResult(reqId, code, body);
                break;
            case 1552:
            case 1553:
                result = new DevResult(0, DevResult.DevCmd.setDevNtscPal, reqId, code, body);
                break;
            case 1554:
            case 1555:
                result = new NtscPalResult(0, reqId, code, body);
                break;
            case 1556:
            case 1557:
                result = new DeviceStateResult(reqId, code, body);
                break;
            // 1920 through 1929 form five consecutive pairs. 1930 to 1935 are not handled before
            // the pair at 1936.
            case 1920:
            case 1921:
                result = new RecordResult(reqId, code, body);
                break;
            case 1922:
            case 1923:
                result = new DeviceRecordResult(reqId, code, body);
                break;
            case 1924:
            case 1925:
                // DeviceRecordFileResult, RecordFileResult and RecordFileListResult take err as a
                // fourth argument after body, in the same position as RecordStatusResult.
                result = new DeviceRecordFileResult(reqId, code, body, err);
                break;
            case 1926:
            case 1927:
                result = new RecordFileResult(reqId, code, body, err);
                break;
            case 1928:
            case 1929:
                result = new RecordFileListResult(reqId, code, body, err);
                break;
            case 1936:
            case 1937:
                result = new DevResult(0, DevResult.DevCmd.deleteDeviceRecordFileByTime, reqId, code, body);
                break;
            case 2048:
            case 2049:
                result = new ThermalResult(0, reqId, code, body);
                break;
            case 2050:
            case 2051:
                result = new StateResult(0, reqId, code, body);
                break;
            case 2052:
            case 2053:
                result = new DevResult(0, DevResult.DevCmd.setHumidity, reqId, code, body);
                break;
            case 2054:
            case 2055:
                // HumidityResponseParser, like IotSensorStateParser further down, is assigned to
                // result as-is. It must therefore be a DevResult subtype and is handled as a
                // result object whatever its name suggests.
                result = new HumidityResponseParser(0, reqId, code, body);
                break;
            case 2056:
            case 2057:
                result = new DevResult(0, DevResult.DevCmd.setDevWbgt, reqId, code, body);
                break;
            case 2058:
            case 2059:
                result = new TempResult(0, reqId, code, body);
                break;
            case 2060:
            case 2061:
                result = new DevResult(0, DevResult.DevCmd.setTempHumWbgt, reqId, code, body);
                break;
            case 2062:
            case 2063:
                result = new TempHumWbgtResult(reqId, code, body);
                break;
            case 2064:
            case 2065:
                result = new DevResult(0, DevResult.DevCmd.setManualFeed, reqId, code, body);
                break;
            case 2066:
            case 2067:
                result = new ManualFeedPlanResult(reqId, code, body);
                break;
            case 2068:
            case 2069:
                result = new DevResult(0, DevResult.DevCmd.setAutoFeedPlan, reqId, code, body);
                break;
            case 2070:
            case 2071:
                result = new FeedSettingResult(reqId, code, body);
                break;
            case 2072:
            case 2073:
                result = new DevResult(0, DevResult.DevCmd.setBowlSetting, reqId, code, body);
                break;
            case 2074:
            case 2075:
                result = new BowlSettingResult(reqId, code, body);
                break;
            case 2076:
            case 2077:
                result = new DevResult(0, DevResult.DevCmd.setDeductWeight, reqId, code, body);
                break;
            // No case covers 2078 or 2079, so replies with those command types return null.
            case 2080:
            case 2081:
                result = new DevResult(0, DevResult.DevCmd.setFeedCalibration, reqId, code, body);
                break;
            // Command types 2082 to 2087 are skipped between this pair and the one above, and
            // likewise end in the default branch.
            case 2088:
            case 2089:
                result = new BowlResult(reqId, code, body);
                break;
            case 2090:
            case 2091:
                result = new DevResult(0, DevResult.DevCmd.setBowlSwitch, reqId, code, body);
                break;
            case 2092:
            case 2093:
                result = new DevResult(0, DevResult.DevCmd.setTlightSwitch, reqId, code, body);
                break;
            case 2094:
            case 2095:
                result = new TlightResult(reqId, code, body);
                break;
            case 2096:
            case 2097:
                result = new DevResult(0, DevResult.DevCmd.setVoiceOperatedSwitch, reqId, code, body);
                break;
            case 2098:
            case 2099:
                result = new VoiceOperatedResult(reqId, code, body);
                break;
            case 2100:
            case 2101:
                result = new DevResult(0, DevResult.DevCmd.setTlightTime, reqId, code, body);
                break;
            case 2102:
            case 2103:
                result = new TlightTimeResult(reqId, code, body);
                break;
            case 2104:
            case 2105:
                result = new ProjectionResult(reqId, code, body);
                break;
            // 2106 to 2111 have no case, so the next handled pair after this one is 2112 and 2113.
            case 2112:
            case 2113:
                result = new DevResult(0, DevResult.DevCmd.setProjectionLight, reqId, code, body);
                break;
            case 2114:
            case 2115:
                result = new DevResult(0, DevResult.DevCmd.setStreamBitRateLevel, reqId, code, body);
                break;
            case 2116:
            case 2117:
                result = new GetStreamBitRateLevelResult(0, reqId, code, body);
                break;
            case 2304:
            case 2305:
                result = new IotSensorListResult(reqId, code, body);
                break;
            case 2306:
            case 2307:
                result = new DevResult(0, DevResult.DevCmd.deleteIotSensor, reqId, code, body);
                break;
            case 2308:
            case 2309:
                result = new DevResult(0, DevResult.DevCmd.setIotSensorState, reqId, code, body);
                break;
            case 2310:
            case 2311:
                result = new IotSensorStateParser(reqId, code, body);
                break;
            case 2312:
            case 2313:
                result = new PairIotStrobeSirenResult(reqId, res, body);
                break;
            case 2314:
            case 2315:
                result = new DevResult(0, DevResult.DevCmd.stopIotStrobeSiren, reqId, code, body);
                break;
            case 2316:
            case 2317:
                result = new DevResult(0, DevResult.DevCmd.setIotStrobeSirenState, reqId, code, body);
                break;
            case 2318:
            case 2319:
                result = new GetIotStrobeSirenStateResult(reqId, code, body);
                break;
            case 2320:
            case 2321:
                result = new DevResult(0, DevResult.DevCmd.setPrepareNewIotSensor, reqId, code, body);
                break;
            case 2322:
            case 2323:
                result = new SetCheckNewIotSensorResult(reqId, res, body);
                break;
            case 2324:
            case 2325:
                result = new DevResult(0, DevResult.DevCmd.stopIotSensorAlarm, reqId, code, body);
                break;
            case 2326:
            case 2327:
                result = new DevResult(0, DevResult.DevCmd.setDeleteAllSensor, reqId, code, body);
                break;
            // 2328 to 2335 are not handled. From here, 2336 through 2345 form five consecutive
            // pairs.
            case 2336:
            case 2337:
                result = new DevResult(0, DevResult.DevCmd.setCryAlarmInfo, reqId, code, body);
                break;
            case 2338:
            case 2339:
                result = new GetCryAlarmInfoResult(0, reqId, code, body);
                break;
            case 2340:
            case 2341:
                result = new DevResult(0, DevResult.DevCmd.setSoundLightAlarm, reqId, code, body);
                break;
            case 2342:
            case 2343:
                result = new GetSoundLightAlarmResult(0, reqId, code, body);
                break;
            case 2344:
            case 2345:
                result = new GetSoundLightAlarmManualResult(0, reqId, code, body);
                break;
            // 4097 is the only command type with a single case label. 4098 and 4099 are not
            // handled and return null.
            case 4097:
                result = new DevResult(0, DevResult.DevCmd.ptz, reqId, code, body);
                break;
            case 4100:
            case 4101:
                result = new PtzResult(reqId, code, body);
                break;
            case 4104:
            case 4105:
                result = new DevResult(0, DevResult.DevCmd.setDoorbellRingRemind, reqId, code, body);
                break;
            case 4106:
            case 4107:
                result = new DevResult(0, DevResult.DevCmd.setDoorbellLedRemind, reqId, code, body);
                break;
            case 4108:
            case 4109:
                result = new DevResult(0, DevResult.DevCmd.setChannelPirdetect, reqId, code, body);
                break;
            case 4110:
            case 4111:
                result = new DoorbellRemindResult(reqId, code, body);
                break;

            /**
             * 子设备的操作
             */
            case 4112:
            case 4113:
                // 4112 through 4123 form six consecutive pairs with no gaps, each mapped to its
                // own result.
                result = new DevResult(0, DevResult.DevCmd.addSubDeviceSuccessfulMsg, reqId, code, body);
                break;
            case 4114:
            case 4115:
                result = new DevResult(0, DevResult.DevCmd.deleteSubDeviceSuccessfulMsg, reqId, code, body);
                break;
            case 4116:
            case 4117:
                result = new GetSubDeviceInfoResult(0, reqId, code, body);
                break;
            case 4118:
            case 4119:
                result = new DevResult(0, DevResult.DevCmd.setGatewayVolume, reqId, code, body);
                break;
            case 4120:
            case 4121:
                result = new GetGatewayVolumeResult(0, reqId, code, body);
                break;
            case 4122:
            case 4123:
                result = new GetCameraSignoResult(0, reqId, code, body);
                break;
            case 6432:
            case 6433:
                // 6432 through 6439 form four consecutive pairs, alternating between a tagged
                // DevResult and a dedicated result class.
                result = new DevResult(0, DevResult.DevCmd.setStillCamTime, reqId, code, body);
                break;
            case 6434:
            case 6435:
                result = new GetStillCamTimeResult(0, reqId, code, body);
                break;
            case 6436:
            case 6437:
                result = new DevResult(0, DevResult.DevCmd.setSnapDistance, reqId, code, body);
                break;
            case 6438:
            case 6439:
                result = new GetSnapDistanceResult(0, reqId, code, body);
                break;
            case 8192:
            case 8193:
                // The block from 8192 runs in pairs up to 8215 but skips 8200 and 8201. Replies
                // with those two types fall to default and yield null.
                result = new IotGetStateResult(0, reqId, code, body);
                break;
            case 8194:
            case 8195:
                result = new IotSetSwitchResult(0, reqId, code, body);
                break;
            case 8196:
            case 8197:
                result = new IotSetTimeingResult(0, reqId, code, body);
                break;
            case 8198:
            case 8199:
                result = new IotSetCountDownResult(0, reqId, code, body);
                break;
            case 8202:
            case 8203:
                result = new IotSetResetResult(0, reqId, code, body);
                break;
            case 8204:
            case 8205:
                result = new IotDelTimeingResult(0, reqId, code, body);
                break;
            case 8206:
            case 8207:
                result = new IotGetTimeingResult(0, reqId, code, body);
                break;
            case 8208:
            case 8209:
                result = new IotGetCountdownResult(0, reqId, code, body);
                break;
            case 8210:
            case 8211:
                result = new IotDelCountdownResult(0, reqId, code, body);
                break;
            case 8212:
            case 8213:
                result = new IotValidTimeingResult(0, reqId, code, body);
                break;
            case 8214:
            case 8215:
                result = new IotGetTimeingTotalResult(0, reqId, code, body);
                break;
            // Unrecognised command types are not logged here. The only trace is the earlier Parser
            // log line, which shows the CMDType value.
            default:
                break;
        }
        // Returns the built result, or null for an unmapped command type. Nothing after the switch
        // inspects code, so a failing status still yields a populated result object, and the
        // caller must read its code to detect the failure.
        return result;
    }
}
