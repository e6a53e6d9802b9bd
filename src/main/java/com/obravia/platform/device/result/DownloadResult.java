/*
 * Download result that takes its status and progress from the base fields instead of parsing JSON.
 */
package com.obravia.platform.device.result;

public class DownloadResult extends DevResult {

    private int status;

    private int progress;

    public DownloadResult(int session, int event, int msgId, String json) {
        super(session, DevCmd.download, event, msgId, json);
    }

    /**
     * For new DownloadResult(3, 1, 45, json), status becomes 1 and progress 45. They are copied
     * from eventType and responseCode, which the base constructor sets before calling this method.
     */
    @Override
    protected void parserJson(String json) {
        super.parserJson(json);
        status = eventType;
        progress = responseCode;
    }

    public int getDownloadStatus(){
        return status;
    }

    public int getProgress(){
        return progress;
    }
}
