/*
 * Builds a request sent under the message name GetAppNewestFromUPSRequest, carrying an app name
 * and package name. Its Body does not extend SessionBody.
 */
package com.obravia.platform.api.request;

public class CheckAppVersionRequest extends Request {

    public CheckAppVersionRequest(String AppName, String PackageName) {
        super("GetAppNewestFromUPSRequest");
        Body data = new Body();
        data.AppName = AppName;
        data.PackageName = PackageName;

        Body = data;
    }


    public class Body  {

        public String AppName;
        public String PackageName;
    }
}
