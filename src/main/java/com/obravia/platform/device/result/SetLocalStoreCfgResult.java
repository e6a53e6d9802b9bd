/*
 * Result of the setLocalStoreCfg command, whose JSON reply carries a storage type, a time value
 * and a result code that are copied into three int fields.
 */
package com.obravia.platform.device.result;

import android.text.TextUtils;

public class SetLocalStoreCfgResult extends DevResult{

    protected int resultCode;
    protected int localType;
    protected int utctime;

    public SetLocalStoreCfgResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, DevCmd.setLocalStoreCfg, responseCode, dataType, content);
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Returns localType, which comes from the c_type key of the reply.
     */
    public int getType(){
        return localType;
    }

    public int getUtctime(){
        return utctime;
    }

    /**
     * Null or empty content returns early and leaves all three fields at 0; otherwise the keys
     * c_type, utctime and result map to localType, utctime and resultCode, and Gson reads any
     * absent key as 0.
     */
    @Override
    protected void parserJson(String content) {
        if (TextUtils.isEmpty(content))return;
        Response response=gson.fromJson(content,Response.class);
        if (response!=null){
            localType=response.c_type;
            utctime=response.utctime;
            resultCode=response.result;
        }
    }

    @Override
    public String toString() {
        return "SetLocalStoreCfgResult [resultCode=" + resultCode + ", localType=" + localType + ", utctime=" + utctime + "]";
    }

    public static class Response{
        public int c_type;
        public int utctime;
        public int result;
        @Override
        public String toString() {
            return "Response [c_type=" + c_type + ", utctime=" + utctime + ", result=" + result + "]";
        }
    }
}
