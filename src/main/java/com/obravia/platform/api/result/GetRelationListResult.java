/*
 * Parses the getRelationList reply: the base constructor calls response, which copies the Body's
 * device id, total and current counts and each entry's Relation string into public fields. No
 * result code is checked here.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.BaseResponse;

import java.util.List;

/**
 * 
 * @ClassName: GetRelationListResult
 * @Description: 获取人脸关系结果表
 *
 */
public class GetRelationListResult extends PlatResult {
	public String deviceId;
	public int totalNum;
	public int curNum;
	public String[] relation;

	public GetRelationListResult(int eventType, int code, String json) {
		super(PlatCmd.getRelationList, eventType, code, json);
	}

	@Override
	protected void response(String json) {
		Response response = gson.fromJson(json, Response.class);
		if (response.Body != null) {
			deviceId = response.Body.DeviceId;
			totalNum = response.Body.TotalNum;
			curNum = response.Body.CurNum;

			// relation stays null when List is absent or empty; otherwise it holds one string per
			// entry in reply order, so three entries give an array of length 3.
			if (response.Body.List != null && response.Body.List.size() > 0) {
				relation = new String[response.Body.List.size()];
				for (int i = 0; i < response.Body.List.size(); i++) {
					Response.Rel rl = response.Body.List.get(i);
					relation[i] = rl.Relation;
				}
			}

		}
	}

	static class Response extends BaseResponse {
		public ResponseBody Body;

		public class ResponseBody {
			public String DeviceId;
			public int TotalNum;
			public int CurNum;

			public List<Rel> List;
		}

		class Rel {
			public String Relation;
		}
	}
}
