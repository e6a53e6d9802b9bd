package app.model;

/**
 * One message of the getMsg reply.
 */
public class UserInfo2 {
    public int msgId;
    public String deviceId;
    public int stamp;
    public String time;
    public String type;
    public String url;
    public String date;
}
