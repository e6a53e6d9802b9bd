/*
 * Builds command 973 to query the device's files for one day. The payload holds a file type, a day
 * string, a page number, a file name and a direction, each copied unchanged.
 */
package com.obravia.platform.device.ulife.request;

/**
 * 获取记录文件按日
 */
public class GetFileForDayRequest extends UlifeDevRequest {


    public GetFileForDayRequest(String did, int file_type, String a_day, int page_num, String filename, int direction) {
        super(did,973);
        Param param = (Param) Body.DeviceParam;
        param.a_day = a_day;
        param.file_type = file_type;
        param.page_num = page_num;
        // This constructor does not check the filename and direction against each other or against
        // page_num.
        param.filename = filename;
        param.direction = direction;

    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int file_type;
        public String a_day;
        public int page_num;
        public String filename;
        public int direction;
    }
}
