/*
 * Callback through which the presenter hands the guide images to the screen.
 */
package com.zaldefen.ulifeplus.ui.splash.userguide;

import android.widget.ImageView;

import java.util.List;

/**
 * 用户引导界面的View接口
 */
interface UserGuideView {


    void showGuideImages(List<ImageView> images);

}
