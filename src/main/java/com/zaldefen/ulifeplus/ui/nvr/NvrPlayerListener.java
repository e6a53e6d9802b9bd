package com.zaldefen.ulifeplus.ui.nvr;

import app.device.session.data.DevInfo;

/**
 * nvr 播放页面回调
 *
 */
interface NvrPlayerListener {
    /**
     * 窗口改变
     */
    void onPlayWindowChanged(int playWindow);

    /**
     * 设备状态
     */
    void onDeviceStatus(DevInfo devInfo);

    /**
     * 屏幕大小
     */
    void onScreenTypeChanged(int size);

    /**
     * 录制是否结束
     */
    void onRecordingChanged(boolean isRecording);

}
