/*
 * Reads the feeder's remaining-food reply: Gson decodes it as GetFeedRemainResponse and
 * feed_remain is copied into feedRemain. The leading base-class argument is fixed at 0.
 */
package app.device.result;

import com.obravia.platform.device.result.GetFeedRemainResult;
import com.obravia.platform.device.ulife.response.GetFeedRemainResponse;

/**
 * 读取余粮的回复(2088/2089，喂食器段)
 */
public class BowlResult extends GetFeedRemainResult {

    public BowlResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetFeedRemainResponse response = gson.fromJson(json, GetFeedRemainResponse.class);
        // If the reply, its Body or its DeviceParam is missing, feedRemain is left as it was.
        if (response != null && response.Body != null && response.Body.DeviceParam != null) {
            feedRemain = response.Body.DeviceParam.feed_remain;
        }
    }
}
