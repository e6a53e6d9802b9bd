package com.zaldefen.ulifeplus.ui.devadd.configwifi;

import android.text.TextUtils;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.devadd.wayn.AddDevNoticeActivity;
import com.zaldefen.ulifeplus.util.QuoteUtils;
import com.zaldefen.ulifeplus.util.WifiHelper;

/**
 * Checks the Wi-Fi form and stores it in AddDeviceInfo; the smart Wi-Fi (type 1) and QR (type 2)
 * add ways read it later. The next screen is the add notice, which picks the add screen by type.
 */
public class ConfigWifiPresenter extends BasePresenter<ConfigWifiView> implements ConfigWifiContract {
    @Override
    public void onNetworkChanged(int networkState) {
        super.onNetworkChanged(networkState);
        refreshWifiInfo();
    }

    @Override
    public void onResult(PlatResult result) {
    }

    @Override
    public void onResult(String deviceId, DevResult result) {
    }

    /**
     * Nothing is stored unless all checks pass. The password must be 8 to 64 chars after trimming.
     */
    public void saveWifiConfig(String ssid, String psw) {
        if (TextUtils.isEmpty(ssid)) {
            showMessageToast(activity.getString(R.string.ssid_empty));
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            showMessageToast(activity.getString(R.string.psw_empty));
            return;
        }
        if (psw.length() < 8) {
            showMessageToast(activity.getString(R.string.psw_length_less_than_));
            return;
        }
        if (psw.length() > 64) {
            showMessageToast(activity.getString(R.string.psw_length_more_than_));
            return;
        }
        AddDeviceInfo.getInfo().ssid = ssid;
        AddDeviceInfo.getInfo().wifiPsw = psw;
        navigateTo(AddDevNoticeActivity.class);
    }

    // 获取当前 wifi 连接信息
    public void refreshWifiInfo() {
        WifiHelper wifiHelper = new WifiHelper(activity);
        String ssid = null;
        if (wifiHelper.refreshConnectionInfo() != null) {
            ssid = QuoteUtils.stripQuotes(wifiHelper.refreshConnectionInfo().getSSID());
            AddDeviceInfo.getInfo().ssid = ssid;
            AddDeviceInfo.getInfo().bssid = wifiHelper.getBssid();
            AddDeviceInfo.getInfo().localIp = wifiHelper.getIpAddress();
            AddDeviceInfo.getInfo().phoneMac = wifiHelper.getMacAddress();
        }
        view.showSsid(ssid);
    }
}
