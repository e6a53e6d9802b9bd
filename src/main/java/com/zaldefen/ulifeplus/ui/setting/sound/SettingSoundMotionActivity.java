/*
 * Screen for the audio-detection setting, with an on/off switch and a level control. On start it
 * asks the presenter to load the device's current values, which arrive through showSwitch and
 * showLevel. The save text sends the shown values through the presenter. Back navigation, by key
 * or by the back image, first asks the presenter whether the shown values differ from the last
 * confirmed ones.
 */
package com.zaldefen.ulifeplus.ui.setting.sound;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.views.MotionLevelView;
import com.zaldefen.ulifeplus.views.SettingItemView;

/**
 * 设置音频侦测界面
 */
public class SettingSoundMotionActivity extends BaseActivity<SettingSoundMotionPresenter> implements SoundMotionView,
        SettingItemView.OnCheckedChangeListener, MotionLevelView.MotionLevelChangedListener {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView  mTextTitle;
    @BindView(R.id.siv_sound_switch)
    SettingItemView mSivSoundSwitch;
    @BindView(R.id.mlv_sound)
    MotionLevelView mMlvSound;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.right_text)
    TextView mRightText;

    public static void start(Activity activity, String deviceId)
    {
        // Launches the CM subclass with the device ID extra; handleIntent here reads no extras.
        Intent intent = new Intent(activity, SettingSoundMotionActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_sound;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.setting_audio_motion);
        mRightText.setText(R.string.save);
        // The save text is shown from the start, not only after an edit.
        mRightText.setVisibility(View.VISIBLE);

        //不显示右侧图片
        mRightImg.setVisibility(View.GONE);

        mSivSoundSwitch.setOnCheckedChangeListener(this);
        mMlvSound.setOnMotionLevelChangedListener(this);
        presenter.loadAudioDetect();
    }


    @Override
    public void showSwitch(boolean isOn)
    {
        mSivSoundSwitch.setChecked(isOn);
    }

    @Override
    public void showLevel(int level)
    {
        mMlvSound.setLevel(level);
    }

    @Override
    public void onSaveResult(boolean success)
    {
    }

    /**
     * Either edit shows the save text; the code here never hides it again.
     */
    @Override
    public void onLevelChanged(View view, int level)
    {
        mRightText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(SettingItemView settingItemView, boolean isOn)
    {
        mRightText.setVisibility(View.VISIBLE);
    }

    @OnClick({ R.id.back_img, R.id.right_text })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.right_text:
                // The save text saves directly, without the confirmation dialog.
                saveSoundSettings();
                break;
        }
    }

    /**
     * 设置音频侦测
     */
    private void saveSoundSettings()
    {
        presenter.sendAudioDetect(mSivSoundSwitch.isChecked(), mMlvSound.getLevel());
    }

    @Override
    public void onBackPressed()
    {
        // Compares the shown switch and level with the presenter's last loaded or saved values;
        // before the load replies, those are off and 0.
        if (presenter.hasChanges(mSivSoundSwitch.isChecked(), mMlvSound.getLevel())) {
            // When the is_voxx boolean resource is true, unsaved edits are dropped and the screen
            // closes without asking.
            if( getResources().getBoolean(R.bool.is_voxx)  ){
                finish();
            }else {
                // 提示用户保存
                AppUtils.showConfirmDialog(this, getString(R.string.save_dialog_title), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveSoundSettings();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        } else {
            super.onBackPressed();
        }
    }
}
