/*
 * Downloads a demo video through ExperiencePresenter, shows download progress on a ProgressWheel,
 * then plays the file in a VideoView. The presenter calls back through the DownloadView methods,
 * and each of them returns early once onDestroy has set destroyed, because callbacks can still
 * arrive after the screen is gone. onPause saves the playback position and onResume restores it.
 * The restore happens only after a successful download has set videoPath.
 */
package com.zaldefen.ulifeplus.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.ToastUtil;
import com.zaldefen.ulifeplus.views.ProgressWheel;
import com.lzy.okgo.model.Progress;

public class ExperienceActivityCM extends BaseActivity<ExperiencePresenter> implements DownloadView {

    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.progressBar)
    ProgressWheel progressBar;

    /**
     * Set in onDestroy before videoView is nulled, so late presenter callbacks skip touching the
     * views.
     */
    boolean destroyed = false;

    /** Where the demo video is downloaded from (a setting: runs and tests point it at a local server). */
    public static String demoUrl = "http://203.0.113.10:5302/H264/demo_ti_yan_shi_ping.mp4";
    String videoPath = "";
    /**
     * Milliseconds into the video at the last pause taken while playing; zero means there is
     * nothing to restore.
     */
    int savedPosition = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context
                , ExperienceActivityCM.class));
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience_anke;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleRes(R.string.string_experience);
        String url = demoUrl;
        String fileName = "demo_ti_yan_shi_ping.mp4";
        // Results come back through the methods below. A cached, completed file goes straight to
        // onDownloadSucceeded. Otherwise onDownloadPrepared is called first, followed by progress
        // updates.
        presenter.startDownload(url, fileName);
        videoView.setZOrderOnTop(true);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public void backClick(View view) {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void updateProgress(Progress progress) {
        if (destroyed) return;

        if (progressBar.getVisibility() == View.GONE) progressBar.setVisibility(View.VISIBLE);

        float fraction = progress.fraction;

        // The fraction is clamped to the range 0 to 1 so the wheel never passes a full turn. For
        // example, 0.256 gives setProgress(92) and the text "25%", while 1.3 becomes 1 and gives
        // 360 and "100%".
        if (fraction > 1) fraction = 1.0f;

        if (fraction < 0.0) fraction = 0.0f;

        progressBar.setProgress((int) (360 * fraction));

        progressBar.setText((int) (fraction * 100) + "%");

    }

    @Override
    public void onDownloadSucceeded(String path) {
        if (destroyed) return;

        // videoPath is what onResume restarts from.
        videoPath = path;

        videoView.setVideoPath(path);
        videoView.start();

        // The wheel is hidden once playback starts; onDownloadPrepared shows it again for a new
        // download.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadPrepared() {
        if (destroyed) return;

        videoView.setBackgroundColor(Color.BLACK);

        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDownloadFailed() {
        if (destroyed) return;

        ToastUtil.show(this, getString(R.string.download_err), Toast.LENGTH_LONG);
    }

    @Override
    protected void onDestroy() {
        // The background listener keeps running.
        presenter.removeUiListener();

        destroyed = true;

        videoView.stopPlayback();

        videoView = null;

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // If the video is not playing, savedPosition stays zero and onResume leaves the view idle.
        if (videoView.isPlaying()) {
            savedPosition = videoView.getCurrentPosition();

            videoView.stopPlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both a known file and a nonzero position are required. The position is reset afterwards
        // so a later resume without a new save does not seek again.
        if (!TextUtils.isEmpty(videoPath) && savedPosition > 0) {

            videoView.setVideoPath(videoPath);
            videoView.start();
            videoView.seekTo(savedPosition);
            savedPosition = 0;
        }
    }
}
