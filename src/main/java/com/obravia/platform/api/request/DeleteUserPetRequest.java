/*
 * Builds a DeleteUserPetRequest naming a pet by numeric id for a user.
 */
package com.obravia.platform.api.request;

public class DeleteUserPetRequest extends Request {

    public DeleteUserPetRequest(String userName, int petId) {
        super("DeleteUserPetRequest");
        Body data = new Body();
        data.UserName = userName;
        data.PetId = petId;

        Body = data;
    }


    public class Body extends SessionBody {

        int PetId;
        String UserName;
    }
}
