/*
 * Converts the NVR recorded-file reply from its JSON shape into the app's NvrRecordList.
 * parserJson reads the text with Gson into the Response, FileResponse and TimeResponse classes,
 * then copies each value field by field into a fresh NvrRecordList, one RecFileInfo per file
 * entry, each with start and end TimeInfo objects. getNvrRecFile returns that list; within this
 * class it is set only when a reply with response code 0 is parsed.
 */
package com.obravia.platform.device.result;

import app.device.session.data.NvrRecordList;
import app.device.session.data.RecFileInfo;

import java.util.ArrayList;
import java.util.List;

public class GetNvrRecFileResult extends DevResult {
    public NvrRecordList getNvrRecFile() {
        return recFile;
    }

    public GetNvrRecFileResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getNvrRecFile, requestId, jpegId, message);
    }

    protected NvrRecordList recFile;

    @Override
    protected void parserJson(String json) {
        // Any nonzero response code skips parsing, so recFile keeps its earlier value.
        if (responseCode == 0) {
            Response mResponse = gson.fromJson(json, Response.class);

            // A new list is built on each parse, so a second call replaces the earlier result
            // instead of appending to it.
            recFile = new NvrRecordList();
            recFile.size = mResponse.size;
            recFile.length = mResponse.length;
            recFile.times = mResponse.times;
            recFile.curTime = mResponse.curTime;

            recFile.files = new ArrayList<RecFileInfo>();
            // A missing files array yields an empty list, not null; three entries give three
            // RecFileInfo objects in the same order.
            for (int i = 0; mResponse.files != null && i < mResponse.files.size(); i++) {
                FileResponse fileResponse = mResponse.files.get(i);
                RecFileInfo fileInfo = new RecFileInfo();
                fileInfo.deviceId = fileResponse.deviceId;
                fileInfo.length = fileResponse.length;
                fileInfo.frames = fileResponse.frames;
                fileInfo.channel = fileResponse.channel;
                fileInfo.recordType = fileResponse.recordType;
                fileInfo.fileName = fileResponse.fileName;

                // TimeInfo is an inner class of RecFileInfo, so each instance is created through
                // its fileInfo owner.
                fileInfo.startTime = fileInfo.new TimeInfo();
                fileInfo.startTime.microsecond = fileResponse.startTime.m_microsecond;
                fileInfo.startTime.year = fileResponse.startTime.m_year;
                fileInfo.startTime.month = fileResponse.startTime.m_month;
                fileInfo.startTime.day = fileResponse.startTime.m_day;
                fileInfo.startTime.hour = fileResponse.startTime.m_hour;
                fileInfo.startTime.minute = fileResponse.startTime.m_minute;
                fileInfo.startTime.second = fileResponse.startTime.m_second;

                fileInfo.endTime = fileInfo.new TimeInfo();
                fileInfo.endTime.microsecond = fileResponse.endTime.m_microsecond;
                fileInfo.endTime.year = fileResponse.endTime.m_year;
                fileInfo.endTime.month = fileResponse.endTime.m_month;
                fileInfo.endTime.day = fileResponse.endTime.m_day;
                fileInfo.endTime.hour = fileResponse.endTime.m_hour;
                fileInfo.endTime.minute = fileResponse.endTime.m_minute;
                fileInfo.endTime.second = fileResponse.endTime.m_second;

                recFile.files.add(fileInfo);
            }
        }
    }

    /**
     * Gson fills these classes by matching JSON keys to field names, so size, length, times,
     * curTime and files must keep the reply's spelling.
     */
    class Response {
        public int size;
        public int length;
        public int times;
        public int curTime;
        public List<FileResponse> files;
    }

    class FileResponse {
        public int deviceId;
        public int length;
        public int frames;
        public int channel;
        public int recordType;
        public String fileName;
        public TimeResponse startTime;
        public TimeResponse endTime;
    }

    /**
     * The m_ names mirror the JSON keys; the copy above drops the prefix when filling TimeInfo.
     */
    class TimeResponse {
        public int m_microsecond;
        public int m_year;
        public int m_month;
        public int m_day;
        public int m_hour;
        public int m_minute;
        public int m_second;
    }
}
