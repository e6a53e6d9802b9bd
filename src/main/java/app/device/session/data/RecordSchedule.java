/*
 * Describes a recording window by start and end minute, with a repeat count, an enabled flag and
 * the set of weekdays it applies to.
 */
package app.device.session.data;

import app.device.session.conn.DayOfWeek;
import java.util.HashSet;

public class RecordSchedule {
    public int startMinute;
    public int endMinute;
    public int repeatCount;
    public boolean enabled;
    public HashSet<DayOfWeek> days;
}
