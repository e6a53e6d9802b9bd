/*
 * Shows a four-pane live view for one device. In portrait the device's stored push messages are
 * listed under the player; landscape is a full-screen mode. The launch intent supplies the device
 * id and name. initData looks up the Device, starts playback and asks the push-message store for
 * its messages. The reply comes back through onViewSelected(DbTask), which fills the list or shows
 * a placeholder. Panes stop in onPause and restart in onResume, and the callbacks registered in
 * initData are removed in onDestroy.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.media.player.nvr.FourNvrPlayView;
import com.zaldefen.media.player.nvr.PlayerView;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.adapter.recycler.BaseRecyclerAdapter;
import com.zaldefen.ulifeplus.adapter.recycler.ViewHolder;
import com.zaldefen.ulifeplus.data.PushDataModule;
import com.zaldefen.ulifeplus.data.PlatModule;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.pushdb.task.DbTask;
import com.zaldefen.ulifeplus.pushdb.task.DbTaskCallback;
import com.zaldefen.ulifeplus.pushdb.task.QueryAllPushMsgTask;
import com.zaldefen.ulifeplus.util.TimeUtils;
import com.zaldefen.ulifeplus.util.WindowUtils;
import app.callback.ResultCallback;
import app.device.session.listen.OnResultListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NvrFourActivity extends BaseActivity implements FourNvrPlayView.PlayListener, OnResultListener,
        DbTaskCallback, ResultCallback {

    @BindView(R.id.nvr_playView)
    FourNvrPlayView mNvrPlayView;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.change_screen)
    ImageView mChangeScreen;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.playback_img)
    ImageView mPlaybackImg;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.control_layout)
    RelativeLayout mControlLayout;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.playback_img_one)
    ImageView mPlaybackImgOne;
    @BindView(R.id.change_screen_one)
    ImageView mChangeScreenOne;
    @BindView(R.id.control_layout_one)
    RelativeLayout mControlLayoutOne;
    @BindView(R.id.bottom_layout)
    RelativeLayout mBottomLayout;
    @BindView(R.id.notify_img)
    ImageView mNotifyImg;
    @BindView(R.id.notify_text)
    TextView mNotifyText;
    @BindView(R.id.time_tv)
    TextView mTimeTv;

    /**
     * Looked up from deviceId in initData; the same object starts channel 0 and picks the
     * four-screen layout.
     */
    private Device device;
    private String deviceName;
    private String deviceId;

    /**
     * Shared push-message store; this activity gets its DbTask results from initData until
     * onDestroy.
     */
    public PushDataModule pushMsgManager;
    /**
     * Registered for platform results, but both onResult overloads here are empty.
     */
    public PlatModule pushService;

    /**
     * Initial list given to the adapter; query results later reach the adapter through setData
     * instead of being added here.
     */
    private List<PushMessage> pushMessages = new ArrayList<>();
    private BaseRecyclerAdapter<PushMessage> pushAdapter;

    /**
     * Launches the CM subclass with the id under EXTRA_DEVICE_ID and the name under deviceName;
     * handleIntent reads these same two keys, so both sides must change together.
     */
    public static void start(Context context, String deviceId, String deviceName) {
        Intent intent = new Intent(context, NvrFourActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("deviceName", deviceName);
        context.startActivity(intent);
    }

    /**
     * 全屏
     */
    private void setFullScreen() {
        // Hides the toolbar, the bottom list area and both control bars; in landscape,
        // onViewSelected(PlayerView) can then bring back mControlLayoutOne.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mToolBar.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
        mControlLayout.setVisibility(View.GONE);
        mControlLayoutOne.setVisibility(View.GONE);
        WindowUtils.setFullScreen(true, this);
    }

    /**
     * 退出全屏
     */
    private void exitFullScreen() {
        // Undoes setFullScreen but keeps the landscape-only bar hidden; onBackPressed repeats
        // these steps inline, so a change here belongs there too.
        WindowUtils.setFullScreen(false, this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mToolBar.setVisibility(View.VISIBLE);
        mControlLayout.setVisibility(View.VISIBLE);
        mControlLayoutOne.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceName = intent.getStringExtra("deviceName");
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(deviceName);
        mRightImg.setVisibility(View.VISIBLE);
        mTimeTv.setText(TimeUtils.currentDateString());
        mNvrPlayView.setDevPlayListener(this);
        // The device comes from the shared DeviceManager by the id read in handleIntent.
        device = DeviceManager.getInstance().findDeviceById(deviceId);

        pushMsgManager = PushDataModule.getInstance();
        // The callback must be registered before queryDevicePushMsg so that the reply reaches
        // onViewSelected(DbTask).
        if (pushMsgManager != null)
            pushMsgManager.registerCallback(this);
        pushService = PlatModule.getInstance();
        pushService.addCallback(this);
        pushMsgManager.queryDevicePushMsg(deviceId);

        mNvrPlayView.getSingleView().play(device, 0);
        mNvrPlayView.setFourScreenType(device);

        // Every row shows the formatted tsDisplay time, the message name and one fixed motion
        // string, whatever the message.
        pushAdapter = new BaseRecyclerAdapter<PushMessage>(this, R.layout.push_item, pushMessages) {
            @Override
            protected void convert(ViewHolder viewHolder, PushMessage item, int position) {
                viewHolder.setText2(R.id.item_time, TimeUtils.formatMinute(item.tsDisplay));
                viewHolder.setText2(R.id.item_name, item.name);
                viewHolder.setText2(R.id.item_tips, getString(R.string.string_moveing));
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(pushAdapter);
    }

    @Override
    public void onResult(PlatResult result) {

    }

    @Override
    public void onViewSelected(PlayerView playerView) {
        // In landscape each selection flips the overlay bar between visible and gone; in portrait
        // selections change nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mControlLayoutOne.setVisibility(mControlLayoutOne.getVisibility() == View.VISIBLE ? View.GONE : View
                    .VISIBLE);
        }
    }

    @Override
    public void onViewSelected(DbTask dbTask) {
        // Only tasks with request id 0 are handled. A non-empty query swaps the placeholder for
        // the list. An empty query hides the list and shows the placeholder image and text.
        // addPushMsg triggers a fresh query, and deletePushMsgList is ignored.
        DbTask.Operation op = dbTask.getOperation();
        if (dbTask.getRequestId() == 0) {
            if (op == DbTask.Operation.queryForAllPushMsg) {
                QueryAllPushMsgTask task = (QueryAllPushMsgTask) dbTask;
                if (task.getMessages().size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNotifyImg.setVisibility(View.GONE);
                    mNotifyText.setVisibility(View.GONE);
                    List<PushMessage> list = task.getMessages();
                    // Reverses the task's own list in place, so stored a, b, c is shown as c, b,
                    // a.
                    Collections.reverse(list);
                    pushAdapter.setData(list);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mNotifyImg.setVisibility(View.VISIBLE);
                    mNotifyText.setVisibility(View.VISIBLE);
                }
            } else if (op == DbTask.Operation.deletePushMsgList) {

            } else if (op == DbTask.Operation.addPushMsg) {
                // The new query's reply comes back here as queryForAllPushMsg and refreshes the
                // list.
                pushMsgManager.queryDevicePushMsg(deviceId);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nvr_four;
    }

    @Override
    public void onViewClosed(PlayerView playerView) {
        // Each PlayerView must carry an Integer tag; it is passed on as the channel for the
        // single-channel screen.
        NvrSinglePlayActivity.start(this, deviceId, deviceName, (Integer) playerView.getTag());
    }

    @Override
    public void onChannelChanged(String s, int i) {

    }

    @Override
    public void onResult(String s, DevResult devResult) {
    }

    @Override
    public void onBackPressed() {
        // Back first leaves landscape full screen; only in portrait does it close the activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowUtils.setFullScreen(false, this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mToolBar.setVisibility(View.VISIBLE);
            mControlLayout.setVisibility(View.VISIBLE);
            mControlLayoutOne.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both callbacks registered in initData are removed so the shared singletons stop calling
        // this activity.
        if (pushMsgManager != null)
            pushMsgManager.unregisterCallback(this);
        pushService.removeCallback(this);
        // All play views stop after the listeners are removed.
        mNvrPlayView.stopPlayAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every pane and forces the portrait layout, so the screen comes back in portrait.
        mNvrPlayView.stopAll();
        exitFullScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen type is set on the single view before playAll restarts the panes that onPause
        // stopped.
        mNvrPlayView.getSingleView().setScreenType(10);
        mNvrPlayView.playAll();
    }

    @OnClick({R.id.right_img, R.id.change_screen, R.id.change_screen_one, R.id.playback_img, R.id.playback_img_one})
    public void onViewClicked(View view) {
        // change_screen enters full screen and change_screen_one leaves it; both playback icons
        // open the same recorded playback for this device.
        switch (view.getId()) {
            case R.id.right_img:
                NvrSettingActivity.start(this, deviceId, deviceName);
                break;
            case R.id.change_screen:
                setFullScreen();
                break;
            case R.id.change_screen_one:
                exitFullScreen();
                break;
            case R.id.playback_img:
                PlayBackActivity.start(this, deviceId);
                break;
            case R.id.playback_img_one:
                PlayBackActivity.start(this, deviceId);
                break;
        }
    }
}
