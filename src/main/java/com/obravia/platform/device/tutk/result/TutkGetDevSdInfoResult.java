/*
 * TUTK variant of the SD-card info result. When responseCode is 0, it copies result and the three
 * sizes, in megabytes according to the field comments, into a new DevSdInfo.
 */
package com.obravia.platform.device.tutk.result;

import app.device.session.data.DevSdInfo;

import com.obravia.platform.device.result.GetDevSdInfoResult;

public class TutkGetDevSdInfoResult extends GetDevSdInfoResult {

    public TutkGetDevSdInfoResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, responseCode, dataType, content);
    }

    @Override
    protected void parserJson(String content) {
        super.parserJson(content);
        if (responseCode == 0) {
            Response response = gson.fromJson(content, Response.class); //解析json数据
            DevSdInfo info = new DevSdInfo();
            this.sdInfo = info;
            info.resultCode = response.result;
            info.totalSize = response.total_size;
            info.freeSize = response.free_size;
            info.usedSize = response.used_size;
        }
    }

    /**
     * The sizes are longs. Used and free sizes are copied as sent, not derived from the total, so
     * the three values need not add up.
     */
    class Response {
        public int result;
        public long total_size; //sd卡总容量 单位是M
        public long free_size; //sd卡剩余容量 单位是M
        public long used_size; //sd卡用户的容量 单位是M
    }
}
