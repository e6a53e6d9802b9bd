/*
 * Settings screen for one device. It binds its rows with ButterKnife, registers itself as the
 * checked-change listener of the toggle rows, and asks the presenter to load the settings and the
 * record duration. The presenter answers through DevSettingView: showDevice shows or hides each
 * block and row from the device's DevCap, and the set...Enabled callbacks tick the switches.
 * Tapping a row opens the matching sub-screen for presenter.deviceId, and flipping a switch sends
 * the new state to the presenter. A null DevCap gets the non-owner layout, with most blocks
 * hidden.
 */
package com.zaldefen.ulifeplus.ui.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.cloud.pay.PackageOrderActivity;
import com.zaldefen.ulifeplus.ui.setting.alexa.AlexaActivityCM;
import com.zaldefen.ulifeplus.ui.setting.devinfo.DevInfoActivity;
import com.zaldefen.ulifeplus.ui.setting.gallery.GalleryActivity;
import com.zaldefen.ulifeplus.ui.setting.light.SettingLightActivity;
import com.zaldefen.ulifeplus.ui.setting.move.SettingMoveMotionActivity;
import com.zaldefen.ulifeplus.ui.setting.music.SoothingMusicActivity;
import com.zaldefen.ulifeplus.ui.setting.night.SettingNightActivity;
import com.zaldefen.ulifeplus.ui.setting.share.ShareActivity;
import com.zaldefen.ulifeplus.ui.setting.sound.SettingSoundMotionActivity;
import com.zaldefen.ulifeplus.ui.setting.temp.TempSettingActivity;
import com.zaldefen.ulifeplus.ui.setting.time.TimeSettingActivity;
import com.zaldefen.ulifeplus.ui.setting.wifi.onlineconfig.ConfigWifiActivity;
import com.zaldefen.ulifeplus.views.SettingItemView;

import app.device.session.log.Logger;

public class DevSettingActivity extends BaseActivity<DevSettingPresenter> implements DevSettingView, SettingItemView.OnCheckedChangeListener {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.siv_dev_info)
    SettingItemView mSivDevInfo;
    @BindView(R.id.siv_wifi_setting)
    SettingItemView mSivWifiSetting;
    @BindView(R.id.siv_del_dev)
    SettingItemView mSivDelDev;
    @BindView(R.id.ll_part_info)
    LinearLayout mLlPartInfo;
    /**
     * mLlPartCloud binds tv_part_cloud and mLlPartShare binds ll_part_cloud. showDevice and
     * showNotOwner go by the field names, so changing either layout id changes which block those
     * calls show or hide.
     */
    @BindView(R.id.tv_part_cloud)
    LinearLayout mLlPartCloud;
    @BindView(R.id.tv_part_camera)
    LinearLayout mLlPartCamera;
    @BindView(R.id.tv_part_light)
    LinearLayout mLlPartLight;
    @BindView(R.id.tv_part_hard)
    LinearLayout mLlPartHard;
    @BindView(R.id.ll_part_tf)
    LinearLayout mLlPartTf;

    @BindView(R.id.siv_camera_switch)
    SettingItemView mSivCameraSwitch;
    @BindView(R.id.siv_pir)
    SettingItemView mSivPir;
    @BindView(R.id.siv_mic)
    SettingItemView mSivMic;
    @BindView(R.id.siv_net)
    SettingItemView mSivNet;
    @BindView(R.id.siv_tf_record)
    SettingItemView mSivTfRecord;
    @BindView(R.id.siv_share)
    SettingItemView mSivShare;
    @BindView(R.id.activity_dev_setting)
    LinearLayout mActivityDevSetting;
    @BindView(R.id.siv_cloud)
    SettingItemView mSivCloud;
    @BindView(R.id.siv_gallery)
    SettingItemView mSivGallery;
    @BindView(R.id.siv_led)
    SettingItemView mSivLed;
    @BindView(R.id.siv_mirror)
    SettingItemView mSivMirror;
    @BindView(R.id.siv_light_time)
    SettingItemView mSivLightTime;
    @BindView(R.id.siv_soothing_music)
    SettingItemView mSivSoothingMusic;
    @BindView(R.id.ll_part_cloud)
    LinearLayout mLlPartShare;
    @BindView(R.id.siv_tf_record_click_item)
    SettingItemView mSivTfRecordClickItem;
    @BindView(R.id.siv_time_setting)
    SettingItemView mSivTimeSetting;
    @BindView(R.id.ll_part_nor_motion)
    LinearLayout mLlPartNorMotion;
    @BindView(R.id.siv_move_motion)
    SettingItemView mSivMoveMotion;
    @BindView(R.id.siv_audio_motion)
    SettingItemView mSivAudioMotion;
    @BindView(R.id.siv_night)
    SettingItemView mSivNight;
    @BindView(R.id.siv_alexa)
    SettingItemView mSivAlexa;
    @BindView(R.id.siv_temp_alarm)
    SettingItemView mSivTempAlarm;

    /**
     * Launches DevSettingActivityCM rather than this class, with the device id in the
     * EXTRA_DEVICE_ID extra. Screens opened this way therefore get the subclass's changes to
     * showDevice.
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, DevSettingActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.setting);
        mRightImg.setVisibility(View.GONE);
        // Seven toggle rows report to onCheckedChanged. The other rows are plain click targets
        // handled by onClick.
        mSivCameraSwitch.setOnCheckedChangeListener(this);
        mSivPir.setOnCheckedChangeListener(this);
        mSivMic.setOnCheckedChangeListener(this);
        mSivNet.setOnCheckedChangeListener(this);
        mSivTfRecord.setOnCheckedChangeListener(this);
        mSivLed.setOnCheckedChangeListener(this);
        mSivMirror.setOnCheckedChangeListener(this);


        // The first call looks up the device and, for the owner, requests its params, capability
        // and info; the second requests the record duration.
        presenter.loadDeviceSettings();
        presenter.requestRecordDuration();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_setting;
    }

    /**
     * Every listed id is routed here. Back closes the screen, delete asks for confirmation first,
     * and the other rows open a sub-screen.
     */
    @OnClick({
            R.id.back_img,
            R.id.siv_dev_info, R.id.siv_wifi_setting, R.id.siv_del_dev,
            R.id.siv_soothing_music, R.id.siv_time_setting,
            R.id.siv_share, R.id.siv_cloud, R.id.siv_gallery, R.id.siv_light_time, R.id.siv_move_motion, R.id.siv_audio_motion, R.id.siv_alexa,
            R.id.siv_night, R.id.siv_temp_alarm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            case R.id.siv_share://分享 点击时跳转至分享界面
                ShareActivity.start(this, presenter.deviceId);
                break;
            case R.id.siv_dev_info:
                DevInfoActivity.start(this, presenter.deviceId);
                break;
            case R.id.siv_wifi_setting:
                ConfigWifiActivity.start(this, presenter.deviceId);
                break;
            case R.id.siv_del_dev:
                // Unbinding happens only from the dialog's positive button; cancel just closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.notice_care);
                builder.setMessage(R.string.sure_delete_device);
                builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.unbindDevice();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;

            case R.id.siv_cloud://跳转到套餐购买页
                PackageOrderActivity.start(this, presenter.deviceId);
                break;
            case R.id.siv_gallery://相册
                GalleryActivity.start(this, presenter.deviceId);
                break;

            case R.id.siv_light_time:
                SettingLightActivity.launch(this, presenter.deviceId);
                break;

            case R.id.siv_move_motion:
                SettingMoveMotionActivity.start(this, presenter.deviceId);
                break;
            case R.id.siv_audio_motion:
                SettingSoundMotionActivity.start(this, presenter.deviceId);
                break;
            case R.id.siv_temp_alarm:
                TempSettingActivity.start(this, presenter.deviceId);
                break;
            case R.id.siv_time_setting:
                TimeSettingActivity.launch(this, presenter.deviceId);
                break;
            case R.id.siv_alexa:
                // The Alexa screen is started without the device id, unlike every other row here.
                startActivity(new Intent(this, AlexaActivityCM.class));
                break;
            case R.id.siv_night:
                SettingNightActivity.startSettingNight(this, presenter.deviceId);
                break;
            case R.id.siv_soothing_music:
                SoothingMusicActivity.launch(this, presenter.deviceId);
                break;
        }
    }

    @Override
    public void showDevice(Device device, DevCap devcap) {
        // With no capabilities, showNotOwner hides every optional block. Then only the share and
        // info blocks are shown again, and time setting is hidden.
        if (devcap == null) {
            showNotOwner();
            mLlPartShare.setVisibility(View.VISIBLE);
            mLlPartInfo.setVisibility(View.VISIBLE);
            mSivTimeSetting.setVisibility(View.GONE);
        } else {
            boolean isSupportAlexaSkills=devcap.isSupportAlexaSkills;
            Log.e("isSupportLullaby", "isSupportAlexaSkills>>>" + devcap.isSupportAlexaSkills);
            if (devcap.hasLightFlag || devcap.isSupportLullaby||isSupportAlexaSkills) //光感设置、安抚音乐或Alexa 均没有时，这个菜单不显示
            {
                mLlPartLight.setVisibility(View.VISIBLE);
                // Inside a block that is shown, each row still follows its own flag. For example,
                // with only isSupportLullaby set, the block shows just the soothing music row.
                mSivLightTime.setVisibility(devcap.hasLightFlag ? View.VISIBLE : View.GONE);
                Logger.i("lm1106", "Device.name= " + device.deviceName + " , Device.productType= " + device.productType
                        + "  isSupportAlexaSkills ? " + device.getDevCap().isSupportAlexaSkills);

                mSivSoothingMusic.setVisibility(devcap.isSupportLullaby ? View.VISIBLE : View.GONE);

                mSivAlexa.setVisibility(devcap.isSupportAlexaSkills ? View.VISIBLE : View.GONE);
                //accessed by the third party
                mSivAlexa.setTitleText("Accessed by the third party");
                // The Alexa row's title and icon are replaced whenever this block is shown, even
                // when that row itself is hidden.
                mSivAlexa.setIconResource(R.drawable.ic_setting_access);
            } else {
                //光感设置、安抚音乐和Alexa都不支持的情况
                mLlPartLight.setVisibility(View.GONE);
            }


            if (devcap.hasMotionDetection || devcap.hasVoiceDetection || devcap.hasPir || devcap.hasTemp) //移动侦测、音频侦测、PIR或温度 均没有，不显示这个菜单块
            {
                mLlPartNorMotion.setVisibility(View.VISIBLE);
                // Same pattern here: the PIR switch and the temperature alarm row also follow
                // their own flags.
                mSivMoveMotion.setVisibility(devcap.hasMotionDetection ? View.VISIBLE : View.GONE);
                mSivAudioMotion.setVisibility(devcap.hasVoiceDetection ? View.VISIBLE : View.GONE);
                mSivPir.setVisibility(devcap.hasPir ? View.VISIBLE : View.GONE);
                mSivTempAlarm.setVisibility(devcap.hasTemp ? View.VISIBLE : View.GONE);
            } else {
                //以上侦测都不支持的情况
                mLlPartNorMotion.setVisibility(View.GONE);
            }

            // When either switch is supported, only the two rows are set; the camera block keeps
            // whatever visibility it already had.
            if (!devcap.isSupportCamSw && !devcap.isSupportMicSw) {
                mLlPartCamera.setVisibility(View.GONE);
            } else {
                mSivCameraSwitch.setVisibility(devcap.isSupportCamSw ? View.VISIBLE : View.GONE);
                mSivMic.setVisibility(devcap.isSupportMicSw ? View.VISIBLE : View.GONE);
            }
            // The TF record switch follows hasSdCard alone, apart from the block checks.
            mSivTfRecord.setVisibility(devcap.hasSdCard ? View.VISIBLE : View.GONE);
            // The hardware block is hidden only when all three hold: no LED switch, no night
            // vision, and productType 2. For example, productType 2 with LED support shows the
            // block with the LED row and hides mirror. Any other productType shows the block and
            // the mirror row even when both flags are false.
            if (!devcap.isSupportLedSw && !devcap.hasNightVison && device.productType == 2) {
                mLlPartHard.setVisibility(View.GONE);
            } else {
                mLlPartHard.setVisibility(View.VISIBLE);
                mSivLed.setVisibility(devcap.isSupportLedSw ? View.VISIBLE : View.GONE);
                mSivNight.setVisibility(devcap.hasNightVison ? View.VISIBLE : View.GONE);
                mSivMirror.setVisibility(device.productType == 2 ? View.GONE : View.VISIBLE);
            }
            // Time setting follows isSupportTimeZone here; the null branch always hides it.
            mSivTimeSetting.setVisibility(devcap.isSupportTimeZone ? View.VISIBLE : View.GONE);
            // Cloud visibility comes from the presenter's device, not from devcap.
            mLlPartCloud.setVisibility(presenter.device.isSuportCloud ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        // Text from the presenter is shown as the cloud row's right-hand text.
        mSivCloud.setRightText(message);
    }

    /**
     * This flag drives only the device-info row's indicator. It is the same flag the net switch
     * sends to the presenter through applyFlag.
     */
    @Override
    public void applyFlag(boolean isApplyFlag) {
        //true---应用-----显示
        mSivDevInfo.setIndicatorVisibility(isApplyFlag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCamEnabled(boolean isEnabled) {
        mSivCameraSwitch.setChecked(isEnabled);
    }

    @Override
    public void setMicEnabled(boolean isEnabled) {
        mSivMic.setChecked(isEnabled);
    }

    @Override
    public void setLedEnabled(boolean isEnabled) {
        mSivLed.setChecked(isEnabled);
    }

    /**
     * onCheckedChanged maps this switch to the light switch.
     */
    @Override
    public void setTfRecordEnabled(boolean isEnabled) {
        mSivTfRecord.setChecked(isEnabled);
    }

    @Override
    public void setPirEnabled(boolean isEnabled) {
        mSivPir.setChecked(isEnabled);
    }

    /**
     * The mirror switch carries the video mode state, and onCheckedChanged sends it back through
     * setVideoMode.
     */
    @Override
    public void setVideoModeEnabled(boolean isEnabled) {
        mSivMirror.setChecked(isEnabled);
    }

    @Override
    public void showNotOwner() {
        mLlPartLight.setVisibility(View.GONE);
        mLlPartCamera.setVisibility(View.GONE);
        mLlPartCloud.setVisibility(View.GONE);
        mLlPartHard.setVisibility(View.GONE);
        mSivTfRecord.setVisibility(View.GONE);
        mLlPartInfo.setVisibility(View.GONE);
        mSivTfRecordClickItem.setVisibility(View.GONE);
        mLlPartShare.setVisibility(View.GONE);
        mLlPartNorMotion.setVisibility(View.GONE);
    }


    @Override
    public void onCheckedChanged(SettingItemView view, boolean isChecked) {
        // Each toggle passes its new state straight to the matching presenter setter, and siv_net
        // feeds applyFlag. Other ids are ignored.
        switch (view.getId()) {
            case R.id.siv_camera_switch://摄像头切换
                presenter.setCamSwitch(isChecked);
                break;
            case R.id.siv_mic://MIC切换
                presenter.setMicSwitch(isChecked);
                break;
            case R.id.siv_tf_record: //灯光开关
                presenter.setLightSwitch(isChecked);
                break;
            case R.id.siv_mirror: //视频模式 已 镜像 模式进行切换
                presenter.setVideoMode(isChecked);
                break;
            case R.id.siv_led:
                presenter.setLedSwitch(isChecked);
                break;
            case R.id.siv_pir:
                presenter.setPirDetect(isChecked);
                break;
            case R.id.siv_net:
                presenter.applyFlag(isChecked);
                break;
        }
    }

    @Override
    public void showRecordDuration(int duration) {

    }
}
