/*
 * Shows the About screen. Once the base class has bound the views, initData fills in the title and
 * the app's version name. The bound back image returns to the previous screen. The empty intent
 * and click hooks are left for subclasses; AboutActivityCM overrides onClick for its link rows.
 */
package com.zaldefen.ulifeplus.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppManager;

public class AboutActivity extends BaseActivity<AboutPresenter> implements View.OnClickListener {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.tv_versionName)
    TextView mTvVersionName;
    @BindView(R.id.iv_company_info)
    ImageView mIvCompanyInfo;


    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(getString(R.string.about));
        //显示版本号
        String versionName = AppManager.getVersionName();
        mTvVersionName.setText(versionName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }


    /**
     * Empty here; subclasses that register this activity as a click listener on their own views
     * handle those clicks by overriding this method.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Butter Knife routes only the back image to this method; any other view's clicks go through
     * onClick instead.
     */
    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
        }
    }
}
