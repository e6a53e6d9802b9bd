/*
 * Turns the automatic feeding plan reply into a list of RecordSchedule entries, one per auto_feed
 * element, in reply order. Each entry's week byte is split into an enable flag and a set of days.
 */
package app.device.result;

import app.device.session.conn.DayOfWeek;
import app.device.session.data.RecordSchedule;

import com.obravia.platform.device.result.GetAutoFeedPlanResult;
import com.obravia.platform.device.ulife.response.GetAutoFeedPlanResponse;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 读取自动喂食计划的回复(2070/2071)：SetAutoFeedPlanRequest 写法的逆过程
 */
public class FeedSettingResult extends GetAutoFeedPlanResult {

    public FeedSettingResult(int reqId, int code, String body) {
        super(0, reqId, code, body);
    }

    @Override
    protected void parserJson(String json) {
        GetAutoFeedPlanResponse response = gson.fromJson(json, GetAutoFeedPlanResponse.class);
        if (response == null || response.Body == null || response.Body.DeviceParam == null) {
            return;
        }
        // A DeviceParam without auto_feed yields an empty list, whereas a missing DeviceParam
        // leaves plans untouched.
        plans = new ArrayList<>();
        if (response.Body.DeviceParam.auto_feed == null) {
            return;
        }
        for (GetAutoFeedPlanResponse.Info feed : response.Body.DeviceParam.auto_feed) {
            RecordSchedule plan = new RecordSchedule();
            // hour, minute and weight are copied as they are into startMinute, endMinute and
            // repeatCount.
            plan.startMinute = feed.hour;
            plan.endMinute = feed.minute;
            plan.repeatCount = feed.weight;
            // bit 7 enables the plan, bits 0-6 are Monday to Sunday
            plan.enabled = (feed.week & 0x80) != 0;
            plan.days = new HashSet<>();
            for (DayOfWeek day : DayOfWeek.values()) {
                // Example: week 0x85 sets enabled and adds the days with ordinals 0 and 2.
                if ((feed.week & (1 << day.ordinal())) != 0) {
                    plan.days.add(day);
                }
            }
            plans.add(plan);
        }
    }
}
