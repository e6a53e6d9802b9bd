/*
 * Holds the light timing reply: parserJson reads un_pir_time and un_man_time from the JSON with
 * Gson into pirTime and manualTime, which the two getters expose.
 */
package com.obravia.platform.device.result;

public class GetLightTimeResult extends DevResult {
    public int getManualTime() {
        return manualTime;
    }

    public int getPirTime() {
        return pirTime;
    }

    private int pirTime;
    private int manualTime;

    public GetLightTimeResult(int responseCode, int requestId, int jpegId, String message) {
        super(responseCode, DevCmd.getLightTime, requestId, jpegId, message);
    }

    @Override
    protected void parserJson(String json) {
        // Only a zero response code is parsed; any other code leaves both times at 0.
        if (responseCode == 0) {
            Response mResponse = gson.fromJson(json, Response.class);
            this.pirTime = mResponse.un_pir_time;
            this.manualTime = mResponse.un_man_time;
        }
    }

    class Response {
        public int un_pir_time;
        public int un_man_time;
    }
}
