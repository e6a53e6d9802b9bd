/*
 * Lets the lullaby presenter show the loaded list and redraw a row whose selection changed.
 */
package com.zaldefen.ulifeplus.ui.setting.music;

import java.util.List;
import java.util.Map;

public interface SoothingMusicView {

    /***
     * 显示音频列表
     * **/
    void showMusicList(List<Map<SoothingMusicPresenter.SoothingMusicKey, Object>> musicList);

    /****
     * 刷新item
     * **/
    void refreshItem(int index);
}
