/*
 * Maps a numeric device command code and its raw result string to a DevResult object for that
 * command. The single static method switches on the code: some codes get a dedicated result
 * subclass, and the rest get a plain DevResult tagged with a matching DevResult.DevCmd constant.
 * Every branch passes connId, the raw code, uuid and the result string through unchanged. Codes
 * without a case produce null, so callers must check for it.
 */
package platform.device.result;

import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.DownloadResult;
import com.obravia.platform.device.result.GetDevChnNumResult;
import com.obravia.platform.device.result.GetLightStateResult;
import com.obravia.platform.device.result.GetNvrRecFileResult;
import com.obravia.platform.device.result.RecStreamCtrlResult;
import com.obravia.platform.device.result.SetLocalStoreCfgResult;
import com.obravia.platform.device.result.UploadResult;
import com.obravia.platform.device.tutk.result.TutkFormatDevSdResult;
import com.obravia.platform.device.tutk.result.TutkGetAlarmResult;
import com.obravia.platform.device.tutk.result.TutkGetDevCapabilityResult;
import com.obravia.platform.device.tutk.result.TutkGetDevParamInfoResult;
import com.obravia.platform.device.tutk.result.TutkGetDevSdInfoResult;
import com.obravia.platform.device.tutk.result.TutkGetFileForDayResult;
import com.obravia.platform.device.tutk.result.TutkGetFileForMonthResult;
import com.obravia.platform.device.tutk.result.TutkGetTempResult;
import com.obravia.platform.device.tutk.result.TutkGetTimeInfoResult;
import com.obravia.platform.device.tutk.result.TutkGetVideoQuailtyResult;
import com.obravia.platform.device.tutk.result.TutkGetWifiInfoResult;
import com.obravia.platform.device.tutk.result.TutkResetDevTimeResult;
import com.obravia.platform.device.tutk.result.TutkSetAudioDetectResult;
import com.obravia.platform.device.tutk.result.TutkSetMotionDetectResult;
import com.obravia.platform.device.tutk.result.TutkSetPirDetectResult;
import com.obravia.platform.device.tutk.result.TutkSetRecordResult;
import com.obravia.platform.device.tutk.result.TutkSetTemperatureResult;
import com.obravia.platform.device.tutk.result.TutkSetUpdateResult;
import com.obravia.platform.device.tutk.result.TutkSetVideoModeResult;
import com.obravia.platform.device.tutk.result.TutkSetWifiInfoResult;

public class DevResultFactory {
    /**
     * Builds a new object on each call, and nothing is cached. channel is forwarded only for the
     * connect codes 0, 1 and 11 and is ignored for every other code. Example: createResult(4, 3,
     * 77, 0, json) takes case 3 and returns a DevResult whose command constant is stopVideo.
     */
    public static DevResult createResult(int connId, int devCmd, int uuid, int channel, String devResultData) {
        DevResult result = null;
        // The cases are not in numeric order (135 sits between 119 and 120, and 131 and 129 are
        // interleaved). A switch does not care, but a new code must be checked against the whole
        // list before it is added, because a duplicate label will not compile.
        switch (devCmd) {
            // Three codes share one ConnectResult branch, and it is the only constructor here that
            // receives channel.
            case 0:
            case 1:
            case 11:
                result = new ConnectResult(connId, devCmd, uuid, channel, devResultData);
                break;
            case 2:
                // Plain DevResult branches pass the DevResult.DevCmd constant explicitly alongside
                // the raw code, while the subclass branches pass only the raw code.
                result = new DevResult(connId, DevResult.DevCmd.startVideo, devCmd, uuid, devResultData);
                break;
            case 3:
                result = new DevResult(connId, DevResult.DevCmd.stopVideo, devCmd, uuid, devResultData);
                break;
            // Codes 4, 5 and 6 all produce a DownloadResult, and the raw code passed in is the
            // only thing that tells them apart.
            case 4:
            case 5:
            case 6:
                result = new DownloadResult(connId, devCmd, uuid, devResultData);
                break;
            case 7:
                result = new DevResult(connId, DevResult.DevCmd.setStreamQuality, devCmd, uuid, devResultData);
                break;
            case 8:
                result = new DevResult(connId, DevResult.DevCmd.deleteFileFromDev, devCmd, uuid, devResultData);
                break;
            case 9:
                result = new DevResult(connId, DevResult.DevCmd.startTalk, devCmd, uuid, devResultData);
                break;
            case 10:
                result = new DevResult(connId, DevResult.DevCmd.sendSpeakFile, devCmd, uuid, devResultData);
                break;
            case 12:
                result = new GetDevChnNumResult(connId, devCmd, uuid, devResultData);
                break;
            case 13:
                result = new DevResult(connId, DevResult.DevCmd.createRecPlayChn, devCmd, uuid, devResultData);
                break;
            case 14:
                result = new RecStreamCtrlResult(connId, devCmd, uuid, devResultData);
                break;
            case 15:
                result = new GetLightStateResult(connId, devCmd, uuid, devResultData);
                break;
            case 16:
                result = new UploadResult(connId, devCmd, uuid, devResultData);
                break;
            // Codes from 100 upward form a second range, mostly built with the Tutk-prefixed
            // classes. Every code from 0 to 16 has a case, but the upper range has gaps.
            case 100:
                result = new TutkGetAlarmResult(connId, devCmd, uuid, devResultData);
                break;
            case 101:
                result = new TutkGetDevCapabilityResult(connId, devCmd, uuid, devResultData);
                break;
            case 102:
                result = new TutkGetDevParamInfoResult(connId, devCmd, uuid, devResultData);
                break;
            case 105:
                result = new DevResult(connId, DevResult.DevCmd.ptz, devCmd, uuid, devResultData);
                break;
            case 106:
                result = new TutkGetVideoQuailtyResult(connId, devCmd, uuid, devResultData);
                break;
            case 107:
                result = new TutkSetRecordResult(connId, devCmd, uuid, devResultData);
                break;
            case 109:
                result = new TutkSetVideoModeResult(connId, devCmd, uuid, devResultData);
                break;
            case 111:
                result = new TutkSetMotionDetectResult(connId, devCmd, uuid, devResultData);
                break;
            case 113:
                result = new TutkSetPirDetectResult(connId, devCmd, uuid, devResultData);
                break;
            case 114:
                result = new TutkSetAudioDetectResult(connId, devCmd, uuid, devResultData);
                break;
            case 117:
                result = new TutkGetFileForMonthResult(connId, devCmd, uuid, devResultData);
                break;
            case 118:
                result = new TutkGetFileForDayResult(connId, devCmd, uuid, devResultData);
                break;
            case 119:
                // 119 uses the non-Tutk GetNvrRecFileResult even though it sits among the Tutk
                // codes, as does 135 with SetLocalStoreCfgResult.
                result = new GetNvrRecFileResult(connId, devCmd, uuid, devResultData);
                break;
            case 135:
                result = new SetLocalStoreCfgResult(connId, devCmd, uuid, devResultData);
                break;
            case 120:
                result = new TutkGetDevSdInfoResult(connId, devCmd, uuid, devResultData);
                break;
            case 131:
                // 131 and 129 are light settings returned as a plain DevResult with setLightTime
                // and setLightSwitch, whereas code 15 gets its own GetLightStateResult.
                result = new DevResult(connId, DevResult.DevCmd.setLightTime, devCmd, uuid, devResultData);
                break;
            case 121:
                result = new TutkFormatDevSdResult(connId, devCmd, uuid, devResultData);
                break;
            case 122:
                result = new TutkGetWifiInfoResult(connId, devCmd, uuid, devResultData);
                break;
            case 129:
                result = new DevResult(connId, DevResult.DevCmd.setLightSwitch, devCmd, uuid, devResultData);
                break;
            case 123:
                result = new TutkSetWifiInfoResult(connId, devCmd, uuid, devResultData);
                break;
            case 124:
                result = new TutkGetTempResult(connId, devCmd, uuid, devResultData);
                break;
            case 125:
                result = new TutkSetTemperatureResult(connId, devCmd, uuid, devResultData);
                break;
            case 126:
                result = new TutkGetTimeInfoResult(connId, devCmd, uuid, devResultData);
                break;
            case 127:
                result = new TutkResetDevTimeResult(connId, devCmd, uuid, devResultData);
                break;
            case 128:
                result = new TutkSetUpdateResult(connId, devCmd, uuid, devResultData);
                break;
            case 132:
                result = new DevResult(connId, DevResult.DevCmd.devReset, devCmd, uuid, devResultData);
                break;
            // Unlisted codes such as 17, 103, 108 or 130 fall here and leave result null.
            default:
                break;
        }
        // null only means the code has no case; this method never inspects devResultData.
        return result;
    }
}
