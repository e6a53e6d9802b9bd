/*
 * Base for the parsed platform replies. The four-argument constructor stores the command, event
 * type, code and raw JSON, creates a Gson instance and then calls response, which subclasses
 * override to parse the JSON into their own fields. responseCode starts equal to the code
 * argument, and subclasses test it or replace it. The no-argument constructor skips all of this,
 * so gson stays null and response is never called.
 */
package com.obravia.platform.api.result;

import com.google.gson.Gson;

public class PlatResult {

	/**
	 * Names the command each result belongs to; each subclass passes its own constant to the base
	 * constructor.
	 */
	public static enum PlatCmd {
		netConnect, appHeart, login, appGetBSAddress, regist, getAllAreaInfo, bindSmartDevice,
		shareSmartDevice, unbindSmartDevice, unbindSharedSmartDevice, modifyDeviceAttr, getDeviceList,
		checkDevcieBindStatus, modifyUserPassword, getVerifyCode, modifyPasswordByVerify,
		queryNewerVersion, NotifyDeviceStatus, PushMsg, registPush, unRegistPush, getDevPushStatus, setDevPushStatus,
		queryMsgInfo, getMsg, setMsgReaded, checkAppVersion, forceUnbindDevice, addUserPet, bindPetFeeder, getPetList,
		modifyPetInfo,deleteUserPet,querySubDevReport,addSubDevice,deleteSubDevice,modifySubDeviceName,getSubDevListRecord,getUserForceDev,
		addDeviceSensor, deleteDeviceSensor, modifyDevSensorInfo, getDevSensorList, getCloudOssInfo, getCloudVideoList,
		getCloudStreamUrlList, getCloudAlarmList, getCloudSetMenuInfo, getLastCloudAlarm, getLastCloudVideo, createOrder,
		queryOrder, verifyAliOrder, getAliOrderInfo, getPlan, createWeixinOrder, paypalServerPay, getCloudstoreService,
		getPaypalToken, getCloudAlarmVideoListByTime, getAllCloudAlarmVideoList, getCloudAlarmPicList,
		getCloudCurrentService, freePlan, freeOrderCreate, paymentFree, getAllDevicesSetMenuInfo, transferCloudService,
		checkDeviceRegister, appGetSubDeviceList, getShareUserList, getPinPortStatus, queryDeviceNetOnline, modifyPWDNotify,
		addSceneTask, deleteSceneTask, modifySceneTask, getSceneTaskList, getSceneIfExeList, aiPubMsg, storeFaceImage,
		setFaceBack, getRelationList, getEveryBody, deleteFace;
	}

	protected Gson gson;
	protected String json;
	
	private int eventType;
	private int code;
	protected int responseCode;
	protected PlatCmd platCmd;
	
	public PlatResult(){
		super();
	}
	
	public PlatResult(PlatCmd cmd,int eventType,int code,String json) {
		this.platCmd = cmd;
		
		this.eventType = eventType;
		this.code = code;
		this.responseCode = code;
		this.json = json;
		// gson must exist before response runs, because the overrides call gson.fromJson. response
		// runs inside this constructor, before subclass field initializers, so a subclass field
		// with an initializer would overwrite what response stored.
		this.gson = new Gson();

		response(json);
	}

	public PlatCmd getPlatCmd() {
		return platCmd;
	}

	public int getResponseCode() {
		return responseCode;
	}

	protected void response(String json){}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	@Override
	public String toString() {
		return "PlatResult [platCmd=" + platCmd + ", responseCode="
				+ responseCode + ", json=" + json + ", eventType=" + eventType
				+ ", code=" + code + "]";
	}

}
