/*
 * Version-check reply describing the available package: its download URL, app and package names,
 * version name and number, and update notes.
 */
package com.obravia.platform.api.response;

public class CheckAppVersionResponse extends BaseResponse{
	public ResponseBody Body;
	public class ResponseBody{
		public String PackageUrl;
		public String AppName;
		public String VersionName;
		public String UpdateDes;
		public String PackageName;
		public int VersionNumber;
	}
}
