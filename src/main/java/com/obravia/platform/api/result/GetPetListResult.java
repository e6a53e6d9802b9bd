/*
 * Parses the pet list reply into the user name and one ChannelInfo per pet. Each entry holds
 * feeder ID and name plus the pet's ID, name, type, kind, age, weight, hobby and head image URL.
 */
package com.obravia.platform.api.result;

import app.model.ChannelInfo;

import com.obravia.platform.api.response.GetPetListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetPetListResult extends PlatResult {
    public String userName;
    public List<ChannelInfo> petInfoList;
    public GetPetListResult(int result,int resultCode,String resultDes) {
        super(PlatCmd.getPetList,result,resultCode,resultDes);
    }

    @Override
    protected void response(String json) {
        GetPetListResponse res = gson.fromJson(json,GetPetListResponse.class);
        // Gated first on responseCode, then on Body; if either check fails, userName and
        // petInfoList stay null.
        if(responseCode==0) {
            if(res.Body!=null) {
                userName = res.Body.UserName;
                // Created before the loop, so a body without PetList still gives an empty,
                // non-null list.
                petInfoList =new ArrayList<>();
                for(int i=0;res.Body.PetList!=null && i<res.Body.PetList.size();i++) {
                    GetPetListResponse.Pet pet = res.Body.PetList.get(i);
                    ChannelInfo pt = new ChannelInfo();
                    pt.feederId = pet.FeederId;
                    pt.feederName = pet.FeederName;
                    pt.petAge = pet.PetAge;
                    pt.petHeadUrl = pet.PetHeadUrl;
                    pt.petHobby = pet.PetHobby;
                    pt.petId = pet.PetId;
                    pt.petKind = pet.PetKind;
                    pt.petName = pet.PetName;
                    pt.petType = pet.PetType;
                    pt.petWeight = pet.PetWeight;
                    petInfoList.add(pt);
                }
            }
        }
    }

}
