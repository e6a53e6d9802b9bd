/*
 * Turns the server-address reply into a list of ServerInfo entries plus the crypt key and push
 * type. The type, address and port of each listed server are copied in reply order.
 */
package com.obravia.platform.api.result;

import app.model.ServerInfo;

import com.obravia.platform.api.response.AppGetBsAddressResponse;

import java.util.ArrayList;
import java.util.List;

public class AppGetBsAddressResult extends PlatResult {
    public List<ServerInfo> serverInfos;
    public String cryptKey;
    public int pushType;
	public AppGetBsAddressResult(int result,int resultCode,String resultDes) {
		super(PlatCmd.appGetBSAddress,result,resultCode,resultDes);
	}
	public List<ServerInfo> getServerInfos() {
        return serverInfos;
    }
	
	@Override
	protected void response(String json) {
		AppGetBsAddressResponse res =
				gson.fromJson(json,AppGetBsAddressResponse.class);
		// Nothing is set unless the body has a server list. The result code is not read here, so
		// any reply with a list fills the fields.
		if(res.Body!=null && res.Body.ServerList!=null) {
			cryptKey = res.Body.CryptKey;
			pushType = res.Body.PushType;
			serverInfos = new ArrayList<ServerInfo>();
			List<AppGetBsAddressResponse.RServer> nodes = res.Body.ServerList;
			// An empty ServerList gives an empty, non-null serverInfos.
			for(int i=0;nodes!=null && i<nodes.size();i++) {
				ServerInfo nw = new ServerInfo();
				AppGetBsAddressResponse.RServer temp = nodes.get(i);
				nw.serverType = temp.Type;
				nw.serverAddress = temp.Address;
				nw.serverPort = temp.Port;
				serverInfos.add(nw);
			}
		}
	}
}
