/*
 * Wi-Fi form for adding a camera by sound. It takes an SSID, a password and a tone band, and hands
 * them to AddVoiceConfigWifiPresenter.saveWifiConfig. The presenter fills the SSID through
 * showMessage. A text watcher enables the next button only while the trimmed SSID is non-empty. A
 * clickable tail on the notice text opens the system Wi-Fi settings.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;

public class AddVoiceConfigWifiActivity extends BaseActivity<AddVoiceConfigWifiPresenter> implements AddVoiceMessageCallback {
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
    @BindView(R.id.rg_hz)
    RadioGroup mRgHz;
    @BindView(R.id.btn_add_dev_next_step)
    Button mBtnAddDevNextStep;

    /**
     * Called by the presenter with the phone's current SSID. Setting the text also runs the
     * watcher, so a filled SSID enables the next button.
     */
    @Override
    public void showMessage(final String ssid) {
        mEtWifiSsid.setText(ssid);
        // A null or empty SSID leaves the field empty and skips moving the cursor.
        if (!TextUtils.isEmpty(ssid)) {
            mEtWifiSsid.setSelection(ssid.length());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_voice_config_wifi;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.add_dev_by_voice);
        String content = getString(R.string.add_dev_config_wifi);
        // The link covers the last length characters of content, so add_dev_config_wifi must end
        // with the add_dev_config_wifi_click text. Example: a 30-character content with a
        // 6-character click text gives a span from 24 to 30. If the click text were longer than
        // the content, the start would go negative and setSpan would throw.
        int length = getString(R.string.add_dev_config_wifi_click).length();
        SpannableString spannable = new SpannableString(content);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(getResources().getDimensionPixelSize(R.dimen.w_36px));
                ds.setColor(getResources().getColor(R.color._736d90));
                ds.setUnderlineText(false);
            }
        }, content.length() - length, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvNotice.append(spannable);
        // Without this movement method, taps on the span would not reach its onClick.
        mTvNotice.setMovementMethod(LinkMovementMethod.getInstance());
        mCboxShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password in plain text; unchecked masks it again.
                mEtWifiPsw.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                String text = mEtWifiPsw.getText().toString().trim();
                // Keeps the cursor at the end of the trimmed text after the transformation
                // changes.
                mEtWifiPsw.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
            }
        });
        mEtWifiSsid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = mEtWifiSsid.getText().toString().trim();
                // Whitespace-only input counts as empty.
                mBtnAddDevNextStep.setEnabled(!TextUtils.isEmpty(string));
            }
        });
        // The higher tone band is selected by default.
        mRgHz.check(R.id.rbtn_hz_max);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @OnClick(R.id.btn_add_dev_next_step)
    public void onClick() {
        // Both values are trimmed, so leading and trailing spaces in the password are dropped
        // before validation.
        String ssid = mEtWifiSsid.getText().toString().trim();
        String psw = mEtWifiPsw.getText().toString().trim();
        int hz = 0;
        // Example: rbtn_hz_max checked gives 12000; any other choice gives 1000.
        if (mRgHz.getCheckedRadioButtonId() == R.id.rbtn_hz_max) {
            hz = 12000;
        } else {
            hz = 1000;
        }
        presenter.saveWifiConfig(ssid, psw, hz);
    }
}
