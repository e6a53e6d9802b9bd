/*
 * Reuses the sound-wave Wi-Fi form with its frequency choice hidden. The title reads as QR adding
 * when addType is TYPE_CODE and as smart adding otherwise.
 */
package com.zaldefen.ulifeplus.ui.devadd.configwifi;

import android.os.Bundle;
import android.view.View;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.devadd.addvoice.AddVoiceConfigWifiActivity;

/**
 * 添加设备的 Wi-Fi 表单(智能配网、二维码配网)：即声波配网的表单，不选声波频率
 */
public class ConfigWifiActivityCM extends AddVoiceConfigWifiActivity {
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs the parent's setup first, and the hide and the title below are applied on top of
        // it.
        super.initData(savedInstanceState);
        findViewById(R.id.rg_hz).setVisibility(View.GONE);
        setTitleRes(AddDeviceInfo.getInfo().addType == AddDeviceInfo.TYPE_CODE ? R.string.add_dev_qr : R.string.add_dev_wifi_smart);
    }
}
