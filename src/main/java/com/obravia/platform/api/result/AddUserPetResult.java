/*
 * Parses the add-user-pet reply and keeps the new pet ID.
 */
package com.obravia.platform.api.result;

import com.obravia.platform.api.response.AddUserPetResponse;

public class AddUserPetResult extends PlatResult {

    public int petId;
    public AddUserPetResult(int result, int resultCode, String resultDes) {
        super(PlatCmd.addUserPet,result,resultCode,resultDes);
    }

    @Override
    protected void response(String json) {
        AddUserPetResponse res
                =gson.fromJson(json,AddUserPetResponse.class);
        // When responseCode is nonzero or Body is missing, petId stays at its default 0.
        if(responseCode==0 && res.Body!=null) {
            petId = res.Body.PetId;
        }
    }
}
