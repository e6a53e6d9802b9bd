/*
 * TUTK variant of the video-quality result that, when responseCode is 0, reads quality from the
 * JSON body into videoQuality.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.GetVideoQuailtyResult;

public class TutkGetVideoQuailtyResult extends GetVideoQuailtyResult {

    public TutkGetVideoQuailtyResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, responseCode, dataType, content);
    }

    @Override
    protected void parserJson(String content) {
        super.parserJson(content);
        // Other response codes leave videoQuality as the parent parse set it, and a missing
        // quality key reads as 0.
        if (responseCode == 0) {
            Response response = gson.fromJson(content, Response.class); //解析json数据
            videoQuality = response.quality;
        }
    }

    class Response {
        public int quality; // 清晰度 1: 流畅 2:标清 3: 高清 4: 超清 5: 轻量
    }
}
