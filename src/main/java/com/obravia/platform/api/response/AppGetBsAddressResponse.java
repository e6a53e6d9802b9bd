package com.obravia.platform.api.response;

import java.util.List;

public class AppGetBsAddressResponse extends BaseResponse{
	public ResponseBody Body;
	/**
	 * The address list is read from ServerList; select an entry by its Type field.
	 */
	public class ResponseBody{
		public String UserName;
		public String CryptKey;
		public int PushType;//推送模式,0:仅TCP,1:仅HTTP,2:TCP优先
		public List<RServer> ServerList;
	}
	/**
	 * One server endpoint, its Type code and its port.
	 */
	public class RServer{
		/*服务类型:
		0:无 
		1:转发接口
		2:SS接口
		3:UL接口
		4:TCP推送通道
		5:UPS升级接口
		其他预留
		*/
		public int Type;
		public String Address;
		public int Port;
	}
}
