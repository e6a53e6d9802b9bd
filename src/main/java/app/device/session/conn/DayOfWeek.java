/*
 * Names the seven weekdays, Monday first, that a RecordSchedule can list in its day set.
 */
package app.device.session.conn;

public enum DayOfWeek {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
