/*
 * Connects the PlayActivity layout to the activity's fields, covering player, toolbar, PTZ,
 * add-device list and side-panel views, and removes that connection on unbind. Construction finds
 * each view by resource id under source, checks its class and stores it in the matching field on
 * target. Clickable views also get a debouncing listener that calls target.onClick, and the
 * binding keeps its own reference to each so the listener can be removed later. unbind clears the
 * activity's fields first and then strips the listeners, and it refuses to run a second time.
 */
package com.zaldefen.ulifeplus.ui.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.annke.annkelight1.R;
import com.zaldefen.media.player.MultiVideoPlayView;
import com.zaldefen.ulifeplus.views.EnableLinearLayout;
import com.zaldefen.ulifeplus.views.PtzWheelView;
import com.zaldefen.ulifeplus.views.StateButton;
import com.zaldefen.ulifeplus.views.TalkSendStatusView;
import com.zaldefen.ulifeplus.views.VideoQualityView;

public class PlayActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written. A null here means unbind has already run.
     */
    private PlayActivity target;

    /**
     * Saved view references, one per clickable view, used only by unbind. They are needed because
     * unbind nulls the activity's fields before it detaches listeners.
     */
    private View viewBackImg;

    private View viewRightImg;

    private View viewPlayBackFile;

    private View viewPlayRecord;

    private View viewPlayPtz;

    private View viewVideoQuality;

    private View viewAudio;

    private View viewCapture;

    private View viewSoothingMusic;

    private View viewChangeScreen;

    /**
     * Must be called on the main thread. If an id is absent under source, or its view is not of
     * the field's class, the lookup throws an exception quoting the description string. Fields set
     * before that point keep their values.
     */
    @UiThread
    public PlayActivity_ViewBinding(final PlayActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are looked up as a plain View first and cast afterwards. This keeps the
        // uncast reference for the saved field and the listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
        target.mBackImg = butterknife.internal.Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        viewBackImg = view;
        // The debouncing listener drops a second click that lands before its re-enable post has
        // run on the main thread, so one quick double tap produces a single onClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All listening views share this one onClick entry point, so the activity decides
                // what to do from v's id.
                target.onClick(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which looks up and type-checks
        // in one step and keeps no extra reference here.
        target.mTextTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.right_img, "field 'mRightImg' and method 'onClick'");
        target.mRightImg = butterknife.internal.Utils.castView(view, R.id.right_img, "field 'mRightImg'", ImageView.class);
        viewRightImg = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The player view is bound as a plain field. Any interaction with it goes through the
        // activity, not through a listener set here.
        target.mMutilViewPlayView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mutil_view_play_view, "field 'mMutilViewPlayView'", MultiVideoPlayView.class);
        target.mRlPlay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ibtn_play_back_file, "field 'mIbtnPlayBackFile' and method 'onClick'");
        target.mIbtnPlayBackFile = butterknife.internal.Utils.castView(view, R.id.ibtn_play_back_file, "field 'mIbtnPlayBackFile'", ImageButton.class);
        viewPlayBackFile = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ibtn_play_record, "field 'mIbtnPlayRecord' and method 'onClick'");
        target.mIbtnPlayRecord = butterknife.internal.Utils.castView(view, R.id.ibtn_play_record, "field 'mIbtnPlayRecord'", ImageButton.class);
        viewPlayRecord = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ibtn_play_ptz, "field 'mIbtnPlayPtz' and method 'onClick'");
        target.mIbtnPlayPtz = butterknife.internal.Utils.castView(view, R.id.ibtn_play_ptz, "field 'mIbtnPlayPtz'", ImageButton.class);
        viewPlayPtz = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_video_quality, "field 'mTvVideoQuality' and method 'onClick'");
        target.mTvVideoQuality = butterknife.internal.Utils.castView(view, R.id.tv_video_quality, "field 'mTvVideoQuality'", VideoQualityView.class);
        viewVideoQuality = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlPlayCtrl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_play_ctrl, "field 'mLlPlayCtrl'", LinearLayout.class);
        target.mToolBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        // Audio and capture get click listeners, while the speaker button bound between them does
        // not.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sb_audio, "field 'mSbAudio' and method 'onClick'");
        target.mSbAudio = butterknife.internal.Utils.castView(view, R.id.sb_audio, "field 'mSbAudio'", StateButton.class);
        viewAudio = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a listener, so taps on speaker never reach onClick through this binding.
        target.mSbSpeaker = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sb_speaker, "field 'mSbSpeaker'", StateButton.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.sb_capture, "field 'mSbCapture' and method 'onClick'");
        target.mSbCapture = butterknife.internal.Utils.castView(view, R.id.sb_capture, "field 'mSbCapture'", StateButton.class);
        viewCapture = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlPlaySpeakContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_play_speak_content, "field 'mLlPlaySpeakContent'", LinearLayout.class);
        // The field name suggests a content container, but the cast requires the view with this id
        // to be a PtzWheelView. A layout that puts another view class under this id makes binding
        // throw.
        target.mRlPlayPtzContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_play_ptz_content, "field 'mRlPlayPtzContent'", PtzWheelView.class);
        target.mFlPlayBottomContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fl_play_bottom_content, "field 'mFlPlayBottomContent'", FrameLayout.class);
        target.mTalkStatusView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.talk_status_view, "field 'mTalkStatusView'", TalkSendStatusView.class);
        target.mRlDevSwitch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_dev_switch, "field 'mRlDevSwitch'", RelativeLayout.class);
        target.mTvCameraStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_camera_status, "field 'mTvCameraStatus'", TextView.class);
        target.mLlPtzRooter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_ptz_rooter, "field 'mLlPtzRooter'", LinearLayout.class);
        // The id must match the layout resource name exactly, including its mixed case, or the
        // lookup fails.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_soothingMusic, "field 'mIvSoothingMusic' and method 'onClick'");
        target.mIvSoothingMusic = butterknife.internal.Utils.castView(view, R.id.iv_soothingMusic, "field 'mIvSoothingMusic'", ImageView.class);
        viewSoothingMusic = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlRightCtrl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_right_ctrl, "field 'mLlRightCtrl'", LinearLayout.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_change_screen, "field 'mIvChangeScreen' and method 'onClick'");
        target.mIvChangeScreen = butterknife.internal.Utils.castView(view, R.id.iv_change_screen, "field 'mIvChangeScreen'", ImageView.class);
        viewChangeScreen = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlRightMusic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_right_music, "field 'mLlRightMusic'", LinearLayout.class);
        // The add-device list and its container are bound as plain fields. The adapter and layout
        // manager are not set here.
        target.mRvAddDev = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_add_dev, "field 'mRvAddDev'", RecyclerView.class);
        target.mLlAddDevContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_add_dev_content, "field 'mLlAddDevContent'", LinearLayout.class);
        // These three containers are bound by type only. None gets a listener here, even though
        // the PTZ and video quality controls inside them do.
        target.mLlPlayPtz = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_play_ptz, "field 'mLlPlayPtz'", EnableLinearLayout.class);
        target.mLlVideoQuality = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_video_quality, "field 'mLlVideoQuality'", EnableLinearLayout.class);
        target.mLlPlayCallback = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_play_callback, "field 'mLlPlayCallback'", EnableLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first call left target
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so this binding no longer points at the activity even if
        // a later line throws.
        this.target = null;

        // Every field set by the constructor is nulled, including those without listeners. This
        // lets the views go once the layout is discarded. Activity code that reads them after this
        // gets null.
        target.mBackImg = null;
        target.mTextTitle = null;
        target.mRightImg = null;
        target.mMutilViewPlayView = null;
        target.mRlPlay = null;
        target.mIbtnPlayBackFile = null;
        target.mIbtnPlayRecord = null;
        target.mIbtnPlayPtz = null;
        target.mTvVideoQuality = null;
        target.mLlPlayCtrl = null;
        target.mToolBar = null;
        target.mSbAudio = null;
        target.mSbSpeaker = null;
        target.mSbCapture = null;
        target.mLlPlaySpeakContent = null;
        target.mRlPlayPtzContent = null;
        target.mFlPlayBottomContent = null;
        target.mTalkStatusView = null;
        target.mRlDevSwitch = null;
        target.mTvCameraStatus = null;
        target.mLlPtzRooter = null;
        target.mIvSoothingMusic = null;
        target.mLlRightCtrl = null;
        target.mIvChangeScreen = null;
        target.mLlRightMusic = null;
        target.mRvAddDev = null;
        target.mLlAddDevContent = null;
        target.mLlPlayPtz = null;
        target.mLlVideoQuality = null;
        target.mLlPlayCallback = null;

        // Listeners come off through the saved view references, because the activity's fields are
        // already null. Each listener captures target, so a view still holding one would keep the
        // activity reachable.
        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
        viewRightImg.setOnClickListener(null);
        viewRightImg = null;
        viewPlayBackFile.setOnClickListener(null);
        viewPlayBackFile = null;
        viewPlayRecord.setOnClickListener(null);
        viewPlayRecord = null;
        viewPlayPtz.setOnClickListener(null);
        viewPlayPtz = null;
        viewVideoQuality.setOnClickListener(null);
        viewVideoQuality = null;
        viewAudio.setOnClickListener(null);
        viewAudio = null;
        viewCapture.setOnClickListener(null);
        viewCapture = null;
        viewSoothingMusic.setOnClickListener(null);
        viewSoothingMusic = null;
        viewChangeScreen.setOnClickListener(null);
        // Dropping the last saved view leaves this binding holding no views and no activity.
        viewChangeScreen = null;
    }
}
