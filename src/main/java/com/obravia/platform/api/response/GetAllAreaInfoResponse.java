/*
 * Area list reply in which each Area names its parent through ParentAreaId.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class GetAllAreaInfoResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody{
		public List<Area> AreaList;
	}
	public class Area{
		public String AreaId;
		public String AreaName;
		public String ParentAreaId;
	}
}
