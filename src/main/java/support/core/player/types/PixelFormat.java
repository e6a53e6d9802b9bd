/*
 * Maps the integer codes of decode callbacks, covering video and audio data and cache, capture,
 * recording and playback events, to constants and back.
 */
package support.core.player.types;

/**
 * 解码回调的数据格式及缓存、录像事件
 */
public enum PixelFormat {
    YUV420(0), AUDIO(1), TF_CACHE_BUF_FULL(2), TF_CACHE_BUF_IDLE(3), REC_LOADING(4),
    REC_LOAD_SUCCESS(5), TF_CAPTURE_FINISH(6), TF_RECORD_FINISH(7), TF_PLAYBACK_FINISH(8);

    private final int value;

    PixelFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans every constant, so fromValue(5) gives REC_LOAD_SUCCESS and any code not listed gives
     * null, which callers must check.
     */
    public static PixelFormat fromValue(int value) {
        for (PixelFormat format : values()) {
            if (format.value == value) {
                return format;
            }
        }
        return null;
    }
}
