/*
 * Maps the connection-type codes to constants and back.
 */
package app.device.session.conn;

/**
 * 设备连接方式
 */
public enum ConnectStatus {
    UNKNOW(-1), TYPE_TUTK(0), TYPE_P2P(1), TYPE_TCP(2), TYPE_P2P_TCP(3);

    private final int value;

    ConnectStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ConnectStatus fromCode(int code) {
        for (ConnectStatus status : values()) {
            if (status.value == code) {
                return status;
            }
        }
        // Codes that match no constant, such as 7, fall back to UNKNOW, which is also what -1
        // gives.
        return UNKNOW;
    }
}
