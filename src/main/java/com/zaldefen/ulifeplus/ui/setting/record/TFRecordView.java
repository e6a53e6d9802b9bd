/*
 * Callbacks the record presenter uses to set the switch and the visibility of the right text.
 */
package com.zaldefen.ulifeplus.ui.setting.record;

interface TFRecordView {
    void setRecordChecked(boolean isChecked);
    void setRightTextHidden(boolean isHidden);
}
