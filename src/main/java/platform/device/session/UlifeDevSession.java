/*
 * Issues commands to one device connection and routes the device's replies back to it. Each
 * command method builds a request object keyed by the inherited connId and wraps it in a
 * RequestTask. It then hands the task to runTask, which submits it to the shared cached pool in
 * TaskExecutors. The method returns true at once, so the boolean never reflects what the device
 * answered. Replies come in through onRecvCallBack, which the constructor registers with the
 * platform session under connId and which release() removes. The *Default methods forward to their
 * full versions with null for the filter, parameter or begin argument.
 */
package platform.device.session;

import app.device.config.DevResultParser;
import app.device.config.RequestTask;
import app.device.session.DeviceConnection;
import app.device.session.conn.ConnectStatus;
import app.device.session.data.DevTimeInfo;
import platform.executor.TaskExecutors;
import app.device.session.log.BitUtils;

import com.obravia.platform.api.jni.PlatformSession;
import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.ulife.request.CancelUpdateRequest;
import com.obravia.platform.device.ulife.request.DeleteFileFormDevRequest;
import com.obravia.platform.device.ulife.request.GetAllAlarmListRequest;
import com.obravia.platform.device.ulife.request.GetAllRecordListRequest;
import com.obravia.platform.device.ulife.request.GetFileForDayRequest;
import com.obravia.platform.device.ulife.request.GetRefreshAlarmRecordListRequest;
import com.obravia.platform.device.ulife.request.GetRefreshRecordListRequest;
import com.obravia.platform.device.ulife.request.ModifyStreamPswRequest;
import com.obravia.platform.device.ulife.request.PtzRequest;
import com.obravia.platform.device.ulife.request.ResetDevTimeRequest;
import com.obravia.platform.device.ulife.request.SetAudioDetectRequest;
import com.obravia.platform.device.ulife.request.SetDevLedSwitchRequest;
import com.obravia.platform.device.ulife.request.SetDevMicSwitchRequest;
import com.obravia.platform.device.ulife.request.SetDevNightSwitchRequest;
import com.obravia.platform.device.ulife.request.SetDevNtscPalRequest;
import com.obravia.platform.device.ulife.request.SetDevRecordRequest;
import com.obravia.platform.device.ulife.request.SetDevRingRequest;
import com.obravia.platform.device.ulife.request.SetDevSwitchRequest;
import com.obravia.platform.device.ulife.request.SetDevTempRequest;
import com.obravia.platform.device.ulife.request.SetDevWifiInfoRequest;
import com.obravia.platform.device.ulife.request.SetLightSwitchRequest;
import com.obravia.platform.device.ulife.request.SetLightTimeInfoRequest;
import com.obravia.platform.device.ulife.request.SetMotionDetectRequest;
import com.obravia.platform.device.ulife.request.SetPirDetectRequest;
import com.obravia.platform.device.ulife.request.SetStreamPswRequest;
import com.obravia.platform.device.ulife.request.SetUpdateRequest;
import com.obravia.platform.device.ulife.request.SetVideoModeRequest;
import com.obravia.platform.device.ulife.request.UlifeDevRequest;

import java.util.List;

/**
 * Extends DeviceConnection for connection state and postResult, and implements the platform's
 * OnRecvCallback so that this object can register itself as the reply handler.
 */
public class UlifeDevSession extends DeviceConnection implements PlatformSession.OnRecvCallback {
    /**
     * Obtained from PlatformSession.getSession() in the constructor and kept so that release()
     * unregisters from the same session.
     */
    private PlatformSession session2;

    /**
     * Registration happens here, so replies for this connId can be delivered to onRecvCallBack
     * from construction onward until release() removes the callback.
     */
    public UlifeDevSession(String who, String withWhat, String what, ConnectStatus o, boolean with) {
        super(who, withWhat, what, o, with);
        this.session2 = PlatformSession.getSession();

        this.session2.addOnRecvCallback(super.connId, this);
    }

    @Override
    public boolean sendCmd959(int channel) {
        // This request form carries no channel, so the channel argument goes unused; sendCmd4100
        // and a few getters use the form that includes it.
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 959);
        RequestTask task = new RequestTask(item, 10000);
        // The return value is fixed at true once runTask returns; the device's answer, if any,
        // arrives later through onRecvCallBack.
        this.runTask(task);
        return true;
    }

    /**
     * This is the single dispatch point for every command here. Each task runs on a pool thread,
     * so several commands can be in flight at once, and no ordering between them is enforced in
     * this class.
     */
    protected void runTask(Runnable runnable) {
        TaskExecutors.getCachedPool().execute(runnable);
    }

    @Override
    public boolean sendCmd971Default(int channel, int tag) {
        // A null param takes the same path as an explicit one in sendCmd971.
        return sendCmd971(channel, tag, null);
    }

    @Override
    public boolean setDevTemp(int channel, int alarmSwitch, int tempType, double upperLimit, double lowerLimit) {
        // channel is not forwarded; the request is built only from connId and the alarm values.
        SetDevTempRequest item = new SetDevTempRequest(super.connId, alarmSwitch, tempType, upperLimit, lowerLimit);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean setLightTimeInfo(int channel, int enable, int startTime, int endTime, int mode, boolean[] days) {
        // BitUtils.packBits folds the days array into one int, so the request receives a mask
        // rather than the array; setMotionDetect does the same.
        int dayMask = BitUtils.packBits(days);
        SetLightTimeInfoRequest item = new SetLightTimeInfoRequest(super.connId, enable, startTime, endTime, mode, dayMask);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getRefreshAlarmRecordListDefault(int channel, int tag, String end) {
        // Passes null for begin, so the refresh request receives only end.
        return getRefreshAlarmRecordList(channel, tag, null, end);
    }

    @Override
    public boolean getFileForDay(int channel, int type, String date, int start, String time, int count) {
        GetFileForDayRequest item = new GetFileForDayRequest(super.connId, type, date, start, time, count);
        // Uses 30000 where most single-setting commands here use 10000; the list queries and
        // getDevWifiList share the larger value.
        RequestTask task = new RequestTask(item, 30000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getAllAlarmListDefault(int channel, int tag, String begin, String end) {
        // Passes null as filter; begin and end reach the request unchanged.
        return getAllAlarmList(channel, tag, null, begin, end);
    }

    @Override
    public boolean getAllAlarmList(int channel, int tag, String filter, String begin, String end) {
        GetAllAlarmListRequest item = new GetAllAlarmListRequest(super.connId, channel, tag, filter, begin, end);
        // The five-argument RequestTask is used by the list queries and by sendCmd971 and
        // sendCmd1928. Here tag goes both to the request and to the task. The full-list calls pass
        // 9 in the fourth position, where the refresh calls and the two numbered commands pass 10.
        RequestTask task = new RequestTask(3, item, 30000, 9, tag);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean resetDevTime(int channel, long time, DevTimeInfo timeInfo) {
        // Both the raw time and the DevTimeInfo are handed to the request, and neither is checked
        // here.
        ResetDevTimeRequest item = new ResetDevTimeRequest(super.connId, time, timeInfo);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean cancelUpdate(int channel, String info, int type) {
        CancelUpdateRequest item = new CancelUpdateRequest(super.connId, info, type);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean modifyStreamPsw(int channel, String oldPsw, String newPsw) {
        ModifyStreamPswRequest item = new ModifyStreamPswRequest(super.connId, oldPsw, newPsw);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean setDevWifiInfo(int channel, String ssid, String password, int encType, int mode) {
        // ssid and password go into the request as given, with no length or null check in this
        // method.
        SetDevWifiInfoRequest item = new SetDevWifiInfoRequest(super.connId, ssid, password, encType, mode);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean deleteFileFromDev(int channel, List<String> files) {
        // The list is handed to the request as is; an empty list still produces and submits a
        // task.
        DeleteFileFormDevRequest item = new DeleteFileFormDevRequest(super.connId, files);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean sendCmd4100(int channel) {
        // Unlike sendCmd959, this request form carries channel.
        UlifeDevRequest item = new UlifeDevRequest(super.connId, channel, 4100);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean sendCmd1928Default(int channel, int tag) {
        return sendCmd1928(channel, tag, null);
    }

    @Override
    public boolean setAudioDetect(int channel, int enable, int sensitivity) {
        // enable and sensitivity are forwarded without range checks, as in setPirDetect.
        SetAudioDetectRequest item = new SetAudioDetectRequest(super.connId, enable, sensitivity);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean setMotionDetect(int channel, int enable, int sensitivity, int startTime, int endTime, boolean[] days) {
        int dayMask = BitUtils.packBits(days);
        SetMotionDetectRequest item = new SetMotionDetectRequest(super.connId, enable, sensitivity, startTime, endTime, dayMask);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean sendCmd1928(int channel, int tag, String param) {
        // param may be null, which is what sendCmd1928Default passes; in this four-argument
        // request form the code comes last.
        UlifeDevRequest item = new UlifeDevRequest(super.connId, channel, param, 1928);
        RequestTask task = new RequestTask(3, item, 10000, 10, tag);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getAllRecordListDefault(int channel, int tag, String begin, String end) {
        // Same null-filter forwarding as getAllAlarmListDefault.
        return getAllRecordList(channel, tag, null, begin, end);
    }

    @Override
    public boolean getAllRecordList(int channel, int tag, String filter, String begin, String end) {
        // Same shape as getAllAlarmList, with filter, begin and end passed through untouched.
        GetAllRecordListRequest item = new GetAllRecordListRequest(super.connId, channel, tag, filter, begin, end);
        RequestTask task = new RequestTask(3, item, 30000, 9, tag);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean setStreamPsw(int channel, String password) {
        SetStreamPswRequest item = new SetStreamPswRequest(super.connId, password);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean setUpdate(int channel, String info, int type) {
        // info and type go to the request as given; cancelUpdate builds its request from the same
        // pair.
        SetUpdateRequest item = new SetUpdateRequest(super.connId, info, type);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean ptz(int channel, int action) {
        // action is passed to the request unvalidated, and channel is not used.
        PtzRequest item = new PtzRequest(super.connId, action);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean setDevNightSwitch(int channel, int mode, int value) {
        // One of the few setters whose request includes channel.
        SetDevNightSwitchRequest item = new SetDevNightSwitchRequest(super.connId, channel, mode, value);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getRefreshRecordListDefault(int channel, int tag, String end) {
        // As with the alarm variant, begin is null here.
        return getRefreshRecordList(channel, tag, null, end);
    }

    @Override
    public boolean setDevLedSwitch(int channel, int value) {
        SetDevLedSwitchRequest item = new SetDevLedSwitchRequest(super.connId, value);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean setPirDetect(int channel, int enable, int sensitivity) {
        SetPirDetectRequest item = new SetPirDetectRequest(channel, super.connId, enable, sensitivity);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    public boolean sendCmd971(int channel, int tag, String param) {
        UlifeDevRequest item = new UlifeDevRequest(super.connId, channel, param, 971);
        RequestTask task = new RequestTask(3, item, 10000, 10, tag);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getRefreshAlarmRecordList(int channel, int tag, String begin, String end) {
        // tag goes only to the task, not to the request, unlike in the full-list queries; the
        // refresh requests take no filter argument.
        GetRefreshAlarmRecordListRequest item = new GetRefreshAlarmRecordListRequest(super.connId, channel, begin, end);
        RequestTask task = new RequestTask(3, item, 30000, 10, tag);
        this.runTask(task);
        return true;
    }

    @Override
    public void release() {
        // The parent is released first and the callback is removed afterwards, so a reply arriving
        // in between still reaches onRecvCallBack.
        super.release();
        this.session2.removeOnRecvCallback(this.connId);
    }

    @Override
    public boolean sendCmd987(int channel) {
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 987);
        // Uses 60000, the largest value passed to RequestTask in this class.
        RequestTask task = new RequestTask(item, 60000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean setDevMicSwitch(int channel, int value) {
        SetDevMicSwitchRequest item = new SetDevMicSwitchRequest(super.connId, value);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getRefreshRecordList(int channel, int tag, String begin, String end) {
        GetRefreshRecordListRequest item = new GetRefreshRecordListRequest(super.connId, channel, begin, end);
        RequestTask task = new RequestTask(3, item, 30000, 10, tag);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getAudioDetect(int channel) {
        // Like most getters here, this drops channel and sends only the numeric code.
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 1009);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean setDevNtscPal(int channel, int value) {
        SetDevNtscPalRequest item = new SetDevNtscPalRequest(super.connId, value);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getBatteryLevel(int channel) {
        // This getter forwards channel, as do getDevNightSwitch and getDevCapability; the other
        // getters use the two-argument form.
        UlifeDevRequest item = new UlifeDevRequest(super.connId, channel, 2048);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean setDevRecord(int channel, int value) {
        // value is an int passed straight through, and this class does not check its range.
        SetDevRecordRequest item = new SetDevRecordRequest(super.connId, value);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getDevParamInfo(int channel) {
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 969);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean setDevRing(int channel, int value) {
        SetDevRingRequest item = new SetDevRingRequest(super.connId, value);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getDevInfo(int channel) {
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 816);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean setDevSwitch(int channel, int value) {
        SetDevSwitchRequest item = new SetDevSwitchRequest(super.connId, value);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getDevNightSwitch(int channel) {
        UlifeDevRequest item = new UlifeDevRequest(super.connId, channel, 1544);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean setLightSwitch(int channel, int value) {
        SetLightSwitchRequest item = new SetLightSwitchRequest(super.connId, value);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getDevCapability(int channel) {
        UlifeDevRequest item = new UlifeDevRequest(super.connId, channel, 960);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getDevRecordDuration(int channel) {
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 790);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean setVideoMode(int channel, int mode) {
        // mode goes to the request unchanged, and channel is not used.
        SetVideoModeRequest item = new SetVideoModeRequest(super.connId, mode);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getDevRing(int channel) {
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 952);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean requestChannelInfo(int channel) {
        // The channel argument is ignored here too; each call sends one request for the whole
        // connection.
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 1556);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getDevTemperature(int channel) {
        // Read with a bare code request; the limits sent by setDevTemp are not part of it.
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 1001);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean onRecvCallBack(int sessionId, int msgType, String json, int errorCode, BaseResponse baseResponse) {
        // Every incoming message for this connection is handed to DevResultParser. A null parse
        // means nothing is posted and false goes back to the platform session, while a parsed
        // result goes to postResult and true is returned.
        DevResult result = DevResultParser.parseDevResult(sessionId, msgType, json, errorCode, baseResponse);
        if (result == null) return false;
        postResult(result);
        return true;
    }

    @Override
    public boolean getTimeInfo(int channel) {
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 997);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getDevWifiList(int channel) {
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 1554);
        RequestTask task = new RequestTask(item, 30000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getLightTimeInfo(int channel) {
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 1020);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getMotionDetect(int channel) {
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 806);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean getNetlinkSignal(int channel) {
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 2050);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean sendCmd967(int channel) {
        // Same pattern as sendCmd959 and sendCmd987, but with the common 10000 value.
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 967);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }

    @Override
    public boolean ring(int channel) {
        // Sends its code with no payload, like the other two-argument requests, and reports true
        // before the device answers.
        UlifeDevRequest item = new UlifeDevRequest(super.connId, 957);
        RequestTask task = new RequestTask(item, 10000);
        this.runTask(task);
        return true;
    }
}
