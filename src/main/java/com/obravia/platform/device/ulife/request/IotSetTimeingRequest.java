/*
 * Builds command 8196 that sets one timing entry. The payload carries the pin port, the timing id,
 * a switch value, a time and an optional list of execution rules.
 */
package com.obravia.platform.device.ulife.request;

import java.util.ArrayList;
import java.util.List;

/** 重新设置定时 */
public class IotSetTimeingRequest extends UlifeDevRequest {

    public IotSetTimeingRequest(
            String did,
            int PinPort,
            int timing_id,
            int device_switch,
            int time,
            List<Integer> execution_rule) {
        super(did, 8196);
        IotParam param = (IotParam) Body.DeviceParam;
        param.PinPort = PinPort;
        param.device_switch = device_switch;
        param.time = time;
        // timing_id is stored in the payload as timeID.
        param.timeID = timing_id;
        if (execution_rule != null) {
            // A fresh ArrayList is filled, so later changes to the caller's list do not reach this
            // request. A null list leaves execution_rule null.
            param.execution_rule = new ArrayList<>();
            param.execution_rule.addAll(execution_rule);
        }
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new IotParam();
    }

    class IotParam extends RequestDeviceParam {
        public int PinPort;
        public int timeID;
        public int time;
        public List<Integer> execution_rule;
        public int device_switch;
    }
}
