/*
 * Shows every device as a row with a push switch. initData sets the title, the back button and a
 * linear layout, then asks the presenter for devices; the presenter calls showDevices back with
 * them. A switch change goes to the presenter, which calls showDevices again once the platform
 * answers, so the rows are drawn again from the stored push flags.
 */
package com.zaldefen.ulifeplus.ui.message.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.adapter.recycler.BaseRecyclerAdapter;
import com.zaldefen.ulifeplus.adapter.recycler.ViewHolder;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.entity.Device;

import java.util.List;

/**
 * 消息设置界面：设备列表，每行一个推送开关
 */
public class MessageSettingsActivity extends BaseActivity<MessageSettingsPresenter> implements MessageSettingsView {

    private RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_settings;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.text_title)).setText(R.string.layout_message_settings);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The presenter calls showDevices back from here, so mRecyclerView must already have its
        // layout manager set.
        presenter.loadDevices();
    }

    @Override
    public void showDevices(List<Device> devices) {
        // Each call sets a fresh adapter over the given list, so a reply from the presenter
        // redraws every row.
        mRecyclerView.setAdapter(new BaseRecyclerAdapter<Device>(this, R.layout.item_message_settings, devices) {
            @Override
            protected void convert(ViewHolder holder, final Device device, int position) {
                holder.setText2(R.id.tv_device_name, device.deviceName);
                CompoundButton pushSwitch = holder.findView(R.id.sw_push);
                // A recycled holder still carries the listener from its last row, and setChecked
                // would fire it and send that device a toggle the user never made.
                pushSwitch.setOnCheckedChangeListener(null);
                // The checked state comes from the stored flag, not the switch, so a failed
                // request shows the old state again after the presenter's redraw.
                pushSwitch.setChecked(presenter.isPushEnabled(device));
                pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The device here is the one bound to this row, captured as a final
                        // parameter.
                        presenter.setPushEnabled(device, isChecked);
                    }
                });
            }
        });
    }
}
