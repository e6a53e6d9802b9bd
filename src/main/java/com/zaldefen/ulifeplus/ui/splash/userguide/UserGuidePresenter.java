/*
 * Supplies the guide screen's content and its exit. loadGuideImages builds one ImageView per guide
 * drawable, starts a Glide load for each at the given screen size and hands the list to the view
 * at once, so images can finish loading after they are shown. finishGuide stores the current
 * version code, which the splash presenter compares on later launches to skip the guide, then
 * opens the login screen.
 */
package com.zaldefen.ulifeplus.ui.splash.userguide;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户引导界面的Presenter
 */

public class UserGuidePresenter extends BasePresenter<UserGuideView> implements UserGuidePresenterContract {
    /**
     * 加载新手指引的图片,并将图片添加到UserGuideView
     */
    public void loadGuideImages(int screenWidth, int screenHeight) {
        int[] resIds = {R.drawable.user_guide1,
                R.drawable.user_guide2,
                R.drawable.user_guide3};
        List<ImageView> images = new ArrayList<>();
        // A single LayoutParams object is shared by all three images.
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        for (int resId : resIds) {
            ImageView image = new ImageView(activity);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.FIT_XY); //根据宽高拉伸图片适应父布局
            // The drawable is loaded untransformed and without animation, resized to the screen
            // and cached on disk in its resized form; FIT_XY then stretches it to fill the page.
            DrawableRequestBuilder<Integer> request = Glide.with(activity).load(Integer.valueOf(resId));
            request.dontTransform();
            request.override(screenWidth, screenHeight);
            request.dontAnimate();
            request.diskCacheStrategy(DiskCacheStrategy.RESULT);
            request.into(image);
            images.add(image);
        }
        view.showGuideImages(images);
    }

    // 记录当前版本号后进入登录界面
    public void finishGuide() {
        int currentVersion = AppUtils.getVersionCode(activity);
        PrefUtils.putInt(PrefUtils.PreferenceKey.VERSION_CODE, currentVersion);
        navigateTo(LoginActivityCM.class);
    }

    @Override
    public void onResult(String s, DevResult devResult) {

    }

    @Override
    public void onResult(PlatResult platResult) {
    }
}
