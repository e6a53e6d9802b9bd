/*
 * Lets the user scan a device's QR label, name the device and start adding it, while
 * ScanDevInfoPresenter does the checks. A scan result comes back in onActivityResult and goes to
 * checkQrCode. An accepted code arrives through navigateAddWay, which fills the ID, keeps the
 * device type and enables next. The next button hands ID, name and type to startAddDevice, and its
 * outcome returns as navigateAddDevice, onBindSuccess or onBindFailed. Tapping the name field
 * opens the name picker.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.capture.CaptureActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.wayn.AddDevNoticeActivity;
import com.zaldefen.ulifeplus.ui.setting.devinfo.ModifyDevNameActivity;

//添加方式已选好(addType 1-4)：扫描设备标签上的二维码，确认名称后进入添加
public class ScanDevInfoActivity extends BaseActivity<ScanDevInfoPresenter> implements ScanDevInfoView {

    @BindView(R.id.et_device_id)
    TextView mEtDeviceId;

    @BindView(R.id.et_device_name)
    EditText mEtDeviceName;

    @BindView(R.id.btn_add_dev_next_step)
    Button mBtnAddDevNextStep;

    /**
     * The scanned code's device type, handed to startAddDevice.
     */
    private int mDevType;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleRes(R.string.add_device);
        // Enabled once a scanned code is accepted (navigateAddWay).
        mBtnAddDevNextStep.setEnabled(false);
        presenter.showScanTip();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_dev_info2;
    }

    @OnClick({R.id.et_device_name, R.id.ibtn_qr_scan, R.id.btn_add_dev_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_qr_scan:
                // Request code 0 is used; onActivityResult does not check it and tells results
                // apart by result code.
                startActivityForResult(new Intent(this, CaptureActivityCM.class), 0);
                break;
            case R.id.et_device_name:
                ModifyDevNameActivity.startDeviceNameForResult(this, mEtDeviceName.getText().toString().trim());
                break;
            case R.id.btn_add_dev_next_step:
                // mDevType is 0 until a code is accepted, but the button stays disabled until
                // then.
                presenter.startAddDevice(mEtDeviceId.getText().toString().trim(), mEtDeviceName.getText().toString().trim(), mDevType);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1005 is the name picker's result code, as on the scan-first screen.
        if (resultCode == 1005) {
            mEtDeviceName.setText(data.getStringExtra("EXTRA_SELECTED_DEV_NAME"));
        } else if (data != null) {
            presenter.checkQrCode(data.getStringExtra("EXTRA_CODE"));
        }
    }

    @Override
    public boolean isEthernetSlotSupported() {
        return true;
    }

    @Override
    public boolean isWifiConfigSupported() {
        return true;
    }

    @Override
    public void onBindSuccess() {
        openMainActivity();
        finish();
    }

    @Override
    public void onBindFailed() {
        finish();
    }

    @Override
    public void navigateAddWay(String uid, int type, int typex) {
        // The ID field shows the scanned uid, and typex is not kept.
        mDevType = type;
        mEtDeviceId.setText(uid);
        mBtnAddDevNextStep.setEnabled(true);
    }

    @Override
    public void navigateAddDevice(String uid, String name, int typex) {
        // The uid, name and typex are not used, and the next screen opens with no extras.
        navigateTo(AddDevNoticeActivity.class);
    }

    @Override
    public void setScanTip(boolean hideName, String demo, String name) {
        // A share code needs no name: the camera is bound as it is scanned.
        mEtDeviceName.setVisibility(hideName ? View.GONE : View.VISIBLE);
        mEtDeviceId.setHint(demo);
        mEtDeviceName.setText(name);
    }
}
