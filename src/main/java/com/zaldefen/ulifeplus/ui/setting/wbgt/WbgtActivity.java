/*
 * Hosts three pages in a ViewPager: WbgtFragment, TempFragment and HumFragment, in that order.
 * Three indicator icons and the title follow the page on screen. initData builds the fragment
 * list, which PagerAdapter2 reads for both its count and its items. It then registers the activity
 * as page listener and starts on page 0. onPageSelected keeps the icons and title in step with
 * later swipes.
 */
package com.zaldefen.ulifeplus.ui.setting.wbgt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WbgtActivity extends BaseActivity<WbgtPresenter> implements ViewPager.OnPageChangeListener {
    /**
     * Shared with PagerAdapter2. Its order defines the page positions, so position 1 is
     * TempFragment and position 2 is HumFragment.
     */
    List<Fragment> fragments;
    Fragment humFragment;
    @BindView(R.id.iv_wbgt_1)
    ImageView mIvWbgt1;
    @BindView(R.id.iv_wbgt_2)
    ImageView mIvWbgt2;
    @BindView(R.id.iv_wbgt_3)
    ImageView mIvWbgt3;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    Fragment tempFragment;
    Fragment wbgtFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wbgt;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.fragments = new ArrayList<>();
        this.wbgtFragment = new WbgtFragment();
        this.tempFragment = new TempFragment();
        this.humFragment = new HumFragment();
        this.fragments.add(this.wbgtFragment);
        this.fragments.add(this.tempFragment);
        this.fragments.add(this.humFragment);
        // The list is filled before the adapter is set, because the adapter reads the list
        // directly for its count and its items.
        WbgtActivity.PagerAdapter2 adapter = new WbgtActivity.PagerAdapter2(this.getSupportFragmentManager());
        this.mViewPager.setAdapter(adapter);
        this.mViewPager.addOnPageChangeListener(this);
        // The title and first icon are set by hand because setCurrentItem(0) on a pager already at
        // 0 does not report page 0 as newly selected, so onPageSelected would not run for it.
        this.mTextTitle.setText(R.string.wbgt);
        this.mIvWbgt1.setSelected(true);
        this.mViewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // All icons are cleared first so exactly one is selected for positions 0 to 2. For
        // example, swiping to position 2 shows the humidity alarm title and selects the third
        // icon.
        this.mIvWbgt1.setSelected(false);
        this.mIvWbgt2.setSelected(false);
        this.mIvWbgt3.setSelected(false);
        switch(position) {
            case 0:
                this.mTextTitle.setText(R.string.wbgt);
                this.mIvWbgt1.setSelected(true);
                break;
            case 1:
                this.mTextTitle.setText(R.string.temp_alarm);
                this.mIvWbgt2.setSelected(true);
                break;
            case 2:
                this.mTextTitle.setText(R.string.humidity_alarm);
                this.mIvWbgt3.setSelected(true);
        }

    }

    /**
     * Serves pages straight from the activity's fragment list. getItem relies on the pager asking
     * only for positions below the count that getCount reports.
     */
    class PagerAdapter2 extends FragmentPagerAdapter {
        public PagerAdapter2(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return WbgtActivity.this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return WbgtActivity.this.fragments.get(position);
        }
    }
}
