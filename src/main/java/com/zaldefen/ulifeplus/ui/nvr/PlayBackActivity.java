/*
 * Collects a playback search (day, start and end time, record type and channel) and opens the
 * record list for it. Each label click asks PlayBackPresenter to show a picker. The picker calls
 * back through the PlayBackView methods here, which update the label and the matching field.
 * Search joins the day and times into start and end strings and passes them, with the device id,
 * channel number and record type, to BackListActivity. The fields start at 00:00 to 23:59, type
 * 255 and channel 1, matching the labels initData sets, and initData sets the day to today.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayBackActivity extends BaseActivity<PlayBackPresenter> implements PlayBackView {
    private String deviceId;
    /**
     * Times are kept as HHmm with no colon; seconds are appended at search.
     */
    private String startTime = "0000";
    private String endTime = "2359";
    private int channelNo = 1;
    /**
     * Code for the first record-type entry; showRecordType maps the later entries.
     */
    private int recordType = 255;
    /**
     * Format for the day label; the compact format below feeds the search string.
     */
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat compactDayFormat = new SimpleDateFormat("yyyyMMdd");
    private String date;
    @BindView(R.id.day_Tv)
    TextView mDayTv;
    @BindView(R.id.from_tv)
    TextView mFromTv;
    @BindView(R.id.to_tv)
    TextView mToTv;
    @BindView(R.id.all_tv)
    TextView mAllTv;
    @BindView(R.id.channel_tv)
    TextView mChannelTv;
    @BindView(R.id.search_tv)
    TextView mSearchTv;
    private StringBuffer startBuffer;
    private StringBuffer endBuffer;

    public static void start(Context context, String deviceId) {
        // Starts the PlayBackActivityCM subclass rather than this class, so that subclass is the
        // activity Android must find declared.
        Intent intent = new Intent(context, PlayBackActivityCM.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_back;
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleRes(R.string.string_playback);
        mDayTv.setText(dayFormat.format(new Date()));
        // Search uses today until a day is picked.
        date = compactDayFormat.format(new Date());
        mFromTv.setText("00:00");
        mToTv.setText("23:59");
        mAllTv.setText(this.getString(R.string.string_all_txt));
        mChannelTv.setText(this.getString(R.string.string_chn1));
    }

    @OnClick({R.id.day_Tv, R.id.from_tv, R.id.to_tv, R.id.all_tv, R.id.channel_tv, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.day_Tv:
                presenter.showDayPicker();
                break;
            case R.id.from_tv:
                presenter.showStartTimePicker();
                break;
            case R.id.to_tv:
                presenter.showEndTimePicker();
                break;
            case R.id.all_tv:
                presenter.showRecordTypePicker();
                break;
            case R.id.channel_tv:
                presenter.showChannelPicker();
                break;
            case R.id.search_tv:
                // Example: start 08:30 and end 23:59 give date+"083000" and date+"235900", each 14
                // characters in yyyyMMddHHmmss form.
                startBuffer = new StringBuffer();
                endBuffer = new StringBuffer();
                startBuffer.append(date).append(startTime).append("00");
                endBuffer.append(date).append(endTime).append("00");
                BackListActivity.start(this, deviceId, channelNo, recordType, startBuffer.toString(), endBuffer.toString());
                break;
        }
    }

    //************** PlayBackView 接口 ****************
    @Override
    public void showDay(Date date) {
        mDayTv.setText(dayFormat.format(date));
        // Both the label and the compact date change, so search uses the picked day.
        this.date = compactDayFormat.format(date);
    }

    @Override
    public void showChannel(String channel, int position) {
        mChannelTv.setText(channel);
        // The picker position is zero-based, so position 0 becomes channel 1.
        channelNo = position + 1;
    }

    @Override
    public void showStartTime(Date date) {
        // The label shows HH:mm while startTime keeps HHmm for the search string; 9:05 gives
        // "09:05" and "0905".
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat format = new SimpleDateFormat("HHmm");
        mFromTv.setText(dateFormat.format(date));
        startTime = format.format(date);
    }

    @Override
    public void showEndTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat format = new SimpleDateFormat("HHmm");
        mToTv.setText(dateFormat.format(date));
        // Same split as showStartTime, stored in endTime.
        endTime = format.format(date);
    }

    @Override
    public void showRecordType(String data, int position) {
        mAllTv.setText(data);
        // Position 0 maps to 255, 1 and 2 both map to 1, and any higher position maps to 3;
        // position 2 sends 1.
        recordType = position == 0 ? 255 : (position == 1 || position == 2) ? 1 : 3;
    }
}
