/*
 * Builds a DeleteFaceRequest that names the face by numeric id within a device.
 */
package com.obravia.platform.api.request;

public class DeleteFaceRequest extends Request {

    public DeleteFaceRequest(String deviceId, int faceId) {
        super("DeleteFaceRequest");
        RequestBody data = new RequestBody();
        data.DeviceId = deviceId;
        data.FaceId = faceId;
        Body = data;
    }

    public class RequestBody extends SessionBody{
        public String DeviceId;
        public int FaceId;
    }
}
