/*
 * Home screen that shows the signed-in user's devices and a side drawer of account actions.
 * initData styles the toolbar, builds the list adapter, takes the device list from DeviceManager,
 * starts a refresh through the presenter and asks it to check for updates. The presenter answers
 * through showDeviceList, updateDeviceList and showEmptyState, which hand data to the adapter and
 * stop the spinner. Row taps open a player or settings screen chosen by the device's type, and
 * drawer items open the other screens. The "isShow" preference is shared by initData, the clean
 * button and the logout dialog to decide whether the experience button is shown.
 */
package com.zaldefen.ulifeplus.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.recycler.DeviceListAdapter;
import com.zaldefen.ulifeplus.device.adapter.DefaultDeviceAdapter;
import com.zaldefen.ulifeplus.device.adapter.NvrDeviceAdapter;
import com.zaldefen.ulifeplus.device.adapter.VrDeviceAdapter;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.UpdateInfo;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.PrefUtils;
import com.zaldefen.ulifeplus.ui.about.AboutActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.way.AddWaySelectActivityCM;
import com.zaldefen.ulifeplus.ui.feedback.FeedbackActivityCM;
import com.zaldefen.ulifeplus.ui.message.center.MessageCenterActivityCM;
import com.zaldefen.ulifeplus.ui.modifypsw.ModifyPswActivityCM;
import com.zaldefen.ulifeplus.ui.nvr.NvrFourActivity;
import com.zaldefen.ulifeplus.ui.play.PlayActivityCM;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivity;
import com.zaldefen.ulifeplus.ui.update.UpdateActivity;
import com.zaldefen.ulifeplus.ui.vr.VrPlayActivity;
import com.zaldefen.ulifeplus.views.GosSwipeMenuRecyclerView;
import com.zaldefen.ulifeplus.views.SlideMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView,SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.tv_user_tag)
    TextView mTvUserTag;
    @BindView(R.id.tv_msg_center)
    TextView mTvMsgCenter;
    @BindView(R.id.tv_modify_psw)
    TextView mTvModifyPsw;
    @BindView(R.id.tv_zhu_xiao)
    TextView mTvZhuXiao;
    @BindView(R.id.dl_maim)
    SlideMenu mDlMaim;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.recycler_view)
    GosSwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.experience_btn)
    RelativeLayout mExperienceBtn;
    @BindView(R.id.clean_img)
    ImageView mCleanImg;
    @BindView(R.id.tv_refresh_tag)
    TextView mTvRefreshTag;
    /**
     * Set to an empty list in the constructor so initRecyclerView has a non-null list to pass;
     * initData later points it at DeviceManager's list and sorts that list in its natural order.
     */
    protected List<Device> mDevices;
    /**
     * Built once in initRecyclerView and holds the rows shown; the click handlers read devices
     * back from its current data by position.
     */
    DeviceListAdapter mAdapter;

    public MainActivity() {
        mDevices = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    public void setRefreshTagVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the tag's space in the layout, so showing or hiding it
        // does not shift the views around it.
        mTvRefreshTag.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The left toolbar image acts as the drawer button here (see the back_img case in
        // onClick), and the right image is hidden.
        mBackImg.setImageResource(R.drawable.login_username_signup_image);
        mBackImg.setVisibility(View.VISIBLE);
        mRightImg.setVisibility(View.GONE);

        mTextTitle.setText(R.string.dev_list);
        mTextTitle.setTextColor(getResources().getColor(R.color.white));

        // initRecyclerView runs before mDevices is reassigned below, so the adapter is constructed
        // with the constructor's empty list; what it shows is replaced through setData when the
        // presenter reports.
        initRecyclerView();
        mDevices = DeviceManager.getInstance().getDeviceList();
        Collections.sort(mDevices);
        // Dereferences UlifeplusApp.instance.userInfo, so a user must already be set when this
        // screen opens.
        mTvUserTag.setText(UlifeplusApp.instance.userInfo.userName);
        // Setting the spinner in code does not call the refresh listener, so onRefresh is invoked
        // by hand to start the first load.
        mRefreshView.setRefreshing(true);
        onRefresh();
        presenter.checkAutoUpdate();
        // A true is_emerson resource hides the experience button outright; otherwise it shows
        // until the "isShow" preference, which defaults to true, is set to false by the clean
        // button.
        if(getResources().getBoolean(R.bool.is_emerson)){
            mExperienceBtn .setVisibility(View.GONE);
        }else{
            mExperienceBtn.setVisibility(PrefUtils.getBoolean("isShow",true)?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void hideLoading() {

    }

    protected void initRecyclerView() {
        mAdapter = new DeviceListAdapter(MainActivity.this, mDevices);
        mAdapter.addItemViewDelegate(new DefaultDeviceAdapter());
        mAdapter.addItemViewDelegate(new VrDeviceAdapter());
        mAdapter.addItemViewDelegate(new NvrDeviceAdapter());
        // Positions from all three callbacks index the adapter's current data rather than
        // mDevices, so they match whatever list setData last installed.
        mAdapter.setOnItemClickListener(new DeviceListAdapter.ItemClickListener() {

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder h, int pos) {
                // Returning false leaves long presses unconsumed.
                return false;
            }

            @Override
            public void onItemChildClick(View v, int pos) {
                // Only the settings button inside a row is handled; taps on other child views are
                // ignored.
                if (v.getId() == R.id.ibtn_setting) {
                    Device device = (Device) mAdapter.getData().get(pos);
                    DevSettingActivity.start(MainActivity.this, device.deviceUid);
                }
            }

            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder h, int pos) {
                Device device = (Device) mAdapter.getData().get(pos);
                int type = device.deviceType;
                // 1: camera, 3: VR camera, 2: NVR
                if (type == 1) {
                    PlayActivityCM.start(MainActivity.this, device.deviceUid);
                } else if (type == 3) {
                    VrPlayActivity.start(MainActivity.this, device.deviceUid, device.deviceName, 1);
                } else if (type == 2) {
                    // An NVR opens only when it is online and its createChn equals 9; any other
                    // NVR, and any type besides 1, 2 and 3, makes the tap do nothing.
                    if (device.isPlatDevOnline()) {
                        if (device.createChn == 9) {
                            NvrFourActivity.start(MainActivity.this, device.deviceUid, device.deviceName);
                        }
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // This activity is the swipe listener, so a pull-down gesture calls onRefresh.
        mRefreshView.setOnRefreshListener(this);

    }

    @OnClick({R.id.back_img, R.id.btn_add_dev, R.id.tv_msg_center, R.id.tv_modify_psw
            , R.id.tv_zhu_xiao,R.id.experience_btn,R.id.clean_img, R.id.tv_my_camera,R.id.tv_about,R.id.tv_feedback,R.id.tv_check_update,R.id.tv_experience_center})
    public void onClick(View v) {
        // Every id listed in the @OnClick annotation is routed here through the generated binding.
        switch (v.getId()) {
            case R.id.experience_btn:
                ExperienceActivityCM.start(MainActivity.this);
                break;
            case R.id.tv_experience_center:
                startActivity(new Intent(this, ExperienceActivity.class));
                break;
            case R.id.clean_img:
                // Storing false keeps the experience button hidden on later launches too, until
                // the logout dialog sets the preference back to true.
                PrefUtils.putBoolean("isShow", false);
                mExperienceBtn.setVisibility(View.GONE);
                break;
            case R.id.back_img:
                mDlMaim.openDrawer(Gravity.START);
                break;
            case R.id.btn_add_dev:
                startAddDevice();
                break;
            case R.id.tv_msg_center:
                navigateTo(MessageCenterActivityCM.class);
                break;
            case R.id.tv_modify_psw:
                navigateTo(ModifyPswActivityCM.class);
                break;
            case R.id.tv_zhu_xiao:
                showLogoutDialog();
                break;
            case R.id.tv_my_camera:
                // A refresh starts only if none is running, so repeated taps do not issue
                // overlapping refresh requests.
                mDlMaim.closeDrawers();
                if (!mRefreshView.isRefreshing()) {
                    mRefreshView.setRefreshing(true);
                    onRefresh();
                }
                break;
            case R.id.tv_about:
                navigateTo(AboutActivityCM.class);
                break;
            case R.id.tv_feedback:
                navigateTo(FeedbackActivityCM.class);
                break;
            case R.id.tv_check_update:
                // The update screen opens only when the stored version code is higher than the
                // installed one and an MD5 is present; for example, installed 12 and stored 13
                // with an empty MD5 still shows the no-update toast.
                if(UpdateInfo.getInstance().getNewVersionCode()> AppUtils.getVersionCode(this)&&!TextUtils.isEmpty(UpdateInfo.getInstance().getMd5())){
                    UpdateActivity.start(MainActivity.this, UpdateInfo.getInstance());
                }else{
                    showToast(getString(R.string.have_no_update_tip));
                }
                break;
        }
    }

    public void showLogoutDialog() {
        // When the is_voxx resource is true this method shows nothing, so the logout entry has no
        // effect.
        if(!getResources().getBoolean(R.bool.is_voxx)){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.notice);
            builder.setMessage(R.string.logout_confirm);
            builder.setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Resetting "isShow" makes the experience button show again the next time
                    // initData runs.
                    PrefUtils.putBoolean("isShow",true);
                    // The confirmed action is handed to the presenter's suspendRefresh; the dialog
                    // itself only asks for confirmation.
                    presenter.suspendRefresh();
                }

            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }

    }

    public void startAddDevice() {
        navigateTo(AddWaySelectActivityCM.class);
    }

    @Override
    public void showEmptyState(boolean b) {
        // Stops the spinner and redraws the current rows without replacing them; b decides whether
        // the refresh tag is shown.
        mRefreshView.setRefreshing(false);
        mAdapter.notifyDataSetChanged();
        setRefreshTagVisible(b);
    }

    @Override
    public void showDeviceList(List<Device> data) {
        // Unlike updateDeviceList, this also ends the spinner and hides the refresh tag, so it
        // suits the answer to a refresh; updateDeviceList only swaps the data.
        mRefreshView.setRefreshing(false);
        mAdapter.setData(data);
        setRefreshTagVisible(false);
    }

    @Override
    public void updateDeviceList(List<Device> data) {
        mAdapter.setData(data);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first and is closed with animation; only with the
        // drawer shut does the exit check run.
        if (mDlMaim.isDrawerOpen(Gravity.START))
            mDlMaim.closeDrawer(Gravity.START, true);
        else {
            // The first back press only shows the exit tip; a second within 2 seconds leaves.
            if (presenter.confirmExit()) {
                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips listener removal when the drawer field has already been cleared, as
        // the binding's unbind does.
        if (null != mDlMaim) {
            mDlMaim.removeListener();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra yields -1 and is ignored; only the two listed type values restart the
        // refresh.
        int type = intent.getIntExtra("EXTRA_NEW_INTENT_TYPE", -1);
        if (1001 == type ||
                1002 == type) {
            mRefreshView.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Runs for both the swipe gesture and the manual calls in this class; the spinner is left
        // on here and is turned off by showDeviceList or showEmptyState.
        presenter.stopRefresh();
        setRefreshTagVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws all rows each time the screen returns to the foreground; the check skips this
        // while the adapter has not yet been built.
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
