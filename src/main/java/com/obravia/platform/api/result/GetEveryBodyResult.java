/*
 * Parses a reply listing people seen by a device. The device ID, total count and current count are
 * copied from the body. Each listed record becomes an AppStatus holding face ID, current and model
 * image URLs, name, age, sex, back flag, relation, last time and frequency.
 */
package com.obravia.platform.api.result;

import app.model.AppStatus;

import com.obravia.platform.api.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetEveryBodyResult extends PlatResult {
    public String deviceId;
    public int totalNum;
    public int curNum;
    public List<AppStatus> list;

    public GetEveryBodyResult(int result, int resultCode, String resultDes) {
        super(PlatCmd.getEveryBody, result, resultCode, resultDes);
    }

    @Override
    protected void response(String json) {
        Response res = gson.fromJson(json, Response.class);
        // No result code check here; the counts and device ID are set whenever a body exists.
        if (res.Body != null) {
            deviceId = res.Body.DeviceId;
            totalNum = res.Body.TotalNum;
            curNum = res.Body.CurNum;
            // list stays null, not empty, when the reply has no records, so callers must check for
            // null.
            if (res.Body.List != null && res.Body.List.size() > 0) {
                list = new ArrayList<>();
                for (Response.Rel rel : res.Body.List) {
                    AppStatus appStatus = new AppStatus();
                    appStatus.faceId = rel.FaceID;
                    appStatus.curUrl = rel.CurUrl;
                    appStatus.modeUrl = rel.ModeUrl;
                    appStatus.name = rel.Name;
                    appStatus.age = rel.Age;
                    appStatus.sex = rel.Sex;
                    appStatus.isBack = rel.IsBack;
                    appStatus.relation = rel.Relation;
                    appStatus.lastTime = rel.LastTime;
                    appStatus.frequency = rel.Frequency;
                    list.add(appStatus);
                }
            }
        }
    }

    /**
     * Shape Gson decodes this reply into; field names mirror the JSON keys, including FaceID with
     * a capital D.
     */
    static class Response extends BaseResponse {

        public ResponseBody Body;

        class Rel {
            public int FaceID;
            public String CurUrl;
            public String ModeUrl;
            public String Name;
            public int Age;
            public int Sex;
            public int IsBack;
            public String Relation;
            public int Frequency;
            public String LastTime;
        }

        public class ResponseBody {
            public String DeviceId;
            public int TotalNum;
            public int CurNum;
            public List<Rel> List;
        }
    }
}
