/*
 * Reply to storing a face image, echoing the device id, the save URL and the IsStore flag.
 */
package com.obravia.platform.api.response;

public class StoreFaceImageResponse extends BaseResponse{
	public ResponseBody Body ;
	public class ResponseBody
	{
		public String DeviceId;
		public String SaveUrl ;
		public  int IsStore;
	}
}
