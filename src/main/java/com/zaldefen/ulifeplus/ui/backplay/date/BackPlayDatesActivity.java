/*
 * Lists the days on which a device has recorded files, for playback. initData builds the no-SD
 * dialog and the list, then asks the presenter for the dates. The presenter answers through
 * showDates or showNoSdDialog. Tapping a day passes its raw day string and the presenter's device
 * id to the type selection screen.
 */
package com.zaldefen.ulifeplus.ui.backplay.date;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.session.data.FileForMonth;
import app.device.session.data.FileForMonth.MonthFileEntry;

import butterknife.BindView;

import com.annke.annkelight1.R;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldefen.ulifeplus.adapter.recycler.BaseRecyclerAdapter;
import com.zaldefen.ulifeplus.adapter.recycler.ViewHolder;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.backplay.type.BackPlayTypesActivity;
import com.zaldefen.ulifeplus.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BackPlayDatesActivity extends BaseActivity<BackPlayDatesPresenter> implements BackPlayDatesView, OnItemClickListener {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.lrv_view)
    LRecyclerView lrvView;

    /**
     * Created in initData; showNoSdDialog uses it without a null check, so initData must run
     * before any result arrives.
     */
    private Dialog noSdDialog;
    private BaseRecyclerAdapter<FileForMonth.MonthFileEntry> listAdapter;
    /**
     * Wraps listAdapter for the LRecyclerView; a data change needs both adapters updated.
     */
    private LRecyclerViewAdapter lrecyclerAdapter;

    /**
     * Launches the CM subclass, not this class, and passes the device id under the
     * "EXTRA_DEVICE_ID" key.
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, BackPlayDatesActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    public void openTypes(String date) {
        BackPlayTypesActivity.start(this, date, presenter.deviceId);
    }

    /**
     * 没有sd卡展示的dialog
     */
    @Override
    public void showNoSdDialog() {
        noSdDialog.show();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rightImg.setVisibility(View.GONE);
        textTitle.setText(R.string.back_play_title);
        View root = LayoutInflater.from(this).inflate(R.layout.layout_no_sd_dialog, null);
        // The dialog's picture depends on the device only when the is_Goslight flag is set.
        if (getResources().getBoolean(R.bool.is_Goslight)) {
            ImageView noSdImage = (ImageView) root.findViewById(R.id.no_sd_image);
            // The characters at index 3 and 4 of the device id choose the picture: "K5" gives
            // no_sd, and anything else gives no_sd_anke. The id must therefore be at least five
            // characters long.
            String subStr = presenter.deviceId.substring(3, 5);
            int iv = "K5".equals(subStr) ? R.drawable.no_sd : R.drawable.no_sd_anke;
            noSdImage.setImageResource(iv);
        }
        Button tv_no_sd_sure_btn = (Button) root.findViewById(R.id
                .tv_no_sd_sure_btn);
        tv_no_sd_sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the dialog closes the whole screen, since there are no dates to show.
                noSdDialog.dismiss();
                finish();
            }
        });
        noSdDialog =
                new AlertDialog.Builder(this, R.style.Dialog_FS).setView(root).create();

        // Starts with no data; rows arrive later through showDates.
        listAdapter = new BaseRecyclerAdapter<FileForMonth.MonthFileEntry>(this, R.layout
                .item_file_dates, null) {

            @Override
            protected void convert(ViewHolder holder, MonthFileEntry fileEntry, int position) {
                // Each row turns the entry's eight-digit year-month-day string into the same date
                // with slashes between the year, month and day.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                Date d = TimeUtils.parseDate(fileEntry.monthTime, sdf);
                String s = TimeUtils.formatDate(d, new SimpleDateFormat("yyyy/MM/dd"));
                holder.setText2(R.id.tv_date, s);
            }
        };
        lrecyclerAdapter = new LRecyclerViewAdapter(listAdapter);
        lrvView.setAdapter(lrecyclerAdapter);
        // Pull-to-refresh and load-more are both off, so the list shows the result of a single
        // query.
        lrvView.setPullRefreshEnabled(false);
        lrvView.setLoadMoreEnabled(false);
        lrvView.setLayoutManager(new LinearLayoutManager(this));
        lrecyclerAdapter.setOnItemClickListener(this);
        // Called last, so that the dialog and both adapters exist before a reply can reach
        // showDates or showNoSdDialog.
        presenter.queryFileDates();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_play_dates_and_types;
    }

    @Override
    public void showDates(List<MonthFileEntry> dateList) {
        // The wrapping adapter is notified too, because the list is attached to it rather than to
        // listAdapter.
        listAdapter.replaceData(dateList);
        lrecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the unformatted yyyyMMdd string, not the slashed text shown in the row.
        String month = listAdapter.getData().get(position).monthTime;
        openTypes(month);
    }
}
