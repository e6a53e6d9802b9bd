/*
 * Builds a ModifyPetInfoRequest by copying each pet attribute into a session-carrying body.
 */
package com.obravia.platform.api.request;

public class ModifyPetInfoRequest extends Request {

	public ModifyPetInfoRequest(String userName,int petId,String petName,
			int petType,String petKind,String petAge,float petWeight,String petHobby,
			String petHeadUrl){
		
		super(MsgType.ModifyPetInfoRequest);
		
		Body body = new Body();
		body.UserName = userName;
		body.PetId = petId;
		body.PetName = petName;
		body.PetType = petType;
		body.PetKind = petKind;
		body.PetAge = petAge;
		body.PetWeight = petWeight;
		body.PetHobby = petHobby;
		body.PetHeadUrl = petHeadUrl;
		
		this.Body = body;
	}
	
	public class Body extends SessionBody {
		String UserName;
		int PetId;
		String PetName;
		int PetType;
		String PetKind;
		String PetAge;
		/**
		 * Gson writes this as a JSON number and throws on NaN or infinity, since special
		 * floating-point values are not enabled in toJSON.
		 */
		float PetWeight;
		String PetHobby;
		String PetHeadUrl;
	}
}
