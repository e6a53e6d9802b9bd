/*
 * Lists the recordings of one NVR channel of one type within a time range, and opens a tapped file
 * in BackPlayActivity. start() packs the query into intent extras, handleIntent reads them back,
 * and initData registers this activity on the device connection before sending getNvrRecFile. The
 * answer arrives in onResult, which hands it to handleRecFileResult to update the empty, loading
 * and retry views and fill the list through RecordAdapter. The retry button reconnects and sends
 * the same query again, and onDestroy removes the listener.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.session.data.NvrRecordList;
import app.device.session.data.RecFileInfo;
import app.device.session.listen.OnResultListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annke.annkelight1.R;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetNvrRecFileResult;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class BackListActivity extends BaseActivity implements OnResultListener, View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.emptyview)
    TextView mEmptyview;
    @BindView(R.id.btn_retry)
    Button mBtnRetry;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    /**
     * The channel, type and time strings come from the intent and are passed unchanged to every
     * getNvrRecFile call.
     */
    private int channel;
    private int recordType;
    private String startTime;
    private String endTime;
    /**
     * Shared by the adapter. addRecFiles appends to it and nothing here clears it, so each
     * successful response adds to what is shown.
     */
    private List<RecFileInfo> recordFiles;

    private RecordAdapter adapter;
    private Device device;
    private String deviceId;

    @Override
    protected void handleIntent(Intent intent) {
        // These keys must match the ones written by start(). Missing integers default to 0, and
        // missing strings come back as null.
        deviceId = intent.getStringExtra("deviceId");
        channel = intent.getIntExtra("channel", 0);
        recordType = intent.getIntExtra("type", 0);
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Expects the intent's deviceId to be present in DeviceManager's list, because the
        // connection calls below dereference device.
        device = DeviceManager.getInstance().findDeviceById(deviceId);
        setTitleRes(R.string.string_playback);
        mBtnRetry.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        showLoadingState();
        recordFiles = new ArrayList<>();
        // The listener is registered before the request goes out, so the reply cannot arrive with
        // no one listening.
        device.getConnection().addOnResultListener(this);
        device.getConnection().getNvrRecFile(channel, recordType, startTime, endTime);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_list;
    }

    public static void start(Context c, String uid, int channel, int type, String startTime, String endTime) {
        // Launches the BackListActivityCM subclass rather than this class.
        Intent i = new Intent(c, BackListActivityCM.class);
        i.putExtra("deviceId", uid);
        i.putExtra("channel", channel);
        i.putExtra("type", type);
        i.putExtra("startTime", startTime);
        i.putExtra("endTime", endTime);
        c.startActivity(i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_retry:
                // Retry reconnects and sends the file query again.
                showLoadingState();
                // Reconnects on channel argument 0 first, then repeats the original query with the
                // stored parameters.
                device.getConnection().connect(0);
                device.getConnection().getNvrRecFile(channel, recordType, startTime, endTime);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (device != null) {
            // Unregisters so that the connection stops delivering results to a destroyed activity.
            device.getConnection().removeOnResultListener(this);
        }
    }

    @Override
    public void onResult(String devId, DevResult devResult) {
        DevResult.DevCmd devCmd = devResult.getDevCmd();
        // Only getNvrRecFile replies are handled. All other device commands are ignored.
        if (DevResult.DevCmd.getNvrRecFile == devCmd) {
            GetNvrRecFileResult r = (GetNvrRecFileResult) devResult;
            NvrRecordList list = r.getNvrRecFile();
            handleRecFileResult(r.getResponseCode(), r);
        }
    }

    /**
     * Code 0 hides the whole empty and loading layer, shows the count and appends the files. For
     * example, list.size 5 shows the search-number string followed by 5. Any other code brings
     * back the empty layer with the retry button visible and shows a toast.
     */
    private void handleRecFileResult(int code, GetNvrRecFileResult result) {
        NvrRecordList list = result.getNvrRecFile();
        if (code == 0) {
            mEmptyLayout.setVisibility(View.GONE);
            mBtnRetry.setVisibility(View.GONE);
            mEmptyview.setVisibility(View.GONE);
            mPbLoading.setVisibility(View.GONE);
            mNumberTv.setText(getString(R.string.string_search_number) + list.size);

            addRecFiles(list);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mBtnRetry.setVisibility(View.VISIBLE);
            mEmptyview.setVisibility(View.GONE);
            mPbLoading.setVisibility(View.GONE);
            showToast(getString(R.string.string_all));
        }
    }

    private void addRecFiles(NvrRecordList list) {
        recordFiles.addAll(list.files);

        // The adapter is created and attached on the first result. Later results only notify it,
        // because it reads recordFiles directly.
        if (adapter == null) {
            adapter = new RecordAdapter();
            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the spinner inside the empty layer and hides the retry button and the empty text until
     * a result arrives.
     */
    private void showLoadingState() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.VISIBLE);
        mBtnRetry.setVisibility(View.GONE);
        mEmptyview.setVisibility(View.GONE);
    }

    /**
     * Each row shows a file's start and end times formatted by TimeUtils.formatHms, such as "start
     * - end". Positions index straight into recordFiles.
     */
    class RecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return recordFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return recordFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row view is inflated only when no recycled view is offered. The holder cached in
            // the tag avoids a findViewById on reuse.
            if (convertView == null) {
                convertView = View.inflate(BackListActivity.this, R.layout.item_sd_file, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.tv_sd_file_middle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            RecFileInfo info = recordFiles.get(position);
            holder.text.setText(TimeUtils.formatHms(info.startTime) + " - " + TimeUtils.formatHms(info.endTime));
            return convertView;
        }

        class ViewHolder {
            TextView text;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hands the file name, the formatted start and end times and the length to
        // BackPlayActivity for the same device.
        RecFileInfo item = (RecFileInfo) adapter.getItem(position);

        BackPlayActivity.start(BackListActivity.this, deviceId, item.fileName, TimeUtils.formatHms(item.startTime), TimeUtils.formatHms(item.endTime), item.length);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's content view.
        ButterKnife.bind(this);
    }
}
