/*
 * Display callbacks the presenter drives: the chosen length text, plus minute and second wheel
 * choices with their selected indexes.
 */
package com.zaldefen.ulifeplus.ui.cloud.play.savevideo;

import java.util.List;

public interface SaveVideoView {

    /**
     * 显示选择的时长
     */
    void showTimeText(String text);

    /**
     * 显示滚轮数据
     */
    void showWheels(List<String> listMinute, List<String> listSecond, int minute, int second);
    /**
     * 显示秒滚轮数据
     */
    void showSecondWheel(List<String> listSecond,int second);
}
