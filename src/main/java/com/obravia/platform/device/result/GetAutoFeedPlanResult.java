/*
 * Result of the getAutoFeedPlan device command, holding feed plans as RecordSchedule entries; the
 * getter returns the stored list itself.
 */
package com.obravia.platform.device.result;

import app.device.session.data.RecordSchedule;

import java.util.List;

public class GetAutoFeedPlanResult extends DevResult {

    protected List<RecordSchedule> plans;

    public GetAutoFeedPlanResult(int session, int event, int msgId, String json) {
        super(session, DevCmd.getAutoFeedPlan, event, msgId, json);
    }

    public List<RecordSchedule> getAutoFeedPlans() {
        return plans;
    }
}
