/*
 * Builds an AppGetBSAddressRequest carrying credentials and an array of server types. Its Body
 * does not extend SessionBody.
 */
package com.obravia.platform.api.request;

public class AppGetBSAddressRequest extends Request {

    public AppGetBSAddressRequest(String UserName, String Password, int[] ServerType)
    {
        super("AppGetBSAddressRequest");
        Body data = new Body();
        data.UserName = UserName;
        data.Password = Password;
        // The caller's array is stored as is, not copied.
        data.ServerType = ServerType;
        Body = data;
    }

    public class Body {


        public String UserName;
        public String Password;
        public int[] ServerType;
    }
}
