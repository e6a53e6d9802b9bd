/*
 * Holds one alarm or push notification for a device as public fields. The class is Serializable,
 * so it can go through Java object serialization, and toString lists every field for logging.
 */
package app.device.session.data;

import java.io.Serializable;

/**
 * Alarm/push notification info
 */
public class DevAlarmInfo implements Serializable {
    public int pushType;
    public String deviceId;
    public int alarmType;
    public String picUrl;
    public String time;
    public double humitureValue;

    @Override
    public String toString() {
        return "DevAlarmInfo [pushType=" + pushType + ", deviceId=" + deviceId +
               ", alarmType=" + alarmType + ", picUrl=" + picUrl +
               ", time=" + time + ", humitureValue=" + humitureValue + "]";
    }
}
