/*
 * Shows the splash image with a two-second fade from 0.9 to full opacity, then asks the presenter
 * for the base-station address. The presenter later calls back openUserGuide or openLogin to leave
 * the screen. The address request starts when the animation ends, but only if
 * requestBasicPermissions returned true. Otherwise it starts from the permission result with
 * request code 5. onCreate also closes this screen when it is not the root of its task.
 */
package com.zaldefen.ulifeplus.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.ui.splash.userguide.UserGuideActivityCM;
import com.zaldefen.ulifeplus.util.AppManager;
import com.zaldefen.ulifeplus.util.PermissionUtils;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {
    @BindView(R.id.iv_splash)
    ImageView mIvSplash;



    /**
     * Result of requestBasicPermissions, read when the animation ends to decide whether the
     * address request starts from there.
     */
    boolean isFirstRun;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
       isFirstRun = PermissionUtils.requestBasicPermissions(this);

        //渐渐切换动画
        AlphaAnimation anim = new AlphaAnimation(0.9f, 1.0f);
        anim.setDuration(2000);//设置动画持续时间

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When false, nothing happens here and the request is left to
                // onRequestPermissionsResult.
                if (isFirstRun)
                    presenter.requestBsAddress();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //启动动画
        mIvSplash.startAnimation(anim);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppManager.getInstance().setIndex(1);
        setImmersiveMode();
        super.onCreate(savedInstanceState);
        // When another activity already sits below this one in the task, this copy finishes
        // instead of running the splash flow again.
        if (!isTaskRoot()) { // 获取判断 Activity 是否位于任务栈的栈底
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Any other request code is ignored; this path requests the address without checking
            // grantResults, so it proceeds whether or not the permissions were granted.
            case 5: // 权限请求的请求码
                presenter.requestBsAddress();
                break;
        }
    }

    /**
     * Called by the presenter; both callbacks leave this screen through navigateAndFinish.
     */
    @Override
    public void openUserGuide() {
        navigateAndFinish(UserGuideActivityCM.class);
    }

    @Override
    public void openLogin() {
        navigateAndFinish(LoginActivityCM.class);
    }
}
