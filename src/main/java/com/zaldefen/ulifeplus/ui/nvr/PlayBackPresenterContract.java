package com.zaldefen.ulifeplus.ui.nvr;

import com.zaldefen.ulifeplus.base.Presenter;

/**
 * nvr 回放的契约类
 *
 */
interface PlayBackPresenterContract extends Presenter<PlayBackView> {

}
