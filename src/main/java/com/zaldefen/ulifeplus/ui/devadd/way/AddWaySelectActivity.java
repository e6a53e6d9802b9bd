/*
 * Screen listing the ways to add a device. Each button click hands an add type to
 * presenter.selectAddType. The presenter clears AddDeviceInfo, records the type there, then calls
 * back onAddWaySelected here to choose the next screen. The back image finishes the screen, and
 * subclasses can override onAddWaySelected to reroute types.
 */
package com.zaldefen.ulifeplus.ui.devadd.way;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.configwifi.ConfigWifiActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.qrscann.ScanDevInfoActivityCM;

public class AddWaySelectActivity extends BaseActivity<AddWaySelectPresenter> implements AddWaySelectView {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.btn_add_dev_qr_scan)
    Button mBtnAddDevQrScan;
    @BindView(R.id.btn_add_dev_wifi_smart)
    Button mBtnAddDevWifiSmart;
    @BindView(R.id.btn_add_dev_lan)
    Button mBtnAddDevLan;
    @BindView(R.id.btn_add_dev_share)
    Button mBtnAddDevShare;
    @BindView(R.id.right_img)
    ImageView mRightImg;

    @BindView(R.id.ll_add_by_qr)
    LinearLayout llAddByQr;
    @BindView(R.id.ll_add_by_wifi)
    LinearLayout llAddByWifi;
    @BindView(R.id.ll_add_by_lan)
    LinearLayout llAddByLan;
    @BindView(R.id.ll_add_by_share)
    LinearLayout llAddByShare;

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.add_dev_);
        mRightImg.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_way_select;
    }

    @OnClick({R.id.back_img, R.id.btn_add_dev_qr_scan, R.id.btn_add_dev_wifi_smart, R.id.btn_add_dev_lan, R.id.btn_add_dev_share})
    public void onClick(View view) {
        // Buttons map to add types as follows: wifi smart 1, QR scan 2, LAN 3, share 4.
        // onAddWaySelected and AddWaySelectActivityCM switch on these numbers.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_add_dev_qr_scan: {

                presenter.selectAddType(2);
            }
            break;
            case R.id.btn_add_dev_wifi_smart:

                presenter.selectAddType(1);
                break;
            case R.id.btn_add_dev_lan:
                presenter.selectAddType(3);
                break;
            case R.id.btn_add_dev_share:
                presenter.selectAddType(4);
                break;
        }

    }

    @Override
    public void onAddWaySelected(int addType) {
        Class<?> jumpActivity;
        // Types 1 and 2 open ConfigWifiActivityCM; every other value, including 3, 4 or an
        // unexpected number, opens ScanDevInfoActivityCM. For example, the share button (4) lands
        // on ScanDevInfoActivityCM.
        switch (addType) {
            case 1:
            case 2:
                jumpActivity = ConfigWifiActivityCM.class;
                break;
            default:
                jumpActivity = ScanDevInfoActivityCM.class;
                break;

        }

        navigateTo(jumpActivity);
    }
}
