package app.model;

/** 告警信息 */
public class AlarmInfo {
}
