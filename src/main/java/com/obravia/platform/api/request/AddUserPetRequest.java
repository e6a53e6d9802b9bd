/*
 * Builds an AddUserPetRequest that copies each pet attribute, plus the user name, into a
 * RequestBody.
 */
package com.obravia.platform.api.request;

public class AddUserPetRequest extends Request {

    public AddUserPetRequest(String userName, String petName, int petType,
                                              String petKind, String petAge, float petWeight, String petHobby, String petHeadUrl) {
        super("AddUserPetRequest");
        RequestBody data = new RequestBody();
        data.UserName = userName;
        data.PetName = petName;
        data.PetType = petType;
        data.PetKind = petKind;
        // Age is sent as a string, while weight is a float and type an int.
        data.PetAge = petAge;
        data.PetWeight = petWeight;
        data.PetHobby = petHobby;
        data.PetHeadUrl = petHeadUrl;
        Body = data;
    }

    /**
     * Field names match the constructor parameters one for one, apart from the capitalized first
     * letter.
     */
    public class RequestBody extends SessionBody {
        public String UserName;
        public String PetName;
        public int PetType;
        public String PetKind;
        public String PetAge;
        public float PetWeight;
        public String PetHobby;
        public String PetHeadUrl;
    }


}
