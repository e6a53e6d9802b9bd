/*
 * Builds a BindPetFeederRequest linking a pet id to a feeder id and feeder name for a user.
 */
package com.obravia.platform.api.request;

public class BindPetFeederRequest extends Request {

    public BindPetFeederRequest(String UserName, int PetId, String FeederId, String FeederName)
    {
        super("BindPetFeederRequest");
        RequestBody data = new RequestBody();

        data.UserName = UserName;
        data.PetId = PetId;
        data.FeederId = FeederId;
        data.FeederName = FeederName;

        Body = data;
    }

    public class RequestBody extends SessionBody {
        public String UserName;
        /**
         * PetId is numeric, while FeederId is a string.
         */
        public int PetId;
        public String FeederId;
        public String FeederName;
    }
}
