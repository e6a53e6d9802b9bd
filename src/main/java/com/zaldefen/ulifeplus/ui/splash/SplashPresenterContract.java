package com.zaldefen.ulifeplus.ui.splash;

import com.zaldefen.ulifeplus.base.Presenter;

/**
 * 闪屏界面的Presenter接口
 */
interface SplashPresenterContract extends Presenter<SplashView> {
}
