/*
 * Screen operations the temperature presenter calls: showing settings, reading both limit strings,
 * and filling the limit picker and choosing its selection.
 */
package com.zaldefen.ulifeplus.ui.setting.temp;

import app.device.session.data.TempInfo;

import java.util.List;

interface TempSettingView {
    void showTempInfo(TempInfo info);

    String getLowerTempLimit();

    String getUpperTempLimit();

    void setSelectedIndex(int index);

    void setTempList(List<String> list);

    void setTempRange(String upper, String lower);

    void setTitle(String title);
}
