/*
 * Result of the upload command, which reports file-transfer progress.
 */
package com.obravia.platform.device.result;

public class UploadResult extends DevResult {

    public UploadResult(int requestCode, int responseCode, int dataType, String content) {
        super(requestCode, DevCmd.upload, responseCode, dataType, content);
    }

    /**
     * 文件传输进度
     * @return 进度信息
     */
    public int getProgress(){
        return progress;
    }

    private int progress;

    /**
     * Runs the parent parse first, then takes progress from responseCode instead of the JSON body;
     * progress stays 0 until this runs.
     */
    @Override
    protected void parserJson(String content) {
        super.parserJson(content);
        progress=responseCode;
    }
}
