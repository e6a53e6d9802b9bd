/*
 * Share list reply for a device, returning the shared user names as plain strings.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class GetShareUserListResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody extends DevResponseBody{
		public List<String> UserList;
	}
}
