/*
 * Callbacks the presenter uses to lay out set mode or modify mode.
 */
package com.zaldefen.ulifeplus.ui.devadd.streampsw;

/**
 * 设置视频密码的Activity
 */

interface StreamPswView {
    void initSetPsw();

    void initModifyPsw();
}
