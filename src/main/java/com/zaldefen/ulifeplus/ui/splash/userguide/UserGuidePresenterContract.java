package com.zaldefen.ulifeplus.ui.splash.userguide;

import com.zaldefen.ulifeplus.base.Presenter;

/**
 * 用户引导界面的Presenter接口
 */
interface UserGuidePresenterContract extends Presenter<UserGuideView> {
}
