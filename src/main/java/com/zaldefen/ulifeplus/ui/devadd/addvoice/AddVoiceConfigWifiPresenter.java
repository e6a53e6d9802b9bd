/*
 * Checks the Wi-Fi form from AddVoiceConfigWifiActivity, writes the values into the shared
 * AddDeviceInfo, and chooses the next screen. It also fills the form with the phone's current
 * network, and refills it whenever the network changes.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import com.zaldefen.ulifeplus.ui.devadd.qrscan.ScanDevInfoActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.wayn.AddDevNoticeActivity;

import android.text.TextUtils;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.util.QuoteUtils;
import com.zaldefen.ulifeplus.util.WifiHelper;

public class AddVoiceConfigWifiPresenter extends BasePresenter<AddVoiceMessageCallback> implements AddVoiceMessageView {
    /**
     * Each network change reads the connection again, so the SSID field follows the phone's
     * current Wi-Fi.
     */
    @Override
    public void onNetworkChanged(int networkState) {
        super.onNetworkChanged(networkState);
        loadCurrentWifiInfo();
    }

    @Override
    public void onResult(String successMessage, DevResult result) {

    }

    @Override
    public void onResult(PlatResult result) {

    }

    public void saveWifiConfig(String ssid, String psw, int hz) {
        // The checks run in order and stop at the first failure with its toast. An empty SSID
        // comes first, then an empty password, then length. Example: a 7-character password is
        // rejected; 8 and 64 characters pass; 65 is rejected.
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
        // These values are written only after all checks pass, so a rejected form leaves the
        // earlier values in place.
        AddDeviceInfo.getInfo().ssid = ssid;
        AddDeviceInfo.getInfo().wifiPsw = psw;
        AddDeviceInfo.getInfo().voiceHZ = hz;
        // Sound pairing plays the details next; the smart Wi-Fi and QR ways go on to their notice,
        // through the label scan first when the way was picked before the camera's id was known.
        if (AddDeviceInfo.getInfo().addType == AddDeviceInfo.TYPE_VOICE) {
            navigateTo(AddVoiceScanActivity.class);
        } else {
            navigateTo(TextUtils.isEmpty(AddDeviceInfo.getInfo().devUid) ? ScanDevInfoActivityCM.class : AddDevNoticeActivity.class);
        }
    }

    /**
     * The SSID is stored in AddDeviceInfo here, then replaced by the user's edited value when
     * saveWifiConfig succeeds.
     */
    public void loadCurrentWifiInfo() {
        // 获取当前 wifi 连接信息
        WifiHelper wifiHelper = new WifiHelper(activity);
        String ssid = null;
        // With no connection info, ssid stays null and the view clears the field, which also
        // disables the next button.
        if (wifiHelper.refreshConnectionInfo() != null) {
            // The quotes around the reported SSID are removed before storing it.
            ssid = QuoteUtils.stripQuotes(wifiHelper.refreshConnectionInfo().getSSID());
            AddDeviceInfo.getInfo().ssid = ssid;
            AddDeviceInfo.getInfo().bssid = wifiHelper.getBssid();
            AddDeviceInfo.getInfo().localIp = wifiHelper.getIpAddress();
            AddDeviceInfo.getInfo().phoneMac = wifiHelper.getMacAddress();
        }
        view.showMessage(ssid);
    }
}
