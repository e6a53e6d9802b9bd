/*
 * Screen showing the add-device tip layout with an image, a text and a next button, all bound by
 * Butter Knife. Its data, intent and click hooks have empty bodies.
 */
package com.zaldefen.ulifeplus.ui.devadd.addtip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;

public class AddTipActivity extends BaseActivity {


    /**
     * These three fields are filled by AddTipActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.iv_scan_dev_tip)
    ImageView mScanDevTag;
    @BindView(R.id.tv_scan_tip)
    TextView mTvScanTip;
    @BindView(R.id.btn_add_dev_next_step_tip)
    Button mBtnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tip;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    /**
     * Called through the binding's debounced listener on the next button.
     */
    @OnClick({R.id.btn_add_dev_next_step_tip})
    public void onClick(View view) {

    }
}
