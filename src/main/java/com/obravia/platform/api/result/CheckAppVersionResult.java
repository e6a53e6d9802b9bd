/*
 * Parses the app version check reply into an AppVersion. It holds the app name, package name,
 * version number and name, update notes and package URL.
 */
package com.obravia.platform.api.result;

import app.model.AppVersion;

import com.obravia.platform.api.response.CheckAppVersionResponse;

public class CheckAppVersionResult extends PlatResult {
    protected AppVersion appVersion;

    public CheckAppVersionResult(int result, int resultCode, String resultDes) {
        super(PlatCmd.checkAppVersion,result,resultCode,resultDes);
    }
    public AppVersion getAppVersion() {
        return appVersion;
    }

    @Override
    protected void response(String json) {
        CheckAppVersionResponse res = gson.fromJson(json,CheckAppVersionResponse.class);
        // appVersion is created only for a parsed reply with ResultCode 0 and a body. A null from
        // getAppVersion therefore means no usable version data.
        if(res!=null && res.Body!=null && res.ResultCode ==0) {
            appVersion = new AppVersion();
            appVersion.appName = res.Body.AppName;
            appVersion.packageName = res.Body.PackageName;
            appVersion.versionNumber = res.Body.VersionNumber;
            appVersion.versionName = res.Body.VersionName;
            appVersion.updateDescription = res.Body.UpdateDes;
            appVersion.packageUrl = res.Body.PackageUrl;
        }
    }
}
