/*
 * Edits a device's motion detection settings: an on/off switch, a detection level, and a set of
 * selectable items. The presenter loads the stored values and pushes them in through showSettings,
 * and supplies an image path through showDeviceId. Save reads the current widget state back and
 * passes it to presenter.saveMotionDetect. When the user leaves, presenter.isChanged judges those
 * same three values; if they changed, the screen either closes at once or asks whether to save,
 * depending on a boolean resource.
 */
package com.zaldefen.ulifeplus.ui.setting.move;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.views.MotionLevelView;
import com.zaldefen.ulifeplus.views.MoveMotionSelectView;
import com.zaldefen.ulifeplus.views.SettingItemView;

import java.io.File;

public class SettingMoveMotionActivity extends BaseActivity<SettingMoveMotionPresenter>
        implements SettingMoveMotionView, SettingItemView.OnCheckedChangeListener
        , MotionLevelView.MotionLevelChangedListener, MoveMotionSelectView.ItemSelectedListener {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.mlv_move)
    MotionLevelView mMlvMove;
    @BindView(R.id.mmsv_select_view)
    MoveMotionSelectView mMmsvSelectView;
    @BindView(R.id.btn_select_all)
    Button mBtnSelectAll;
    @BindView(R.id.siv_move_switch)
    SettingItemView mSivMoveSwitch;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.tv_move_description)
    TextView mTvMoveDescription;
    @BindView(R.id.iv_selected_view)
    ImageView mIvSelectedView;

    /**
     * Opens the SettingMoveMotionActivityCM subclass rather than this class, with the device id
     * under EXTRA_DEVICE_ID.
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, SettingMoveMotionActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_move_motion;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.setting_move_motion);
        mRightText.setText(R.string.save);
        mRightText.setVisibility(View.VISIBLE);
        mRightImg.setVisibility(View.GONE);
        presenter.loadMotionDetect();
        mSivMoveSwitch.setOnCheckedChangeListener(this);
        mMlvMove.setOnMotionLevelChangedListener(this);
        mMmsvSelectView.setOnViewItemSelectedChangedListener(this);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public void showEnabled(boolean isChecked) {

    }

    @Override
    public void showSettings(boolean isEnable, int motionDetectionLevel, boolean[] detectionInterval) {
        // The values arrive in the same shape that saveSettings and isChanged send back: switch
        // state, level, and one flag per selectable item.
        mSivMoveSwitch.setChecked(isEnable);
        mMlvMove.setLevel(motionDetectionLevel);
        mMmsvSelectView.setSelectedItems(detectionInterval);
    }

    @Override
    public void showDeviceId(String imagePath) {
        // The argument is a local image path, which Glide loads into mIvSelectedView.
        File file = new File(imagePath);
        String cacheKey = "";
        boolean exists = file.exists();
        if (exists) {
            // The file's modification time becomes the Glide signature. A new image written to the
            // same path then gets a new cache key and is loaded afresh instead of being taken from
            // the cache.
            cacheKey += file.lastModified();
        }
        DrawableRequestBuilder<String> load = Glide.with(this).load(imagePath);
        load.placeholder(R.drawable.ic_fg_device_item);
        load.signature(new StringSignature(cacheKey));
        load.crossFade(300);
        // The same device drawable serves while loading and when the load fails, for example when
        // the file is missing.
        load.error(R.drawable.ic_fg_device_item);
        load.into(mIvSelectedView);
        mIvSelectedView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @OnClick({R.id.back_img, R.id.btn_select_all, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.btn_select_all:
                // Toggles the whole set: when every item is selected this clears them all,
                // otherwise it selects them all.
                mMmsvSelectView.setSelectAll(!mMmsvSelectView.isAllSelected());
                break;
            case R.id.right_text:
                saveSettings();
                break;
        }
    }

    private void saveSettings() {
        boolean[] selectedIndex = mMmsvSelectView.getViewItemSelectedStatus();
        // Sends the state shown on screen, not the state that was loaded.
        presenter.saveMotionDetect(mSivMoveSwitch.isChecked(), mMlvMove.getLevel(), selectedIndex);
    }

    @Override
    public void onBackPressed() {
        boolean[] selectedIndex = mMmsvSelectView.getViewItemSelectedStatus();
        // Compares the current widgets with the values the presenter holds. With no change, the
        // normal back handling runs.
        if (presenter.isChanged(mSivMoveSwitch.isChecked(), mMlvMove.getLevel(), selectedIndex)) {
            // When this boolean resource is true, unsaved changes are dropped without asking.
            if (getResources().getBoolean(R.bool.is_voxx)) {
                finish();
                return;
            }
            // Confirming saves through saveSettings; declining finishes without saving.
            AppUtils.showConfirmDialog(this, getString(R.string.save_dialog_title), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveSettings();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(SettingItemView settingItemView, boolean isChecked) {

    }

    @Override
    public void onLevelChanged(View view, int selectLevel) {

    }

    @Override
    public void onSelectionChanged() {

    }
}
