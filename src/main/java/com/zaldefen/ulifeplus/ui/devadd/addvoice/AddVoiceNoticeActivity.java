/*
 * Intro screen for adding a camera by sound; its next button opens the Wi-Fi form.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;

public class AddVoiceNoticeActivity extends BaseActivity {
    @BindView(R.id.text_title)
    TextView mTextTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_voice_notice;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.add_dev_by_voice);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    /**
     * Called through the binding's debounced listener.
     */
    @OnClick(R.id.btn_add_dev_next_step)
    public void onClick() {
        navigateTo(AddVoiceConfigWifiActivity.class);
    }
}
