package com.zaldefen.ulifeplus.ui.devadd.configwifi;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;

/**
 * Screen where the user enters the Wi-Fi SSID and password the camera should join.
 */
public class ConfigWifiActivity extends BaseActivity<ConfigWifiPresenter> implements ConfigWifiView {
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.et_wifi_ssid)
    EditText mEtWifiSsid;
    @BindView(R.id.et_wifi_psw)
    EditText mEtWifiPsw;
    @BindView(R.id.cbox_showPwd)
    CheckBox mCboxShowPwd;
    @BindView(R.id.btn_add_dev_next_step)
    Button mBtnAddDevNextStep;

    @Override
    public void showSsid(String ssid) {
        mEtWifiSsid.setText(ssid);
        if (!TextUtils.isEmpty(ssid)) {
            mEtWifiSsid.setSelection(ssid.length());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_wifi;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.add_dev_config_wifi_title);
        mCboxShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mEtWifiPsw.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                mEtWifiPsw.setSelection(mEtWifiPsw.getText().length());
            }
        });
        mEtWifiSsid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnAddDevNextStep.setEnabled(!TextUtils.isEmpty(mEtWifiSsid.getText().toString().trim()));
            }
        });
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @OnClick({R.id.back_img, R.id.tv_notice, R.id.btn_add_dev_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_notice:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.btn_add_dev_next_step:
                presenter.saveWifiConfig(mEtWifiSsid.getText().toString().trim(), mEtWifiPsw.getText().toString().trim());
                break;
        }
    }
}
