package com.zaldefen.ulifeplus.ui.splash.userguide;

/**
 * 用户引导界面 继承自{@link UserGuideActivity}
 */
public class UserGuideActivityCM extends UserGuideActivity {
}
