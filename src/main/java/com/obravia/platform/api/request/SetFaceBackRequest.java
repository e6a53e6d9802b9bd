/*
 * Wraps a face-record update: the constructor copies the device, face id, name and back flag
 * unchanged into a Body and sets it on the inherited field.
 */
package com.obravia.platform.api.request;

public class SetFaceBackRequest extends Request {

	public SetFaceBackRequest(String deviceId, int faceId, String name,
			int backFlag) {
		super("SetFaceBackRequest");
		Body body = new Body();
		body.DeviceId =deviceId;
		body.FaceId =faceId;
		body.Name = name;
		body.BackFlag = backFlag;
		this.Body = body;
	}
	
	class Body extends SessionBody{
		public String DeviceId;
		public int FaceId;
		public String Name;
		public int BackFlag;
	}

}
