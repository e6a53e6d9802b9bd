/*
 * Navigation callbacks the splash presenter uses to leave the splash screen.
 */
package com.zaldefen.ulifeplus.ui.splash;

/**
 * 闪屏界面的View接口
 */
interface SplashView {

    void openUserGuide();

    void openLogin();
}
