/*
 * Upgrade-check reply with HasNewer and isForce flags, the new version, the upgrade server address
 * and port, app and fw strings, and a Des object with its own app and fw.
 */
package com.obravia.platform.api.response;

public class QueryNewerVersionUPSResponse extends BaseResponse{
	public ResponseBody Body;
	public static class ResponseBody
	{
		public String DeviceId;
		public int HasNewer;//: 是否有新版本 1:有新版本，否则返回0
		public String NewVersion;
		public String UpsIp;
		public int UpsPort;
		public String app;
		public String fw;
		public int isForce; //: 是否强制升级 1:是 0:否
		public DesInfo Des;
	}
	public static class DesInfo
	{
		public   String app;
		public   String fw;
	}
}
