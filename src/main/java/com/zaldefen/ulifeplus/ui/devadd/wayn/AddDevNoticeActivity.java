/*
 * Shows a notice screen titled with the camera setting string, whose next-step button reads the
 * add type held in the shared AddDeviceInfo singleton to choose the following screen. It relies on
 * addType having been written earlier, for example by AddWaySelectPresenter.startAddFlow, which
 * stores it.
 */
package com.zaldefen.ulifeplus.ui.devadd.wayn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.addqr.AddQrActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addwifi.AddWifiActivityCM;

public class AddDevNoticeActivity extends BaseActivity {


    @BindView(R.id.text_title)
    TextView mTextTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_dev_notice;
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
        mTextTitle.setText(R.string.camera_setting);
    }
    
    @OnClick(R.id.btn_add_dev_next_step)
    public void onClick() {
        Class target;
        // Read at click time, not at start, so the current value of the shared singleton decides.
        // Type 1 opens AddWifiActivityCM and type 2 opens AddQrActivityCM. Any other value, such
        // as 3 for LAN, makes the button do nothing.
        int type = AddDeviceInfo.getInfo().addType;
        if (1 == type) {
            target = AddWifiActivityCM.class;
        } else if (2 == type) {
            target = AddQrActivityCM.class;
        } else {
            return;
        }
        navigateTo(target);
    }
}
