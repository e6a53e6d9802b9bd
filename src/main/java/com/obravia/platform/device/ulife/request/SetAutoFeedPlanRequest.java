/*
 * Builds device request 2068, turning each RecordSchedule into one AutoFeed entry whose week byte
 * packs the schedule's enabled flag and weekdays. The super constructor takes the device id and
 * the code. The constructor then fills the Param found in Body.DeviceParam, which
 * getRequestDeviceParam supplies.
 */
package com.obravia.platform.device.ulife.request;

import app.device.session.conn.DayOfWeek;
import app.device.session.data.RecordSchedule;

import java.util.ArrayList;
import java.util.List;

public class SetAutoFeedPlanRequest extends UlifeDevRequest {
    public SetAutoFeedPlanRequest(String mDeviceId, List<RecordSchedule> recordPlanList) {
        super(mDeviceId, 2068);
        // The cast succeeds only if Body.DeviceParam holds a Param. auto_feed is always set to a
        // new list, so a null or empty plan list leaves an empty list rather than null.
        Param param = (Param) Body.DeviceParam;
        param.auto_feed = new ArrayList<>();
        // The null check sits in the loop condition, so a null list skips the loop without error;
        // entries keep their list order.
        for (int i = 0; recordPlanList != null && i < recordPlanList.size(); i++) {
            RecordSchedule recordPlan = recordPlanList.get(i);
            AutoFeed autoFeed = new AutoFeed();
            autoFeed.hour = recordPlan.startMinute;
            autoFeed.minute = recordPlan.endMinute;
            autoFeed.weight = recordPlan.repeatCount;
            // bit 7 enables the plan, bits 0-6 mark Monday through Sunday
            int week = recordPlan.enabled ? 0x80 : 0x0;
            int day;
            // Each matching day ORs in its bit, so a repeated day changes nothing, and when days
            // is null only the enable bit can be set. Example: enabled with Monday and Sunday
            // gives 0x80 | 0x01 | 0x40 = 0xC1 (193).
            if (recordPlan.days != null) {
                for (DayOfWeek tmpDay : recordPlan.days) {
                    if (DayOfWeek.SUNDAY.equals(tmpDay)) {
                        day = 0x40;
                        week |= day;
                    }
                    if (DayOfWeek.SATURDAY.equals(tmpDay)) {
                        day = 0x20;
                        week |= day;
                    }
                    if (DayOfWeek.FRIDAY.equals(tmpDay)) {
                        day = 0x10;
                        week |= day;
                    }
                    if (DayOfWeek.THURSDAY.equals(tmpDay)) {
                        day = 0x08;
                        week |= day;
                    }
                    if (DayOfWeek.WEDNESDAY.equals(tmpDay)) {
                        day = 0x04;
                        week |= day;
                    }
                    if (DayOfWeek.TUESDAY.equals(tmpDay)) {
                        day = 0x02;
                        week |= day;
                    }
                    if (DayOfWeek.MONDAY.equals(tmpDay)) {
                        day = 0x01;
                        week |= day;
                    }
                }
            }
            autoFeed.week = week;
            param.auto_feed.add(autoFeed);
        }
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        // Returns a fresh empty Param; this return type and the constructor's cast must name the
        // same class.
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public List<AutoFeed> auto_feed;
    }

    class AutoFeed {
        public int hour;
        public int minute;
        public int week;
        public int weight;
    }
}
