/*
 * Screen where the user scans a device QR code, sees the accepted device ID, picks a name and
 * moves on. Scan results and name choices come back through onActivityResult and go to
 * ScanDevInfoPresenter. The presenter answers through showMessage and showResult.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscann;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.devadd.capture.CaptureActivityCM;
import com.zaldefen.ulifeplus.ui.setting.devinfo.ModifyDevNameActivity;
import com.zaldefen.ulifeplus.util.PermissionUtils;

//扫描后输入完默认名称跳转到选择配网界面
public class ScanDevInfoActivity extends BaseActivity<ScanDevInfoPresenter> implements ScanView {

    @BindView(R.id.back_img)
    ImageView mBackImg;

    @BindView(R.id.text_title)
    TextView mTextTitle;

    @BindView(R.id.right_img)
    ImageView mRightImg;

    @BindView(R.id.et_device_id)
    TextView mEtDeviceId;

    @BindView(R.id.ibtn_qr_scan)
    ImageButton mIbtnQrScan;

    @BindView(R.id.et_device_name)
    EditText mEtDeviceName;

    @BindView(R.id.btn_add_dev_next_step)
    Button mBtnAddDevNextStep;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        AddDeviceInfo.release();
        PermissionUtils.requestCameraPermission(this);
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setVisibility(View.GONE);
        mTextTitle.setText(R.string.add_device);
        PermissionUtils.requestLocationPermission(this);
        // The button stays disabled until showMessage receives a non-empty ID from an accepted
        // scan.
        mBtnAddDevNextStep.setEnabled(false);
        // Clears AddDeviceInfo again and fills in the suggested default device name.
        presenter.suggestDevName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_dev_info2;
    }

    @OnClick({R.id.et_device_name, R.id.ibtn_qr_scan, R.id.btn_add_dev_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_qr_scan:
                // The scan uses request code 0, and its result returns through onActivityResult.
                startActivityForResult(new Intent(this, CaptureActivityCM.class), 0);
                break;
            case R.id.et_device_name:
                ModifyDevNameActivity.startDeviceNameForResult(this, mEtDeviceName.getText().toString().trim());
                break;
            case R.id.btn_add_dev_next_step:
                // The name is trimmed before the presenter stores it in AddDeviceInfo.
                String devName = mEtDeviceName.getText().toString().trim();
                presenter.updateDevName(devName);
                break;
        }
    }


    @Override
    public boolean isScanEnabled() {
        // Because this always returns true, the presenter's QR Wi-Fi check depends only on the
        // code's own flag.
        return true;
    }


    @Override
    public void showMessage(String code) {
        // The presenter sends null on every rejection, which clears the shown ID and disables the
        // next step.
        mBtnAddDevNextStep.setEnabled(!TextUtils.isEmpty(code));
        mEtDeviceId.setText(code);
    }

    @Override
    public void showResult(String devName) {
        mEtDeviceName.setText(devName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1005 marks a name chosen in ModifyDevNameActivity, whatever the request
        // code. Any other result with data is treated as a scan carrying EXTRA_CODE.
        if (resultCode == 1005) {
            showResult(data.getStringExtra("EXTRA_SELECTED_DEV_NAME"));
        } else {
            if (data != null) {
                String mCode = data.getStringExtra("EXTRA_CODE");
                presenter.checkQrCode(mCode);
            }
        }
    }
}
