/*
 * Runs a screen for saving a stretch of cloud playback video under a name the user picks. The
 * static launcher packs the device id, playback mode, times and an optional cloud address into
 * intent extras, and handleIntent passes that intent to the presenter. initData fills in the
 * default name and start time, then asks the presenter for wheel data, which comes back through
 * showWheels, showSecondWheel and showTimeText. Picking a minute stores it and reloads the second
 * wheel. Save sends the trimmed name to the presenter, and both back paths release presenter
 * resources first.
 */
package com.zaldefen.ulifeplus.ui.cloud.play.savevideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import app.device.session.log.Logger;

import java.util.List;

public class SaveVideoActivity extends BaseActivity<SaveVideoPresenter> implements SaveVideoView {

    @BindView(R.id.back_img)
    ImageView        mBackImg;
    @BindView(R.id.left_text)
    TextView         mLeftText;
    @BindView(R.id.text_title)
    TextView         mTextTitle;
    @BindView(R.id.right_img)
    ImageView        mRightImg;
    @BindView(R.id.right_text)
    TextView         mRightText;
    @BindView(R.id.tool_bar)
    Toolbar          mToolBar;
    @BindView(R.id.tv_save_name_tip)
    TextView         mTvSaveNameTip;
    @BindView(R.id.et_save_name)
    EditText         mEtSaveName;
    @BindView(R.id.tv_save_startTime)
    TextView         mTvSaveStartTime;
    @BindView(R.id.tv_save_continueTime)
    TextView         mTvSaveContinueTime;
    @BindView(R.id.wheelView_minute)
    WheelPicker      mWheelViewMinute;
    @BindView(R.id.wheelView_second)
    WheelPicker      mWheelViewSecond;
    @BindView(R.id.ll_WheelViewRooter)
    LinearLayout     mLlWheelViewRooter;
    @BindView(R.id.rl_save_continueTimeRooter)
    RelativeLayout   mRlSaveContinueTimeRooter;

    /**
     * The intent targets the SaveVideoActivityCM subclass, not this class. curTimestamp goes under
     * the event start key and vodDuration under the event end key. The cloud address extra is
     * added only when it is non-empty, so a null or "" address leaves the key absent.
     */
    public static void startSaveVideo(Activity activity, String strDeviceId, int backPlayMode, long indicateTime, long curTimestamp, long vodDuration, String backPlayAddress) {
        Intent intent = new Intent(activity, SaveVideoActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", strDeviceId);
        intent.putExtra("EXTRA_SAVE_VIDEO_BACKPLAY_MODE", backPlayMode);
        intent.putExtra("EXTRA_SAVE_VIDEO_INDICATE_TIME", indicateTime);
        intent.putExtra("EXTRA_SAVE_VIDEO_CAMERA_EVENT_START_TIME", curTimestamp);
        intent.putExtra("EXTRA_SAVE_VIDEO_CAMERA_EVENT_END_TIME", vodDuration);
        if (!TextUtils.isEmpty(backPlayAddress)) {
            intent.putExtra("EXTRA_CLOUD_PLAY_INFO", backPlayAddress);
        }
        activity.startActivity(intent);
    }

    @Override
    public void showTimeText(String vodDurationText) {
        mTvSaveContinueTime.setText(vodDurationText);
        //显示默认的名称
        String videoSaveRelativeName = presenter.getDefaultSaveName();
        setSaveName(videoSaveRelativeName);
    }

    public void setSaveName(String videoName) {
        mEtSaveName.setText(videoName);
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter.setExtraInfo(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The screen stays on while this page is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(getString(R.string.save));
        String videoSaveGenerateName = presenter.getDefaultSaveName();
        mEtSaveName.setText(videoSaveGenerateName);
        // This places the cursor after the default name, so typing appends to it instead of
        // inserting before it.
        mEtSaveName.setSelection(mEtSaveName.getText().length());
        String startSaveTime = presenter.getStartTimeText();
        mTvSaveStartTime.setText(startSaveTime);
        presenter.loadDefaultWheelViewData();
        //指定时间,设置不可点击
        if (!presenter.useDefaultIndicateTime) {
            mRlSaveContinueTimeRooter.setEnabled(false);
        }
    }

    @Override
    public void showSecondWheel(List<String> secondWheelList, int secondIndex) {
        // Wrap-around scrolling is on only for lists of 7 or more entries. A 5-entry list, for
        // example, stops at its first and last items.
        mWheelViewSecond.setCyclic(secondWheelList.size() >= 7);
        mWheelViewSecond.setData(secondWheelList);
        mWheelViewSecond.setSelectedItemPosition(secondIndex);
    }

    @Override
    public void showWheels(List<String> minuteWheelList, List<String> secondWheelList, int minuteIndex, int secondIndex) {
        Logger.log("SaveVideoActivity", "setDataToView >>> minuteList.size()=" + minuteWheelList.size() + " >>> secondList.size()=" + secondWheelList.size());
        Logger.log("SaveVideoActivity", "setDataToView >>> minutePosition=" + minuteIndex + " >>> secondPosition=" + secondIndex);
        mWheelViewMinute.setCyclic(minuteWheelList.size() >= 7);
        mWheelViewSecond.setCyclic(secondWheelList.size() >= 7);
        mWheelViewMinute.setData(minuteWheelList);
        mWheelViewSecond.setData(secondWheelList);
        //WheelView初始化选择状态
        mWheelViewMinute.setSelectedItemPosition(minuteIndex);
        mWheelViewSecond.setSelectedItemPosition(secondIndex);
        mWheelViewMinute.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                Logger.log("SaveVideoActivity", "mWheelViewMinute >>> onItemSelected >>> position=" + position + " >>> Object=" + data);
                // Both wheels hold List<String> data, so the selected item is always a String.
                String minuteSel = (String) data;
                presenter.setMinute(minuteSel);
                //重新加载秒数据
                presenter.reloadSecondWheelViewData();
            }
        });
        mWheelViewSecond.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                Logger.log("SaveVideoActivity", "mWheelViewSecond >>> onItemSelected >>> position=" + position + " >>> Object=" + data);
                String secondSel = (String) data;
                presenter.setSecond(secondSel);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_save_video;
    }

    @Override
    public void onBackPressed() {
        // Resources are released before the activity finishes. back_img also routes through here,
        // so both ways out release them.
        presenter.releaseResources();
        super.onBackPressed();
    }

    @OnClick({R.id.back_img, R.id.right_text, R.id.rl_save_continueTimeRooter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.right_text:
                // Surrounding whitespace is trimmed from the name before the presenter sees it.
                String saveName = AppUtils.getTrimmedText(mEtSaveName);
                presenter.saveVideo(saveName);
                break;
            case R.id.rl_save_continueTimeRooter:
                // isShown is also false when an ancestor is hidden, and in that case the panel is
                // set to VISIBLE.
                mLlWheelViewRooter.setVisibility(mLlWheelViewRooter.isShown() ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
