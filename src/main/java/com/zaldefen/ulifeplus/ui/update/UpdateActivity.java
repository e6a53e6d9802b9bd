/*
 * Shows the user a newer app version with its release notes, and lets them start the download or
 * dismiss the screen. Callers use start, which packs the UpdateInfo into the intent. handleIntent
 * hands that info to the presenter, and the presenter calls back through UpdateView to fill the
 * two text views. Both buttons go to onViewClicked, which asks the presenter to download or
 * install the package and closes the screen.
 */
package com.zaldefen.ulifeplus.ui.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.entity.UpdateInfo;
import com.zaldefen.ulifeplus.base.BaseActivity;

/**
 * 提示用户更新版本以及更新内容
 * <p>
 * 跳转参考{@link UpdateActivity#start(Activity, UpdateInfo)}
 *
 * @see UpdateActivity#start(Activity, UpdateInfo)
 */
public class UpdateActivity extends BaseActivity<UpdatePresenter> implements UpdateView {

    @BindView(R.id.tv_versionName)
    TextView mTvVersionName;
    @BindView(R.id.tv_updateContent)
    TextView mTvUpdateContent;
    @BindView(R.id.btn_update)
    Button mBtnUpdate;
    @BindView(R.id.btn_nextTime)
    Button mBtnNextTime;

    /**
     * Launches the empty UpdateActivityCM subclass, not this class. The info travels as a
     * serializable extra under the same key that handleIntent reads back, so both sides must keep
     * that key in step.
     */
    public static void start(Activity activity, UpdateInfo info) {
        Intent intent = new Intent(activity, UpdateActivityCM.class);
        intent.putExtra("EXTRA_UPDATE_INFO", info);
        activity.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The presenter pushes the version name and notes back through setVersionName and
        // setUpdateContent as soon as it receives the info.
        presenter.setUpdateInfo((UpdateInfo) intent.getSerializableExtra("EXTRA_UPDATE_INFO"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    public void setVersionName(String versionName) {
        // Appends rather than replaces, so any text the layout already holds stays in front of the
        // version name. A second call would add the name again.
        mTvVersionName.append(versionName);
    }

    @Override
    public void setUpdateContent(String content) {
        mTvUpdateContent.setText(content);
    }

    @OnClick({R.id.btn_update, R.id.btn_nextTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With no break here, a click on update starts the download or install and then also
            // runs the next case, which closes the screen.
            case R.id.btn_update:
                presenter.downloadApk();
            case R.id.btn_nextTime:
                //暂不更新
                onBackPressed();
                break;
        }
    }

}
