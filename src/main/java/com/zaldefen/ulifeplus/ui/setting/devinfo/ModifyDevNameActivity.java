/*
 * Screen for choosing a camera name, either by typing it or by tapping one of six preset names
 * from string resources. The launch type extra picks one of two modes: 1003 renames a stored
 * device through the platform, and 1004 only returns the chosen name to the caller. All loading
 * and saving goes through the presenter. The activity gathers input and, on back, asks whether to
 * save an edited name.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.adapter.recycler.BaseRecyclerAdapter;
import com.zaldefen.ulifeplus.adapter.recycler.DeviceListAdapter;
import com.zaldefen.ulifeplus.adapter.recycler.ViewHolder;
import com.zaldefen.ulifeplus.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ModifyDevNameActivity extends BaseActivity<ModifyDevNamePresenter>
        implements ModifyDevNameView, DeviceListAdapter.ItemClickListener {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.et_dev_name)
    EditText mEtDevName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.right_text)
    TextView mRightText;
    /**
     * Preset names, filled once in initData. The adapter's positions index into this list.
     */
    List<String> deviceNameList;

    /**
     * Starts the CM subclass in type 1003 mode, where saving renames a device through the
     * platform.
     */
    public static void startDeviceNameEdit(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, ModifyDevNameActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("EXTRA_SELECTED_DEV_NAME_TYPE", 1003);
        activity.startActivity(intent);
    }

    /**
     * Type 1004 mode uses request code 100. The presenter answers with result code 1005 and puts
     * the chosen name under EXTRA_SELECTED_DEV_NAME. No device id is passed.
     */
    public static void startDeviceNameForResult(Activity activity, String selectedDeviceName) {
        Intent intent = new Intent(activity, ModifyDevNameActivityCM.class);
        intent.putExtra("EXTRA_SELECTED_DEV_NAME_TYPE", 1004);
        intent.putExtra("EXTRA_SELECTED_DEV_NAME", selectedDeviceName);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mofidy_dev_name;
    }

    /**
     * Empty because the presenter reads the intent itself in loadName.
     */
    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.camera_name);
        mRightImg.setVisibility(View.GONE);
        mRightText.setText(R.string.wan_cheng);

        deviceNameList = new ArrayList<>();
        deviceNameList.add(getString(R.string.ke_ting));
        deviceNameList.add(getString(R.string.wo_shi));
        deviceNameList.add(getString(R.string.ying_er_fang));
        deviceNameList.add(getString(R.string.da_men));
        deviceNameList.add(getString(R.string.che_ku));
        deviceNameList.add(getString(R.string.ban_gong_shi));

        // Each row shows one preset string. Clicks reach onItemClick or onItemChildClick through
        // the listener set below.
        DeviceListAdapter<String> adapter = new BaseRecyclerAdapter<String>(this, R.layout.item_modify_dev_name, deviceNameList) {
            @Override
            protected void convert(ViewHolder holder, String str, int position) {
                holder.setText2(R.id.tv_device_name, str);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        // Must run after the views are bound, because the presenter answers through setDeviceName,
        // which writes into mEtDevName.
        presenter.loadName();
    }

    @OnClick({R.id.back_img, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.right_text:
                saveDeviceName();
                break;
        }
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Tapping a preset fills the field and saves it at once, so in type 1004 mode the screen
     * closes straight away with that name.
     */
    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        // item被点击
        String item = deviceNameList.get(position);
        if (isNameValid(item, presenter.deviceId)) {
            mEtDevName.setText(item);
            presenter.saveName(item);
        }
    }

    @Override
    public void setDeviceName(String deviceName) {
        mEtDevName.setText(deviceName);
        // A null or empty name leaves the cursor where it is; any other name puts the cursor at
        // the end of the text.
        if (!TextUtils.isEmpty(deviceName)) {
            mEtDevName.setSelection(deviceName.length());
        }
    }


    /**
     * Same action as onItemClick, for clicks on a child view inside a row.
     */
    @Override
    public void onItemChildClick(View view, int position) {
        // item被选中
        String item = deviceNameList.get(position);
        if (isNameValid(item, presenter.deviceId)) {
            mEtDevName.setText(item);
            presenter.saveName(item);
        }
    }

    public boolean isNameValid(String name, String tempDeviceId) {
        // TODO: 待验证IPC是否需要验证名称
        return true;
    }

    /**
     * Whitespace is trimmed first, so a name made only of spaces counts as empty and shows a toast
     * instead of saving.
     */
    void saveDeviceName() {
        String name = mEtDevName.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            if (isNameValid(name, presenter.deviceId))
                presenter.saveName(name);
        } else {
            showToast(getString(R.string.device_name_empty));
        }
    }

    @Override
    public void onBackPressed() {
        String name = mEtDevName.getText().toString().trim();

        // The prompt appears only when the presenter reports a change and the trimmed text is not
        // empty. Choosing save takes the same path as the Done button; the other choice finishes
        // without saving.
        if (presenter.isNameChanged(name) && !TextUtils.isEmpty(name)) {
            AppUtils.showConfirmDialog(this, getString(R.string.save_dialog_title), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveDeviceName();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

        } else {
            // An unchanged name or an empty field leaves without a prompt.
            super.onBackPressed();
        }
    }
}
