package com.zaldefen.ulifeplus.ui.devadd.addlan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;

/**
 * Tip screen before the LAN add: the camera must be wired to the same router as the phone.
 */
public class AddLanTipsActivity extends BaseActivity {
    @BindView(R.id.text_title)
    TextView mTextTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_lan_tips;
    }

    /**
     * Nothing is read from the intent, because this screen takes no arguments.
     */
    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.add_dev_by_lan);
    }

    /**
     * Next goes straight to AddLanActivityCM; this screen passes nothing on to it.
     */
    @OnClick(R.id.btn_add_dev_next_step)
    public void onClick() {
        navigateTo(AddLanActivityCM.class);
    }
}
