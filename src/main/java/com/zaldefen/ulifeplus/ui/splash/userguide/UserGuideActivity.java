/*
 * Shows the first-run guide as swipeable full-screen images with a dot indicator and a start
 * button. initData passes the screen size to the presenter, which builds the images and hands them
 * back through showGuideImages. That method wires up the adapter, the indicator and a page
 * listener. The listener shows the start button on the last page and hides it on the others, and a
 * tap on the button asks the presenter to finish the guide.
 */
package com.zaldefen.ulifeplus.ui.splash.userguide;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 用户引导界面
 */
public class UserGuideActivity extends BaseActivity<UserGuidePresenter> implements UserGuideView {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;
    @BindView(R.id.btn_start)
    Button mBtnStart;
    /**
     * Created in showGuideImages and null until the presenter delivers the images.
     */
    ImagePagerAdapter pagerAdapter;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The screen size lets the presenter load each image at the display's dimensions.
        Point screenSize = AppUtils.getScreenSize(this);
        presenter.loadGuideImages(screenSize.x, screenSize.y);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_guide;
    }

    @Override
    public void showGuideImages(List<ImageView> images) {
        pagerAdapter = new ImagePagerAdapter(images);
        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager);
        // Registered so the indicator's dots follow any change to the adapter's data set.
        pagerAdapter.registerDataSetObserver(mIndicator.getDataSetObserver());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With the presenter's three images, position 2 shows the button and positions 0
                // and 1 hide it; the isShown checks skip redundant visibility changes.
                if (position == pagerAdapter.getCount() - 1) {
                    if (mBtnStart.isShown()) {
                        return;
                    }
                    mBtnStart.setVisibility(View.VISIBLE);
                } else {
                    if (mBtnStart.isShown()) {
                        // INVISIBLE rather than GONE keeps the button's space in the layout.
                        mBtnStart.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveMode();
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_start)
    public void onClick() {//点击开始跳入登录界面
        presenter.finishGuide();
    }
}
