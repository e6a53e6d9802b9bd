/*
 * Base class for the request messages in this package. A subclass constructor passes a MsgType
 * string to the constructor here, builds its own body object and assigns it to Body; toJSON then
 * turns the whole object into JSON with Gson, so the field names MessageType and Body, and the
 * body's own field names, become the JSON keys exactly as spelled. Bodies that extend the inner
 * SessionBody pick up a SessionId from PlatformManager at the moment they are created. MsgType
 * collects the message-type strings for requests, responses and notifications.
 */
package com.obravia.platform.api.request;

import app.device.config.PlatformManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * B types the body, but the subclasses here extend the raw type, so Body is effectively Object and
 * any body instance can be assigned to it; Gson serializes it by its runtime class.
 */
public class Request<B> {
	
	/**
	 * Serialized as the top-level MessageType key; its value is one of the MsgType strings
	 * supplied by the subclass.
	 */
	public String MessageType;
	/**
	 * Left null here; each subclass constructor assigns it as its last step. If it stays null,
	 * Gson's default settings leave the Body key out of the JSON.
	 */
	protected B Body;
	
	/**
	 * Sets only the message type; the body must be attached afterwards by the subclass, before
	 * toJSON is called.
	 */
	public Request(String messageType) {
		super();
		this.MessageType = messageType;
	}

	/**
	 * Builds a new Gson instance on every call and serializes this object by reflection, including
	 * protected and package-private fields, so the JSON reflects the field values at the time of
	 * the call, not at construction.
	 */
	public String toJSON() {
		
		GsonBuilder gsonBuilder = new GsonBuilder(); 
		gsonBuilder.disableHtmlEscaping();
		Gson gson = gsonBuilder.create(); 
		// Null fields are dropped because serializeNulls is not enabled, primitives are always
		// written, and the output is compact because pretty printing is off.
		String ret = gson.toJson(this);
		return ret;
	}

	/**
	 * A non-static inner class: it can only be created with an enclosing Request, which the
	 * subclasses' inner Body classes supply implicitly from their own constructors.
	 */
	public class SessionBody{
		/**
		 * Read once, when the body object is created inside the subclass constructor; if the
		 * session id changes later, a request built earlier still serializes the old value.
		 */
		public String SessionId = PlatformManager.getInstance().getSessionId();
	}

	/**
	 * Holds the message-type strings, mostly in Request/Response pairs whose value matches the
	 * constant name. The JSON carries the string value, never the constant's name.
	 */
	public static class MsgType {

		/**
		 * Session and connection messages; the LoginRequest class sends LoginCGSARequest, while
		 * the RegistPushRequest class sends the LoginRequest value.
		 */
		public static final String LoginRequest = "LoginRequest";
		public static final String LoginResponse = "LoginResponse";
		public static final String LoginCGSARequest = "LoginCGSARequest";
		public static final String LoginCGSAResponse = "LoginCGSAResponse";
		public static final String LogoutRequest = "LogoutRequest";
		public static final String LogoutResponse = "LogoutResponse";
		public static final String AppGetBSAddressRequest = "AppGetBSAddressRequest";
		/**
		 * The constant name starts with APP but its value starts with App; the value, not the
		 * name, is what ends up in MessageType.
		 */
		public static final String APPGetBSAddressResponse = "AppGetBSAddressResponse";
		public static final String AppHeartRequest = "AppHeartRequest";
		public static final String AppHeartResponse = "AppHeartResponse";

		/**
		 * Account messages: registration, verification codes and the two password-change flows,
		 * with and without a verification code.
		 */
		public static final String UserRegisterRequest = "UserRegisterRequest";
		public static final String UserRegisterResponse = "UserRegisterResponse";
		public static final String GetVerifyCodeRequest = "GetVerifyCodeRequest";
		public static final String GetVerifyCodeResponse = "GetVerifyCodeResponse";
		public static final String ModifyPasswordByVerifyRequest = "ModifyPasswordByVerifyRequest";
		public static final String ModifyPasswordByVerifyResponse = "ModifyPasswordByVerifyResponse";
		public static final String ModifyUserPasswordRequest = "ModifyUserPasswordRequest";
		public static final String ModifyUserPasswordResponse = "ModifyUserPasswordResponse";
		
		/**
		 * Device lists, binding, attributes, pin ports and scene tasks.
		 */
		public static final String GetUserDeviceListRequest = "GetUserDeviceListRequest";
		public static final String GetUserDeviceListResponse = "GetUserDeviceListResponse";
		public static final String ModifyDeviceAttrRequest = "ModifyDeviceAttrRequest";
		public static final String ModifyDeviceAttrResponse = "ModifyDeviceAttrResponse";
		public static final String QueryDeviceBindRequest = "QueryDeviceBindRequest";
		public static final String QueryDeviceBindResponse = "QueryDeviceBindResponse";
		public static final String UnbindSmartDeviceRequest = "UnbindSmartDeviceRequest";
		public static final String UnbindSmartDeviceResponse = "UnbindSmartDeviceResponse";
		public static final String ForceUnbindDeviceRequest = "ForceUnbindDeviceRequest";
		public static final String ForceUnbindDeviceResponse= "ForceUnbindDeviceResponse";
		public static final String CheckDeviceRegisterRequest = "CheckDeviceRegisterRequest";
		public static final String CheckDeviceRegisterResponse = "CheckDeviceRegisterResponse";
		public static final String BindSmartDeviceRequest = "BindSmartDeviceRequest";
		public static final String BindSmartDeviceResponse = "BindSmartDeviceResponse";
		public static final String GetAllAreaInfoRequest = "GetAllAreaInfoRequest";
		public static final String GetAllAreaInfoResponse = "GetAllAreaInfoResponse";
		public final static String GetUserForceDevRequest = "GetUserForceDevRequest";
		public final static String GetUserForceDevResponse = "GetUserForceDevResponse";
		public final static String GetPinPortStatusRequest = "GetPinPortStatusRequest";
		public final static String GetPinPortStatusResponse = "GetPinPortStatusResponse";
		public final static String BypassParamRequest = "BypassParamRequest";
		public final static String BypassParamResponse = "BypassParamResponse";
		public final static String AddSceneTaskRequest = "AddSceneTaskRequest";
		public final static String AddSceneTaskResponse = "AddSceneTaskResponse";
		public final static String GetSceneTaskListRequest = "GetSceneTaskListRequest";
		public final static String GetSceneTaskListResponse = "GetSceneTaskListResponse";
		public final static String DeleteSceneTaskRequest = "DeleteSceneTaskRequest";
		public final static String DeleteSceneTaskResponse = "DeleteSceneTaskResponse";
		public final static String ModifySceneTaskRequest = "ModifySceneTaskRequest";
		public final static String ModifySceneTaskResponse = "ModifySceneTaskResponse";
		public final static String GetSceneIfExeListRequest = "GetSceneIfExeListRequest";
		public final static String GetSceneIfExeListResponse = "GetSceneIfExeListResponse";


		public static final String  GetDevicePushStateRequest = "GetDevicePushStateRequest";
		public static final String  GetDevicePushStateResponse = "GetDevicePushStateResponse"; 
		public static final String  SetDevicePushStateRequest ="SetDevicePushStateRequest";
		public static final String  SetDevicePushStateResponse = "SetDevicePushStateResponse";
		public static final String  NotifyDeviceStatus = "NotifyDeviceStatus";
		public static final String  ModifyPWDNotify = "ModifyPWDNotify";
		public static final String  QueryDeviceNetOnlineRequest = "QueryDeviceNetOnlineRequest";
		public static final String  QueryDeviceNetOnlineResponse = "QueryDeviceNetOnlineResponse";
		public static final String  QuerySubDevReportRequest = "QuerySubDevReportRequest";
		public static final String  QuerySubDevReportResponse = "QuerySubDevReportResponse";
		public static final String  AppGetSubDeviceListRequest = "AppGetSubDeviceListRequest";
		public static final String  AppGetSubDeviceListResponse = "AppGetSubDeviceListResponse";
		public static final String  BindPetFeederRequest = "BindPetFeederRequest";
		public static final String  BindPetFeederResponse = "BindPetFeederResponse";
		public static final String  GetRelationListRequest = "GetRelationListRequest";
		public static final String  GetRelationListResponse = "GetRelationListResponse";
		public static final String  GetSubDevListRecordRequest = "GetSubDevListRecordRequest";
		public static final String  GetSubDevListRecordResponse = "GetSubDevListRecordResponse";
		public static final String  AddSubDeviceRequest = "AddSubDeviceRequest";
		public static final String  AddSubDeviceResponse = "AddSubDeviceResponse";
		public static final String  DeleteSubDeviceRequest = "DeleteSubDeviceRequest";
		public static final String  DeleteSubDeviceResponse = "DeleteSubDeviceResponse";
		/**
		 * The ModifySubDeviceNameRequest class sends this value.
		 */
		public static final String  ModifyChanNameRequest = "ModifyChanNameRequest";
		public static final String  ModifyChanNameResponse = "ModifyChanNameResponse";
		public static final String  AddDeviceSensorRequest = "AddDeviceSensorRequest";
		public static final String  AddDeviceSensorResponse = "AddDeviceSensorResponse";
		public static final String  DeleteDeviceSensorRequest = "DeleteDeviceSensorRequest";
		public static final String  DeleteDeviceSensorResponse = "DeleteDeviceSensorResponse";
		public static final String  GetDevSensorListRequest = "GetDevSensorListRequest";
		public static final String  GetDevSensorListResponse = "GetDevSensorListResponse";
		public static final String  ModifyDevSensorInfoRequest = "ModifyDevSensorInfoRequest";
		public static final String  ModifyDevSensorInfoResponse = "ModifyDevSensorInfoResponse";
		public static final String  GetAppNewestFromUPSRequest = "GetAppNewestFromUPSRequest";
		public static final String  GetAppNewestFromUPSResponse = "GetAppNewestFromUPSResponse";
		public static final String  QueryNewerVersionUPSRequest = "QueryNewerVersionUPSRequest";
		public static final String  QueryNewerVersionUPSResponse = "QueryNewerVersionUPSResponse";

		public static final String  AddUserPetRequest = "AddUserPetRequest";
		public static final String  AddUserPetResponse = "AddUserPetResponse";		
		public static final String  ModifyPetInfoRequest = "ModifyPetInfoRequest";
		public static final String  ModifyPetInfoResponse = "ModifyPetInfoResponse";		
		public static final String  DeleteUserPetRequest = "DeleteUserPetRequest";
		public static final String  DeleteUserPetResponse = "DeleteUserPetResponse";		
		public static final String  GetPetListRequest = "GetPetListRequest";
		public static final String  GetPetListResponse = "GetPetListResponse";
		public static final String  GetEveryBodyRequest = "GetEveryBodyRequest";		
		public static final String  GetEveryBodyResponse = "GetEveryBodyResponse";
		public static final String  GetShareUserListRequest = "GetShareUserListRequest";
		public static final String  GetShareUserListResponse = "GetShareUserListResponse";

		/**
		 * The GetMsgRequest class sends this value.
		 */
		public static final String  GetMsgRequest = "GetMsgRequest";
		public static final String  GetMsgResponse = "GetMsgResponse";

		/**
		 * Read state, face images and push publishing; PushMsgRequest and PubMsgReq have no
		 * matching Response constant.
		 */
		public static final String  SetReadedRequest = "SetReadedRequest";
		public static final String  SetReadedResponse = "SetReadedResponse";
		public static final String  StoreFaceImageRequest = "StoreFaceImageRequest";
		public static final String  StoreFaceImageResponse = "StoreFaceImageResponse";
		public static final String  DeleteFaceRequest = "DeleteFaceRequest";
		public static final String  DeleteFaceResponse = "DeleteFaceResponse";
		public static final String  SetFaceBackRequest = "SetFaceBackRequest";
		public static final String  SetFaceBackResponse = "SetFaceBackResponse";
		public static final String  PushMsgRequest = "PushMsgRequest";
		public static final String  PubMsgReq = "PubMsgReq";
		public static final String  QueryMsgInfoRequest = "QueryMsgInfoRequest";
		public static final String  QueryMsgInfoResponse = "QueryMsgInfoResponse";

	}

}
