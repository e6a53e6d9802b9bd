/*
 * Maps one push notification to a row of the PushMessage table through ORMLite, with sender uid,
 * detail, name, url, alarm type, display and arrival times and a read flag. Every field except
 * notificationId is a persisted column. Messages compare by display time in descending order.
 */
package com.zaldefen.ulifeplus.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "PushMessage")
public class PushMessage implements  Serializable, Comparable<PushMessage> {
    /**
     * generatedId lets the database assign this key when the row is created, so it need not be set
     * before saving.
     */
    @DatabaseField(generatedId = true, columnName = "_id")
    public int id;
    @DatabaseField(columnName = "uid")
    public String uid;
    @DatabaseField(columnName = "detail")
    public String detail;
    @DatabaseField(columnName = "name")
    public String name;
    @DatabaseField(columnName = "url")
    public String url;
    @DatabaseField(columnName = "alarmType")
    public int alarmType;
    @DatabaseField(columnName = "tsDisplay")
    public long tsDisplay;
    @DatabaseField(columnName = "tsArrived")
    public long tsArrived;
    @DatabaseField(columnName = "isRead")
    public boolean isRead;

    /**
     * It has no DatabaseField, so it is not stored in the table and is lost when a message is
     * reloaded from the database.
     */
    public int notificationId;

    @Override
    public String toString() {
        return "PushMessage{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", detail='" + detail + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", alarmType=" + alarmType +
                ", tsDisplay=" + tsDisplay +
                ", tsArrived=" + tsArrived +
                ", isRead=" + isRead +
                ", notificationId=" + notificationId +
                '}';
    }

    /**
     * 按显示时间倒序排列
     */
    @Override
    public int compareTo(PushMessage pushMessage) {
        // For example, 500 minus 300 gives 200, which is positive, so the method returns -1 and
        // the later message sorts first.
        long minusResult = this.tsDisplay - pushMessage.tsDisplay;

        if (minusResult > 0) {
            return -1;
        } else if (minusResult < 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
