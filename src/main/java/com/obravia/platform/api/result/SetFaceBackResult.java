/*
 * Reads the setFaceBack reply through the nested Response class and stores DeviceId and FaceId
 * when a Body is present. No result code is checked, and faceId stays 0 when there is no Body.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.BaseResponse;

/**
 * 
 * @ClassName: SetFaceBackResult
 * @Description: 上传人脸反馈结果
 *
 */
public class SetFaceBackResult extends PlatResult {
	public String deviceId;
	public int faceId;

	public SetFaceBackResult(int eventType, int code, String json) {
		super(PlatCmd.setFaceBack, eventType, code, json);
	}

	static class Response extends BaseResponse {
		public ResponseBody Body;

		public class ResponseBody {
			public String DeviceId;
			public int FaceId;
		}
	}

	@Override
	protected void response(String json) {
		Response response = gson.fromJson(json, Response.class);
		if (response != null && response.Body != null) {
			deviceId = response.Body.DeviceId;
			faceId = response.Body.FaceId;
		}
	}
}
