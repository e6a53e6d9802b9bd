/*
 * Lets the user pick how to add a device. initData sets up the toolbar, then asks the presenter to
 * show only the option rows the current AddDeviceInfo supports, which the presenter does through
 * the AddWayView setters below. A button click becomes a numeric add type passed to
 * presenter.startAddFlow, which stores it and opens the matching setup screen.
 */
package com.zaldefen.ulifeplus.ui.devadd.wayn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;

public class AddWaySelectActivity extends BaseActivity<AddWaySelectPresenter> implements AddWayView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.ll_qr_scan)
    LinearLayout mLlQrScan;
    @BindView(R.id.ll_wifi_smart)
    LinearLayout mLlWifiSmart;
    @BindView(R.id.ll_add_lan)
    LinearLayout mLlAddLan;
    @BindView(R.id.ll_add_voice)
    LinearLayout mLlAddVoice;
    @BindView(R.id.ll_add_ap)
    LinearLayout mLlAddAp;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_way_select2;
    }

    /**
     * 在子类中得到Intent之后，对Intent中的参数进行处理
     *
     * @param intent
     */
    @Override
    protected void handleIntent(Intent intent) {

    }

    /**
     * 做一些数据初始化操作，不需要finbById的View(主要是变量的初始化)，最好放在这里
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.add_dev_);
        // The right toolbar image has no use on this screen, so it is removed from the layout.
        mRightImg.setVisibility(View.GONE);
        // Must run after binding, because it touches the layout fields.
        presenter.showSupportedAddWays();

    }


    @OnClick({R.id.btn_add_dev_wifi_smart, R.id.btn_add_dev_qr_scan, R.id.btn_add_dev_lan, R.id.btn_add_dev_voice, R.id.btn_add_dev_ap})
    public void onClick(View view) {
        // Codes 2 for QR, 1 for smart Wi-Fi, 3 for LAN, 6 for voice and 7 for AP must match the
        // cases in AddWaySelectPresenter.startAddFlow, and 1 and 2 are also the values
        // AddDevNoticeActivity reads back.
        int type;
        switch (view.getId()) {
            case R.id.btn_add_dev_qr_scan:  //扫码
                type=2;
                break;
            case R.id.btn_add_dev_wifi_smart:   //一键添加配网
                type=1;
                break;
            case R.id.btn_add_dev_lan:  //局域网搜索
                type=3;
                break;
            case R.id.btn_add_dev_voice:    //声波配网
                type=6;
                break;
            case R.id.btn_add_dev_ap:   //ap配网
                type=7;
                break;
            // Only the five bound buttons reach this method, so this branch just guards against
            // other ids and starts no flow.
            default:
                return;
        }
        presenter.startAddFlow(type);
    }

    @Override
    public void setQrScanVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden row takes no space and the remaining rows close
        // up.
        mLlQrScan.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSmartWifiVisible(boolean isVisible) {
        mLlWifiSmart.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAddLanVisible(boolean isVisible) {
        mLlAddLan.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAddVoiceVisible(boolean isVisible) {
        mLlAddVoice.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAddApVisible(boolean isVisible) {
        mLlAddAp.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
