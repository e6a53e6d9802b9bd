/*
 * Reply to adding a pet, returning its PetId with the inherited SessionId.
 */
package com.obravia.platform.api.response;

public class AddUserPetResponse  extends  BaseResponse{
    public ResponseBody Body;
    public class  ResponseBody extends SessionResponseBody{
        public int PetId;
    }
}
