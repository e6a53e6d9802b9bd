/*
 * Builds a GetAllAreaInfoRequest carrying an app key. Its Body does not extend SessionBody.
 */
package com.obravia.platform.api.request;

public class GetAllAreaInfoRequest extends Request{

    public GetAllAreaInfoRequest(String AppKey)
    {
        super("GetAllAreaInfoRequest");
        Body data = new Body();
        data.AppKey = AppKey;
        Body = data;
    }

    public class Body  {

        public String AppKey;
    }
}
