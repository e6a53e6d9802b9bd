/*
 * Shows a screen for one recording day where the user picks photos or videos, then opens the file
 * list for that choice. start puts the day and a device id into the intent and launches the CM
 * subclass. handleIntent reads the day back, and initData shows it as the title. A tap on either
 * row turns into a numeric type that openFileList passes on with the presenter's device id.
 */
package com.zaldefen.ulifeplus.ui.backplay.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.DateUtils;
import com.zaldefen.ulifeplus.ui.backplay.file.BackPlayFileListActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BackPlayTypesActivity extends BaseActivity<BackPlayTypesPresenter> {



    @BindView(R.id.photo_rl)
    RelativeLayout photoRl;
    @BindView(R.id.video_rl)
    RelativeLayout videoRl;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.right_text)
    TextView rightText;


    /**
     * Day string in yyyyMMdd form, read from the intent extra before initData parses it.
     */
    private String fileDay;

    public static void start(Activity activity, String fileDay,String deviceId) {
        Intent intent = new Intent(activity, BackPlayTypesActivityCM.class);
        intent.putExtra("EXTRA_FILE_DAY", fileDay);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_play_types;
    }

    @Override
    protected void handleIntent(Intent intent) {
        fileDay = intent.getStringExtra("EXTRA_FILE_DAY");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Parses the yyyyMMdd day and reformats it with slashes, as yyyy/MM/dd, for the title.
        Date date = DateUtils.parseDate(fileDay, new SimpleDateFormat("yyyyMMdd"));
        String newDate = DateUtils.formatDate(date, new SimpleDateFormat("yyyy/MM/dd"));
        textTitle.setText(newDate);
        // The shared header's right icon and text are hidden because this screen has no action
        // there.
        rightImg.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
    }

    @OnClick({R.id.photo_rl, R.id.video_rl})
    public void onClick(View view) {
        int type;
        switch (view.getId()) {
            case R.id.photo_rl:
                // Photos map to type 1 and videos to type 0; any other id returns without opening
                // anything.
                type = 1;
                break;
            case R.id.video_rl:
                type = 0;
                break;
            default:
                return;
        }

        openFileList(type,fileDay);
    }

    public void openFileList(int type,String day) {
        // The device id comes from the presenter, not from the extra that handleIntent reads.
        BackPlayFileListActivity.start(type, day, presenter.deviceId,this);
    }
}
