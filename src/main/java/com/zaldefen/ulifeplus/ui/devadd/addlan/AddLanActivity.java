/*
 * LAN add screen. The presenter searches the local network and hands back cameras, which this
 * screen shows as a list of device ids. A tap asks the presenter to bind the chosen camera, and a
 * successful bind opens the main screen. Search starts as soon as the screen opens and can be
 * repeated with the scan button.
 */
package com.zaldefen.ulifeplus.ui.devadd.addlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.lan.LanDevice;

/**
 * LAN add: lists the cameras found on the local network; tapping one binds it to the account.
 */
public class AddLanActivity extends BaseActivity<AddLanPresenter> implements AddLanView {
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.lv_lan_device)
    ListView mLvLanDevice;
    @BindView(R.id.btn_lan_scan)
    Button mBtnLanScan;

    /**
     * Kept in the same order as the adapter rows, so a row position is also an index into this
     * list.
     */
    private final List<LanDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_lan;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.add_dev_by_lan);
        // The adapter holds only the id text; the LanDevice objects stay in devices.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        mLvLanDevice.setAdapter(adapter);
        mLvLanDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on showDevices filling devices and the adapter in the same order.
                presenter.bindDevice(devices.get(position));
            }
        });
        presenter.startSearch();
    }

    @OnClick({R.id.back_img, R.id.btn_lan_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_lan_scan:
                // The presenter ignores this while a search is already running.
                presenter.startSearch();
                break;
        }
    }

    @Override
    public void showSearching() {
        // The button stays disabled until showDevices runs, which prevents overlapping searches.
        mTvTip.setText(R.string.add_dev_lan_searching);
        mBtnLanScan.setEnabled(false);
    }

    @Override
    public void showDevices(List<LanDevice> found) {
        // The list is replaced, not appended, so only the latest search's cameras are shown.
        devices.clear();
        devices.addAll(found);
        adapter.clear();
        for (LanDevice device : found) {
            adapter.add(device.devId);
        }
        // An empty result shows the none-found tip instead of the pick tip.
        mTvTip.setText(found.isEmpty() ? R.string.add_dev_lan_none : R.string.add_dev_lan_pick);
        // After the first search the button reads retry.
        mBtnLanScan.setText(R.string.retry);
        mBtnLanScan.setEnabled(true);
    }

    @Override
    public void showBindResult(boolean success) {
        // On failure the screen stays open; the presenter has already shown the error toast.
        if (success) {
            openMainActivity();
            finish();
        }
    }
}
