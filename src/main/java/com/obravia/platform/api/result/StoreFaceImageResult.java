/*
 * Holds the reply to the store-face-image platform command, copying DeviceId, SaveUrl and IsStore
 * from the parsed response body into public fields.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.StoreFaceImageResponse;

public class StoreFaceImageResult extends PlatResult {

    public String deviceId;


    /**
     * 文件地址
     */
    public String saveUrl;

    public int isStore;


    public StoreFaceImageResult(int event, int responseCode, String json) {
        super(PlatCmd.storeFaceImage, event, responseCode, json);
    }

    /**
     * Returns early on a null parse and skips a missing Body; in either case the three fields keep
     * their defaults of null, null and 0.
     */
    @Override
    protected void response(String json) {
        StoreFaceImageResponse response = gson.fromJson(json, StoreFaceImageResponse.class);
        if (response == null) {
            return;
        }
        StoreFaceImageResponse.ResponseBody body = response.Body;
        if (body != null) {
            this.deviceId = body.DeviceId;
            this.saveUrl = body.SaveUrl;
            this.isStore = body.IsStore;
        }
    }
}
