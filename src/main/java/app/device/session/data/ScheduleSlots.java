/*
 * Holds the same count, index and flags as RecordSlots, plus start and end ints.
 */
package app.device.session.data;

public class ScheduleSlots {
    public int count;
    public int index;
    public int start;
    public int end;
    public boolean[] flags;
}
