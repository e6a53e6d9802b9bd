/*
 * Turns one platform callback into a typed result object, or into null when the callback cannot be
 * matched. Connection events 0 through 2 are wrapped directly from the callback's own return value
 * and data. Every other event type is routed by the decoded response's MessageType, and the
 * server's ResultCode replaces retVal as the result code. Each matched message type yields either
 * a dedicated result subclass or a plain PlatResult tagged with a PlatCmd. All of them receive the
 * same eventType, code and raw data string.
 */
package app.device.config;

import android.content.Context;

import com.obravia.platform.api.request.Request.MsgType;
import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.api.result.*;
import com.obravia.platform.api.result.PlatResult.PlatCmd;

/**
 * 平台应答解析：事件0-2为连接状态，事件3按 MessageType 生成对应的结果
 */
public class PlatResultParser {

    /**
     * Keeps no state between calls; a null return means the callback matched no known message, so
     * the caller gets no result object.
     */
    public static PlatResult parse(Context context, int eventType, int retVal, String data, int reqTag,
                                   BaseResponse resp) {
        // Connection events are decided before resp is looked at, so they work even when resp is
        // null; here retVal is the code, e.g. eventType 1 with retVal -1 gives NetConnectResult(1,
        // -1, data).
        if (eventType >= 0 && eventType <= 2) {
            return new NetConnectResult(eventType, retVal, data);
        }
        // Any eventType outside 0..2 reaches this check, negative values and 3 alike, so a missing
        // response or message type yields null rather than an exception.
        if (resp == null || resp.MessageType == null) {
            return null;
        }
        // 服务器的错误码在应答的 ResultCode 中
        int code = resp.ResultCode;
        // Only the message type selects the class; eventType is passed through unchanged and is
        // not checked to be 3.
        switch (resp.MessageType) {
            case MsgType.LoginCGSAResponse: return new LoginResult(eventType, code, data);
            case MsgType.APPGetBSAddressResponse: return new AppGetBsAddressResult(eventType, code, data);
            case MsgType.AppHeartResponse: return new AppHeartResult(eventType, code, data);
            // Messages whose payload needs no extra fields share the base PlatResult and differ
            // only by the PlatCmd tag, so code reading them must switch on that tag rather than on
            // the class.
            case MsgType.UserRegisterResponse: return new PlatResult(PlatCmd.regist, eventType, code, data);
            case MsgType.GetVerifyCodeResponse: return new PlatResult(PlatCmd.getVerifyCode, eventType, code, data);
            case MsgType.ModifyPasswordByVerifyResponse: return new PlatResult(PlatCmd.modifyPasswordByVerify, eventType, code, data);
            case MsgType.ModifyUserPasswordResponse: return new PlatResult(PlatCmd.modifyUserPassword, eventType, code, data);
            case MsgType.GetUserDeviceListResponse: return new GetDeviceListResult(eventType, code, data);
            case MsgType.ModifyDeviceAttrResponse: return new ModifyDeviceAttrResult(eventType, code, data);
            case MsgType.QueryDeviceBindResponse: return new CheckDevcieBindStatusResult(eventType, code, data);
            case MsgType.UnbindSmartDeviceResponse: return new UnbindSmartDeviceResult(eventType, code, data);
            case MsgType.ForceUnbindDeviceResponse: return new PlatResult(PlatCmd.forceUnbindDevice, eventType, code, data);
            case MsgType.CheckDeviceRegisterResponse: return new CheckDeviceRegisterResult(eventType, code, data);
            case MsgType.BindSmartDeviceResponse: return new BindSmartDeviceResult(eventType, code, data);
            case MsgType.GetAllAreaInfoResponse: return new GetAllAreaInfoResult(eventType, code, data);
            case MsgType.GetUserForceDevResponse: return new GetUserForceDevResult(eventType, code, data);
            case MsgType.GetPinPortStatusResponse: return new GetPinPortStatusResult(eventType, code, data);
            case MsgType.GetDevicePushStateResponse: return new GetDevPushStatusResult(eventType, code, data);
            case MsgType.SetDevicePushStateResponse: return new PlatResult(PlatCmd.setDevPushStatus, eventType, code, data);
            // Server-initiated messages, such as this notification and the push and publish
            // messages below, go through the same path and are matched the same way as replies.
            case MsgType.NotifyDeviceStatus: return new NotifyDeviceStatusResult(eventType, code, data);
            case MsgType.ModifyPWDNotify: return new ModifyPWDNotifyResult(eventType, code, data);
            case MsgType.QueryDeviceNetOnlineResponse: return new QueryDeviceNetOnlineResult(eventType, code, data);
            case MsgType.QuerySubDevReportResponse: return new QuerySubDevReportResult(eventType, code, data);
            case MsgType.AppGetSubDeviceListResponse: return new AppGetSubDeviceListResult(eventType, code, data);
            case MsgType.GetSubDevListRecordResponse: return new GetSubDevListRecordResult(eventType, code, data);
            case MsgType.AddSubDeviceResponse: return new AddSubDeviceResult(eventType, code, data);
            case MsgType.DeleteSubDeviceResponse: return new DeleteSubDeviceResult(eventType, code, data);
            case MsgType.ModifyChanNameResponse: return new ModifySubDeviceNameResult(eventType, code, data);
            case MsgType.GetDevSensorListResponse: return new GetDevSensorListResult(eventType, code, data);
            case MsgType.GetAppNewestFromUPSResponse: return new CheckAppVersionResult(eventType, code, data);
            case MsgType.QueryNewerVersionUPSResponse: return new QueryNewerVersionResult(eventType, code, data);
            // LoginResponse and LogoutResponse map to the push registration commands registPush
            // and unRegistPush, not to the account login handled by LoginCGSAResponse above.
            case MsgType.LoginResponse: return new PlatResult(PlatCmd.registPush, eventType, code, data);
            case MsgType.LogoutResponse: return new PlatResult(PlatCmd.unRegistPush, eventType, code, data);
            case MsgType.GetShareUserListResponse: return new GetShareUserListResult(eventType, code, data);
            case MsgType.GetMsgResponse: return new GetMsgResult(eventType, code, data);
            case MsgType.SetReadedResponse: return new PlatResult(PlatCmd.setMsgReaded, eventType, code, data);
            case MsgType.QueryMsgInfoResponse: return new QueryMsgInfoResult(eventType, code, data);
            case MsgType.PushMsgRequest: return new PushMsgResult(eventType, code, data);
            case MsgType.PubMsgReq: return new AiPubMsg(eventType, code, data);
            case MsgType.AddSceneTaskResponse: return new AddSceneTaskResult(eventType, code, data);
            case MsgType.GetSceneTaskListResponse: return new GetSceneTaskListResult(eventType, code, data);
            case MsgType.GetSceneIfExeListResponse: return new GetSceneIfExeListResult(eventType, code, data);
            case MsgType.AddUserPetResponse: return new AddUserPetResult(eventType, code, data);
            case MsgType.GetPetListResponse: return new GetPetListResult(eventType, code, data);
            case MsgType.StoreFaceImageResponse: return new StoreFaceImageResult(eventType, code, data);
            case MsgType.DeleteFaceResponse: return new DeleteFaceResult(eventType, code, data);
            case MsgType.SetFaceBackResponse: return new SetFaceBackResult(eventType, code, data);
            case MsgType.GetRelationListResponse: return new GetRelationListResult(eventType, code, data);
            case MsgType.GetEveryBodyResponse: return new GetEveryBodyResult(eventType, code, data);
            // Unlisted message types return null, so a new reply type needs its own case here
            // before parse produces anything for it.
            default: return null;
        }
    }
}
