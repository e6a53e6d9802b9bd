/*
 * Maps the integer codes of recorded-file playback events to constants and back.
 */
package support.core.player.types;

/**
 * 录像文件播放事件
 */
public enum RecEventType {
    AVRetPlayRecTime(0), AVRetPlayRecFinish(1), AVRetPlayRecSeekCapture(2), AVRetPlayRecRecordFinish(3);

    private final int value;

    RecEventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan; a code with no matching constant, such as 4, returns null.
     */
    public static RecEventType fromValue(int value) {
        for (RecEventType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
