/*
 * Pet list reply for one user: each Pet holds an id, head image URL, name, kind, age as a string,
 * type code, linked feeder id and name, weight as a float, and hobby.
 */
package com.obravia.platform.api.response;

import java.util.List;

public class GetPetListResponse extends  BaseResponse{
    public ResponseBody Body;
    public  class ResponseBody extends SessionResponseBody{
        public String UserName;
        public List<Pet> PetList;
    }

    public class Pet{
            public int PetId;
            public String PetHeadUrl;
            public String PetName;
            public String PetKind;
            public String PetAge;
            public int PetType;
            public String FeederId;
            public String FeederName;
            public float PetWeight;
            public String PetHobby;
    }
}
