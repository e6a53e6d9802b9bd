/*
 * Binds the views of the device settings layout to DevSettingActivity's fields and sends clicks on
 * the tappable rows to its single onClick method; unbind undoes both. The constructor looks up
 * each view by resource id in source. Rows that have a click handler are also kept in a private
 * field of this class, so that unbind can detach their listeners later. Bindings must be cleared
 * at most once, because unbind throws if the target has already been cleared.
 */
package com.zaldefen.ulifeplus.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.views.SettingItemView;

/**
 * Created with the activity and its root view, and held until unbind is called; the activity's
 * bound fields are valid only between these two calls.
 */
public class DevSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind; a null value here is how a second
     * unbind call is detected.
     */
    private DevSettingActivity target;

    /**
     * This field and the fourteen below it each keep one clickable row, and only so that unbind
     * can remove its listener. They match, one for one, the setOnClickListener calls in the
     * constructor.
     */
    private View backImgView;

    private View cloudView;

    private View galleryView;

    private View nightView;

    private View shareView;

    private View wifiSettingView;

    private View devInfoView;

    private View delDevView;

    private View lightTimeView;

    private View moveMotionView;

    private View audioMotionView;

    private View tempAlarmView;

    private View timeSettingView;

    private View soothingMusicView;

    private View alexaView;

    @UiThread
    public DevSettingActivity_ViewBinding(final DevSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent from source, and the
        // description string goes into that message. castView then checks the view's type. The
        // lookup and the cast are split so the raw View can also be kept and given a listener.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        backImgView = view;
        // Butter Knife's debouncing listener drops clicks that come in quick succession, so a
        // double tap reaches onClick once. All rows share the same onClick, which must tell them
        // apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Rows without a click handler use findRequiredViewAsType, which finds and casts in one
        // step and keeps no extra reference here.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);

        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);

        target.mSivCameraSwitch = Utils.findRequiredViewAsType(source, R.id.siv_camera_switch, "field 'mSivCameraSwitch'", SettingItemView.class);

        target.mLlPartCamera = Utils.findRequiredViewAsType(source, R.id.ll_part_camera, "field 'mLlPartCamera'", LinearLayout.class);

        target.mSivPir = Utils.findRequiredViewAsType(source, R.id.siv_pir, "field 'mSivPir'", SettingItemView.class);

        target.mSivMic = Utils.findRequiredViewAsType(source, R.id.siv_mic, "field 'mSivMic'", SettingItemView.class);

        target.mSivNet = Utils.findRequiredViewAsType(source, R.id.siv_net, "field 'mSivNet'", SettingItemView.class);

        target.mLlPartNorMotion = Utils.findRequiredViewAsType(source, R.id.ll_part_nor_motion, "field 'mLlPartNorMotion'", LinearLayout.class);

        // Same lookup, cast, keep and listen steps as the back image. The view stored in cloudView
        // is what unbind later clears.
        view = Utils.findRequiredView(source, R.id.siv_cloud, "field 'mSivCloud' and method 'onClick'");
        target.mSivCloud = Utils.castView(view, R.id.siv_cloud, "field 'mSivCloud'", SettingItemView.class);
        cloudView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // mSivTfRecord gets no listener here; the separate mSivTfRecordClickItem row is bound at
        // the end of the constructor, also without a listener.
        target.mSivTfRecord = Utils.findRequiredViewAsType(source, R.id.siv_tf_record, "field 'mSivTfRecord'", SettingItemView.class);

        view = Utils.findRequiredView(source, R.id.siv_gallery, "field 'mSivGallery' and method 'onClick'");
        target.mSivGallery = Utils.castView(view, R.id.siv_gallery, "field 'mSivGallery'", SettingItemView.class);
        galleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mLlPartTf = Utils.findRequiredViewAsType(source, R.id.ll_part_tf, "field 'mLlPartTf'", LinearLayout.class);

        target.mSivLed = Utils.findRequiredViewAsType(source, R.id.siv_led, "field 'mSivLed'", SettingItemView.class);

        target.mSivMirror = Utils.findRequiredViewAsType(source, R.id.siv_mirror, "field 'mSivMirror'", SettingItemView.class);

        view = Utils.findRequiredView(source, R.id.siv_night, "field 'mSivNight' and method 'onClick'");
        target.mSivNight = Utils.castView(view, R.id.siv_night, "field 'mSivNight'", SettingItemView.class);
        nightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mLlPartHard = Utils.findRequiredViewAsType(source, R.id.ll_part_hard, "field 'mLlPartHard'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.siv_share, "field 'mSivShare' and method 'onClick'");
        target.mSivShare = Utils.castView(view, R.id.siv_share, "field 'mSivShare'", SettingItemView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mLlPartShare = Utils.findRequiredViewAsType(source, R.id.ll_part_share, "field 'mLlPartShare'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.siv_wifi_setting, "field 'mSivWifiSetting' and method 'onClick'");
        target.mSivWifiSetting = Utils.castView(view, R.id.siv_wifi_setting, "field 'mSivWifiSetting'", SettingItemView.class);
        wifiSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.siv_dev_info, "field 'mSivDevInfo' and method 'onClick'");
        target.mSivDevInfo = Utils.castView(view, R.id.siv_dev_info, "field 'mSivDevInfo'", SettingItemView.class);
        devInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mLlPartInfo = Utils.findRequiredViewAsType(source, R.id.ll_part_info, "field 'mLlPartInfo'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.siv_del_dev, "field 'mSivDelDev' and method 'onClick'");
        target.mSivDelDev = Utils.castView(view, R.id.siv_del_dev, "field 'mSivDelDev'", SettingItemView.class);
        delDevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The layout's root container is bound as a field too, so the activity can reach it like
        // any other row.
        target.mActivityDevSetting = Utils.findRequiredViewAsType(source, R.id.activity_dev_setting, "field 'mActivityDevSetting'", LinearLayout.class);

        target.mLlPartCloud = Utils.findRequiredViewAsType(source, R.id.ll_part_cloud, "field 'mLlPartCloud'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.siv_light_time, "field 'mSivLightTime' and method 'onClick'");
        target.mSivLightTime = Utils.castView(view, R.id.siv_light_time, "field 'mSivLightTime'", SettingItemView.class);
        lightTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.siv_move_motion, "field 'mSivMoveMotion' and method 'onClick'");
        target.mSivMoveMotion = Utils.castView(view, R.id.siv_move_motion, "field 'mSivMoveMotion'", SettingItemView.class);
        moveMotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.siv_audio_motion, "field 'mSivAudioMotion' and method 'onClick'");
        target.mSivAudioMotion = Utils.castView(view, R.id.siv_audio_motion, "field 'mSivAudioMotion'", SettingItemView.class);
        audioMotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mLlPartLight = Utils.findRequiredViewAsType(source, R.id.ll_part_light, "field 'mLlPartLight'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.siv_temp_alarm, "field 'mSivTempAlarm' and method 'onClick'");
        target.mSivTempAlarm = Utils.castView(view, R.id.siv_temp_alarm, "field 'mSivTempAlarm'", SettingItemView.class);
        tempAlarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.siv_time_setting, "field 'mSivTimeSetting' and method 'onClick'");
        target.mSivTimeSetting = Utils.castView(view, R.id.siv_time_setting, "field 'mSivTimeSetting'", SettingItemView.class);
        timeSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.siv_soothing_music, "field 'mSivSoothingMusic' and method 'onClick'");
        target.mSivSoothingMusic = Utils.castView(view, R.id.siv_soothing_music, "field 'mSivSoothingMusic'", SettingItemView.class);
        soothingMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Last clickable row; any new clickable row needs its own field, a listener here and a
        // matching pair of lines in unbind.
        view = Utils.findRequiredView(source, R.id.siv_alexa, "field 'mSivAlexa' and method 'onClick'");
        target.mSivAlexa = Utils.castView(view, R.id.siv_alexa, "field 'mSivAlexa'", SettingItemView.class);
        alexaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Final binding; a missing id for this row, like any earlier one, throws before the
        // constructor finishes.
        target.mSivTfRecordClickItem = Utils.findRequiredViewAsType(source, R.id.siv_tf_record_click_item, "field 'mSivTfRecordClickItem'", SettingItemView.class);
    }

    /**
     * Releases the activity's view references and detaches every listener set in the constructor,
     * so that nothing bound here keeps the activity's views alive after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
        DevSettingActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field loop so that a later call fails the check above, even though
        // the local copy is still used below.
        this.target = null;

        // Every field the constructor assigned on the activity is nulled here; a field added to
        // the constructor must also be added to this list.
        target.mBackImg = null;
        target.mTextTitle = null;
        target.mRightImg = null;
        target.mSivCameraSwitch = null;
        target.mLlPartCamera = null;
        target.mSivPir = null;
        target.mSivMic = null;
        target.mSivNet = null;
        target.mLlPartNorMotion = null;
        target.mSivCloud = null;
        target.mSivTfRecord = null;
        target.mSivGallery = null;
        target.mLlPartTf = null;
        target.mSivLed = null;
        target.mSivMirror = null;
        target.mSivNight = null;
        target.mLlPartHard = null;
        target.mSivShare = null;
        target.mLlPartShare = null;
        target.mSivWifiSetting = null;
        target.mSivDevInfo = null;
        target.mLlPartInfo = null;
        target.mSivDelDev = null;
        target.mActivityDevSetting = null;
        target.mLlPartCloud = null;
        target.mSivLightTime = null;
        target.mSivMoveMotion = null;
        target.mSivAudioMotion = null;
        target.mLlPartLight = null;
        target.mSivTempAlarm = null;
        target.mSivTimeSetting = null;
        target.mSivSoothingMusic = null;
        target.mSivAlexa = null;
        target.mSivTfRecordClickItem = null;

        // The anonymous listeners capture the final target parameter, so clearing this.target
        // alone would not release it; each listener is removed from its view before that view's
        // reference is dropped.
        backImgView.setOnClickListener(null);
        backImgView = null;
        cloudView.setOnClickListener(null);
        cloudView = null;
        galleryView.setOnClickListener(null);
        galleryView = null;
        nightView.setOnClickListener(null);
        nightView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        wifiSettingView.setOnClickListener(null);
        wifiSettingView = null;
        devInfoView.setOnClickListener(null);
        devInfoView = null;
        delDevView.setOnClickListener(null);
        delDevView = null;
        lightTimeView.setOnClickListener(null);
        lightTimeView = null;
        moveMotionView.setOnClickListener(null);
        moveMotionView = null;
        audioMotionView.setOnClickListener(null);
        audioMotionView = null;
        tempAlarmView.setOnClickListener(null);
        tempAlarmView = null;
        timeSettingView.setOnClickListener(null);
        timeSettingView = null;
        soothingMusicView.setOnClickListener(null);
        soothingMusicView = null;
        alexaView.setOnClickListener(null);
        alexaView = null;
    }
}
