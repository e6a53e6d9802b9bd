package com.zaldefen.ulifeplus.ui.nvr;

import com.zaldefen.ulifeplus.base.Presenter;

/**
 * nvr播放页面的通用方法
 *
 */
interface NvrSingleContract extends Presenter<NvrPlayerListener> {
}
