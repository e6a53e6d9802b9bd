/*
 * Screen that DevSettingActivity.start actually launches. It keeps the parent's capability-based
 * layout, then always hides the night row and the cloud block. For SD-card devices it swaps the TF
 * record switch for a row that opens the TF record screen.
 */
package com.zaldefen.ulifeplus.ui.setting;

import android.view.View;

import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.setting.record.TFRecordActivity;

public class DevSettingActivityCM extends DevSettingActivity {

    /**
     * Created once per instance and attached in showDevice. It opens the TF record screen for the
     * presenter's device.
     */
    View.OnClickListener tfRecordClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TFRecordActivity.startTFRecord(DevSettingActivityCM.this,presenter.deviceId);
        }
    };


    @Override
    public void showDevice(Device device, DevCap devcap) {
        super.showDevice(device,devcap);
        //无夜视设置
        mSivNight.setVisibility(View.GONE);
        mLlPartCloud.setVisibility(View.GONE);
        //存储设置
        if(devcap!=null&&devcap.hasSdCard)
        {
            mSivTfRecord.setVisibility(View.GONE);
            mSivTfRecordClickItem.setVisibility(View.VISIBLE);
            mSivTfRecordClickItem.setOnClickListener(tfRecordClickListener);
        }
    }
}
