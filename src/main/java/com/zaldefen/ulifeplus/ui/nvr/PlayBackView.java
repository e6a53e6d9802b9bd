package com.zaldefen.ulifeplus.ui.nvr;

import java.util.Date;

/**
 * nvr 回放主页
 *
 */
interface PlayBackView {

    /**
     * 设置展示时间
     */
    void showDay(Date date);

    /**
     * 设置频道
     */
    void showChannel(String name, int channelNo);

    /**
     * 设置开始时间
     */
    void showStartTime(Date date);

    /**
     * 设置结束时间
     */
    void showEndTime(Date date);

    /**
     * 录像类型
     */
    void showRecordType(String data, int position);
}
