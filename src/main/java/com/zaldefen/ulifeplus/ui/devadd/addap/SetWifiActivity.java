/*
 * Wi-Fi step of AP add. It pre-fills the SSID saved earlier in AddDeviceInfo, lets the password be
 * shown or hidden, and checks the entries. It then saves them to AddDeviceInfo and sends them to
 * the LAN camera stored there. After sending, it moves on to the bind screen and closes itself. If
 * no camera was stored, the screen just closes.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.lan.LanDevice;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;

/**
 * AP setup: the user enters the home Wi-Fi, which is sent over the LAN to the camera found by
 * ConnectDeviceActivity (AddDeviceInfo.mLanDevice); then the bind screen follows.
 */
public class SetWifiActivity extends BaseActivity {
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.et_wifi_ssid)
    EditText mEtWifiSsid;
    @BindView(R.id.et_wifi_psw)
    EditText mEtWifiPsw;
    @BindView(R.id.cbox_showPwd)
    CheckBox mCboxShowPwd;

    /**
     * Opens the CM subclass, not this class.
     */
    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, SetWifiActivityCM.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_wifi;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.devadd_set_wifi_title);
        mTvNotice.setText(R.string.devadd_set_wifi_notice);
        // Only a non-empty SSID from the earlier step is pre-filled, so the field keeps its hint
        // otherwise.
        if (!TextUtils.isEmpty(AddDeviceInfo.getInfo().ssid)) {
            mEtWifiSsid.setText(AddDeviceInfo.getInfo().ssid);
        }
        mCboxShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                mEtWifiPsw.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end after the display mode changes.
                mEtWifiPsw.setSelection(mEtWifiPsw.getText().length());
            }
        });
    }

    @OnClick({R.id.back_img, R.id.btn_add_dev_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_add_dev_next_step:
                // Both entries are trimmed, so spaces at the start or end of a password are not
                // sent.
                sendWifi(mEtWifiSsid.getText().toString().trim(), mEtWifiPsw.getText().toString().trim());
                break;
        }
    }

    /**
     * Same checks as the Wi-Fi form of the other add ways (password 8 to 64 chars).
     */
    void sendWifi(String ssid, String psw) {
        // Checks run in order and stop at the first failure with its own toast. For example, ""
        // gives the empty message, "abc" the too-short one, 65 characters the too-long one, and
        // exactly 8 or 64 characters pass.
        if (TextUtils.isEmpty(ssid)) {
            showToast(getString(R.string.ssid_empty));
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            showToast(getString(R.string.psw_empty));
            return;
        }
        if (psw.length() < 8) {
            showToast(getString(R.string.psw_length_less_than_));
            return;
        }
        if (psw.length() > 64) {
            showToast(getString(R.string.psw_length_more_than_));
            return;
        }
        LanDevice device = AddDeviceInfo.getInfo().mLanDevice;
        if (device == null) {
            // The camera was never found on the LAN, so there is nothing to send to.
            finish();
            return;
        }
        // Saved in the shared AddDeviceInfo so the next screens can read them.
        AddDeviceInfo.getInfo().ssid = ssid;
        AddDeviceInfo.getInfo().wifiPsw = psw;
        // The form has no signal level to give, so 0 is sent.
        device.getHub().setWifi(ssid, psw, 0);
        // The toast and the move to the bind screen follow right after the call, without waiting
        // for a reply from the camera.
        showToast(getString(R.string.devadd_set_wifi_sent));
        navigateAndFinish(BindDeviceActivityCM.class);
    }
}
