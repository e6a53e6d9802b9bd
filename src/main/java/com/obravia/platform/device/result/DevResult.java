/*
 * Base class for results of device commands. Each result carries a channel, the DevCmd that
 * produced it, an event type, a response code and the raw JSON. The constructor stores these,
 * creates a Gson instance and then calls parserJson, which subclasses override to fill their own
 * fields. Because that call happens inside this constructor, an override runs before the
 * subclass's field initializers and constructor body. It must therefore rely only on the fields
 * set here.
 */
package com.obravia.platform.device.result;

import com.google.gson.Gson;

public class DevResult {

    /**
     * Names the device commands a result can belong to; each subclass passes one fixed constant to
     * the constructor.
     */
    public enum DevCmd {
        connect, closeConnect,  release,
        startVideo, startNvrVideo,  stopVideo, stopNvrVideo, startAudio,    stopAudio,
        startTalk,  sendSpeakFile,      sendTalkData,   stopTalk,   startRecPlay,
        getStreamQuailty,   setStreamQuality,   ptz,
        getDevCapability,
        getDevTemperature,  setDevTemperature,
        modifyStreamPsw,    setStreamPsw,   getStreamPsw,   setClientType,
        upload,     download,   cancelDownloadFile,
        getFileForMonth,    getFileForDay,      deleteFileFromDev,
        getDevParamInfo,    setDevRecord,   setVideoMode,
        getTimeInfo,        resetDevTime,
        setWifiInfo,        getWifiInfo,
        getDevSdInfo,       formatDevSdCard,
        getMotionDetect,    setMotionDetect,
        getPirDetect,       setPirDetect,
        getAudioDetect,     setAudioDetect,
        setUpdate,          cancelUpdate,   getDevSwitch,       getAlarm,       getDevInfo,
        setLightSwitch,
        startDevRing,   stopDevRing,    getDevRing,     setDevRing,   getLightTime,       setLightTime,
        devReset,   getLightState,
        setDevSwitch,   setDevMicSwitch, setDevLedSwitch,  setDevNightSwitch, getDevNightSwitch,
        setDevNtscPal,  getDevWifiList,
        setLightTimeInfo,   getLightTimeInfo,
        createDevChn,   getDevChnNum,   createRecPlayChn,  closeRecPlayChn,    recStreamCtrl,  getNvrRecFile,
        getDevRecordDuration,   setDevRecordDuration,
        getBatteryLevel, getNetlinkSignal, checkDoorCamStatus, setHumidity ,getHumidity,
        setDevWbgt, getDevWbgt,
        getTempHumWbgt, setTempHumWbgt,
        getAllRecordList, getAllAlarmList,
        getRefreshRecordList, getRefreshAlarmRecordList,
        setLocalStoreCfg, setLocalStoreStop, getRefreshOldestTime,
        setManualFeed, getManualFeed, getFeedRemain,
        setAutoFeedPlan, getAutoFeedPlan,
        setBowlSetting, getBowlSetting,
        setDeductWeight, setFeedCalibration,
        setBowlSwitch,
        addNewIotSensor, deleteIotSensor,
        setIotSensorState,getIotSensorState,
        setPrepareNewIotSensor, setCheckNewIotSensor,
        pairIotStrobeSiren,
        stopIotStrobeSiren,
        setIotStrobeSirenState,getIotStrobeSirenState,
        stopIotSensorAlarm,
        setTlightSwitch,getTlightSwitch,
        getTlightStatus,
        setVoiceOperatedSwitch,getVoiceOperatedSwitch,
        setTlightTime,getTlightTime,
        setProjectionLight,
        iotGetState,
        iotSetSwitch,
        iotSetTimeing,iotGetTimeing,
        iotSetCountDown,iotGetTimeingTotal,
        iotGetCountdown,
        iotSetReset,
        iotDelTimeing,iotValidTimeing,
        iotDelCountdown,
        setDeleteAllSensor,
        getStreamBitRateLevel,setStreamBitRateLevel,
        getCameraSigno,
        setCryAlarmInfo,getCryAlarmInfo,
        setStillCamTime,getStillCamTime,
        setSnapDistance,getSnapDistance,
        setSoundLightAlarm,getSoundLightAlarm,
        getSoundLightAlarmManual,
        setChannelPirdetect,getChannelPirdetect,
        setDoorbellRingRemind,
        setDoorbellLedRemind,
        getSubDeviceInfo,
        setGatewayVolume,getGatewayVolume,
        deleteDeviceRecordFileByTime,
        addSubDeviceSuccessfulMsg,
        deleteSubDeviceSuccessfulMsg
    }

    /**
     * Taken from the first constructor argument, which subclasses pass as their session or, in
     * some cases, a literal 0.
     */
    protected int channel;

    protected DevCmd platCmd;

    /**
     * Receives the fourth constructor argument, which subclasses fill from a parameter named
     * msgId.
     */
    protected int responseCode;

    protected int eventType;

    protected String mJson;

    /**
     * A new Gson for each result, created before parserJson so that overrides can use it.
     */
    protected Gson gson;

    public DevResult(int channel, DevCmd platCmd, int eventType, int responseCode, String json){
        this.channel = channel;
        this.platCmd = platCmd;
        this.responseCode = responseCode;
        this.eventType = eventType;
        this.mJson = json;
        this.gson = new Gson();
        // Must stay last because overrides read eventType, responseCode and gson. A subclass field
        // with an initializer would be reset after this call, so fields filled here have to be
        // declared without one.
        parserJson(mJson);
    }

    /**
     * The default does nothing, so a result without an override keeps only the raw JSON.
     */
    protected void parserJson(String json) {

    }

    public int getChannel() {
        return channel;
    }

    public DevCmd getDevCmd(){
        return platCmd;
    }

    public int getEventType() {
        return eventType;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        // Includes the whole raw JSON string in the text.
        return "DevResult [platCmd=" + platCmd + ", responseCode=" + responseCode + ", mJson=" + mJson + ", eventType="+eventType+"]";
    }
}
