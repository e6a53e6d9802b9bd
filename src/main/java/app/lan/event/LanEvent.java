/*
 * Carries the type of a LAN command and its result code to whoever handles LAN results.
 */
package app.lan.event;

/**
 * 局域网命令的结果事件
 */
public class LanEvent {

    public enum EventType {
        release, setDeviceWifi, setDeviceAp
    }

    public static class ResultCode {
        /**
         * The code field holds success or failure, but it is a plain int, so other values are not
         * rejected.
         */
        public static final int success = 0;
        public static final int failure = -1;
    }

    public EventType eventType;
    public int resultCode;

    public LanEvent(EventType eventType, int resultCode) {
        this.eventType = eventType;
        this.resultCode = resultCode;
    }
}
