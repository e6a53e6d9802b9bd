/*
 * Parses a message list reply into UserInfo2 entries, one per message, copying its ID, device,
 * stamp, time, type and URL.
 */
package com.obravia.platform.api.result;

import app.model.UserInfo2;

import com.obravia.platform.api.response.GetMsgResponse;

import java.util.ArrayList;
import java.util.List;

public class GetMsgResult extends PlatResult {

    protected List<UserInfo2> msgInfos;
    public GetMsgResult(int result, int resultCode, String resultDes) {
        super(PlatCmd.getMsg,result,resultCode,resultDes);
    }
    public List<UserInfo2> getMsgInfos() {
        return msgInfos;
    }
    @Override
    protected void response(String json) {
        GetMsgResponse res = gson.fromJson(json, GetMsgResponse.class);
        // Requires a parsed reply with ResultCode 0 and a body. An absent Msgs list yields an
        // empty list.
        if(res !=null && res.ResultCode ==0 && res.Body!=null) {
            msgInfos  = new ArrayList<>();
            for(int i=0;res.Body.Msgs!=null && i<res.Body.Msgs.size();i++) {
                UserInfo2 en = new UserInfo2();
                GetMsgResponse.Msg nw = res.Body.Msgs.get(i);
                en.msgId = nw.MsgId;
                en.deviceId = nw.DeviceId;
                en.stamp = nw.Stamp;
                en.time = nw.Time;
                en.type = nw.Type;
                en.url = nw.Url;
                // Date is a single body-level value, so every entry from one reply gets the same
                // date.
                en.date = res.Body.Date;
                msgInfos.add(en);
            }
        }
    }

}
