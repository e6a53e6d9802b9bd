/*
 * Intro step of fast setup: it requests location and Wi-Fi permissions in initData. The next
 * button opens ConnectDeviceActivity to search for the device id currently stored in
 * AddDeviceInfo.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.util.PermissionUtils;

public class DescriptionActivity extends BaseActivity {
    @BindView(R.id.next_btn)
    Button mNextBtn;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.string_fast_set));
        PermissionUtils.requestLocationPermission(this);
        PermissionUtils.requestWifiPermission(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_description;
    }

    @OnClick(R.id.next_btn)
    public void onViewClicked() {
        // devUid comes from the shared AddDeviceInfo, so an earlier step must have set it, or the
        // search never matches.
        ConnectDeviceActivity.start(this, AddDeviceInfo.getInfo().devUid);
    }
}
