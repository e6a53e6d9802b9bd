/*
 * Validates a scanned QR code, records what the device supports in the shared AddDeviceInfo
 * singleton, and reports the accepted ID through the view's showMessage. After the ID and prefix
 * checks, checkQrCode derives the device type and capability flags. It then either binds a shared
 * device at once or asks the server for the bind status. onResult turns the bind-status reply into
 * a shown ID or a toast. It turns the bind reply into a delayed jump to the main screen or a
 * finish. updateDevName later stores the chosen name, then binds again for shares or opens the
 * add-way screen.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscann;

import android.content.Intent;
import android.goscam.qrcode.QRCodec;
import android.os.Handler;
import android.text.TextUtils;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.CheckDevcieBindStatusResult;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.devadd.wayn.AddWaySelectActivity;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.ErrorMessages;

import app.device.session.log.Logger;

import java.util.Iterator;

public class ScanDevInfoPresenter extends BasePresenter<ScanView> implements ScanContract {

    @Override
    public void onResult(PlatResult result) {
        PlatResult.PlatCmd cmd = result.getPlatCmd();
        int errCode = result.getResponseCode();
        switch (cmd) {
            case checkDevcieBindStatus:
                hideLoading();
                CheckDevcieBindStatusResult rt = (CheckDevcieBindStatusResult) result;
                if (result.getResponseCode() == 0) {
                    int deviceBindStatus = rt.getBindStatusInfo().value;
                    // Showing the ID is what enables the activity's next-step button. Status 0
                    // shows it, and 1 and 3 show it only for group A user types, with a toast for
                    // the rest. Status 2 always shows a toast, and any other value only hides the
                    // loading dialog.
                    switch (deviceBindStatus) {
                        case 0:
                            view.showMessage(AddDeviceInfo.getInfo().devUid);
                            break;
                        case 1:
                            if (!AppUtils.isUserTypeGroupA(activity)) {

                                showMessageToast(activity.getString(R.string.dev_already_bind_yourself));
                            } else {
                                view.showMessage(AddDeviceInfo.getInfo().devUid);
                            }
                            break;
                        case 2:
                            showMessageToast(activity.getString(R.string.dev_already_bind_yourself));
                            break;
                        case 3:
                            if (!AppUtils.isUserTypeGroupA(activity)) {
                                showMessageToast(activity.getString(R.string.dev_already_bind));
                            } else {
                                view.showMessage(AddDeviceInfo.getInfo().devUid);
                            }
                            break;
                    }
                } else {
                    showMessageToast(ErrorMessages.getErrorMessage(result.getResponseCode()));
                }
                break;
            case bindSmartDevice:
                // Bind replies are acted on only when the latest accepted scan was a share code.
                if (AddDeviceInfo.getInfo().isShareAdd) {
                    hideLoading();
                    if (errCode == 0) {
                        showMessageToast(activity.getString(R.string.bind_dev_success));
                        // Waits 1000 ms so the success toast can be read, then opens
                        // MainActivityCM with EXTRA_NEW_INTENT_TYPE 1001 and closes this screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(activity, MainActivityCM.class);
                                i.putExtra("EXTRA_NEW_INTENT_TYPE", 1001);
                                activity.startActivity(i);
                                activity.finish();
                            }
                        }, 1000);
                    } else {
                        showMessageToast(ErrorMessages.getErrorMessage(result.getResponseCode()));
                        activity.finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onResult(String SerialNumber, DevResult result) {

    }

    /**
     * 是否支持AP添加
     */
    private boolean supportsAp(QRCodec qrCodec) {
        return qrCodec.hasAp();
    }

    /**
     * 是否支持二维码添加
     */
    private boolean supportsQrWifi(QRCodec qrCodec, String qrCode) {
        // Fails when the code lacks QR Wi-Fi and the view reports scanning enabled, which
        // ScanDevInfoActivity always does; sharing codes also get false.
        if (!qrCodec.hasScanQrConWifi() && view.isScanEnabled()) {
            return false;
        }
        return !qrCodec.isIPCSharing();
    }

    /**
     * 是否是分享添加
     */
    private boolean isShareCode(QRCodec qrCodec) {
        return qrCodec.isIPCSharing();
    }


    /**
     * 是否是有线添加
     */
    private boolean supportsEthernet(QRCodec qrCodec, String qrCode) {
        return qrCodec.hasEthernetSlot();
    }

    /**
     * 是否是声波添加
     */
    private boolean supportsVoice(QRCodec qrCodec) {
        return qrCodec.hasVoice();
    }

    /**
     * 是否是智能WiFi添加
     */
    private boolean supportsSmartWifi(QRCodec qrCodec, String qrCode) {
        // 检查是否是工厂生产出来的设备
        if (!qrCodec.isFactoryProduction()) {
            return false;
        }
        // 检查是否是支持智能Wi-Fi配置
        return qrCodec.hasSmartWifi();
    }

    public boolean checkQrCode(String qrCode) {
        QRCodec qrCodec = QRCodec.newRecognizedQRC(qrCode);
        Logger.log("check_code", "qrCodec=" + qrCodec);
        // Rejects a missing or empty ID, a code whose text is only the ID, and a code that is
        // neither factory-made nor a share. IDs whose length is not 28 or 15 are rejected too.
        // Each rejection passes null to showMessage, which clears the shown ID.
        if (qrCodec == null || TextUtils.isEmpty(qrCodec.szDevID) || TextUtils.equals(qrCodec.szDevID, qrCode) || (!qrCodec.isFactoryProduction() && !qrCodec.isIPCSharing()) || (qrCodec.szDevID.length() != 28 && qrCodec.szDevID.length() != 15)) {
            showQrError();
            view.showMessage(null);
            return false;
        }

        // 根据系统语言和服务器类型限制设备ID前缀
        boolean flag = this.activity.getResources().getConfiguration().locale.getLanguage().endsWith("zh");
        // By precedence, an "A" ID is refused whenever server_type is 101, and with server_type
        // 100 only when the language code does not end in "zh".
        if (qrCodec.szDevID.startsWith("A")
                && (!flag && this.activity.getResources().getInteger(R.integer.server_type) == 100
                || this.activity.getResources().getInteger(R.integer.server_type) == 101)) {

            showMessageToast(activity.getString(R.string.dev_not_support_en_app));
            view.showMessage(null);
            return false;
        }
        // This mirrors the "A" rule for "Z" IDs: they are refused on server_type 102, and on
        // server_type 100 only when the language is zh.
        if (qrCodec.szDevID.startsWith("Z") && (flag && this.activity.getResources().getInteger(R.integer.server_type) == 100
                || this.activity.getResources().getInteger(R.integer.server_type) == 102)) {
            showMessageToast(activity.getString(R.string.dev_not_support_cn_app));
            view.showMessage(null);
            return false;
        }

        AddDeviceInfo.getInfo().devUid = qrCodec.szDevID;
        AddDeviceInfo.getInfo().smartWifiModule = qrCodec.getSmartWifiModule();

        // c_device_type 200 maps to devType 2, 300 maps to 3, and any other value maps to 1.
        if (qrCodec.c_device_type == 200) {
            AddDeviceInfo.getInfo().devType = 2;
        } else if (qrCodec.c_device_type == 300) {
            AddDeviceInfo.getInfo().devType = 3;
        } else {
            AddDeviceInfo.getInfo().devType = 1;
        }
        // Every flag is rewritten on each accepted scan, so no value from an earlier code
        // survives.
        AddDeviceInfo.getInfo().isSupportWIFI = supportsSmartWifi(qrCodec, qrCode);
        AddDeviceInfo.getInfo().isSupportQR = supportsQrWifi(qrCodec, qrCode);
        AddDeviceInfo.getInfo().isSupportLAN = supportsEthernet(qrCodec, qrCode);
        AddDeviceInfo.getInfo().isSupportAP = supportsAp(qrCodec);
        AddDeviceInfo.getInfo().isShareAdd = isShareCode(qrCodec);
        AddDeviceInfo.getInfo().isSupportVOICE = supportsVoice(qrCodec);
        // 分享设备
        if (AddDeviceInfo.getInfo().isShareAdd) {
            reloadDialog();
            // The ID is shown before binding, so the field is filled while the loading dialog is
            // up.
            view.showMessage(AddDeviceInfo.getInfo().devUid);
            connectionMonitor.bindSmartDevice(AddDeviceInfo.getInfo().devUid, false, "", AddDeviceInfo.getInfo().devType);
        } else {
            // A non-share code with no supported add method is refused instead of being sent for a
            // bind-status check.
            if (!AddDeviceInfo.getInfo().isSupportWIFI && !AddDeviceInfo.getInfo().isSupportQR
                    && !AddDeviceInfo.getInfo().isSupportLAN && !AddDeviceInfo.getInfo().isSupportAP
                    && !AddDeviceInfo.getInfo().isShareAdd && !AddDeviceInfo.getInfo().isSupportVOICE) {
                view.showMessage(null);
                showQrError();
                return false;
            }
            reloadDialog();
            connectionMonitor.checkDeviceBindStatus(AddDeviceInfo.getInfo().devUid);
        }
        return true;
    }

    private void showQrError() {
        showMessageToast(activity.getString(R.string.add_dev_qr_error));
    }

    /**
     * Runs from the next-step button. Share adds send a bind request with the stored ID and type,
     * and any other add opens AddWaySelectActivity.
     */
    public void updateDevName(String devName) {
        AddDeviceInfo.getInfo().devName = devName;
        if (AddDeviceInfo.getInfo().isShareAdd) {
            reloadDialog();
            connectionMonitor.bindSmartDevice(AddDeviceInfo.getInfo().devUid, false, "", AddDeviceInfo.getInfo().devType);
        } else {
            navigateTo(AddWaySelectActivity.class);
        }

    }

    /**
     * Clears the shared add state first, so nothing from an earlier scan carries into this screen.
     */
    public void suggestDevName() {
        AddDeviceInfo.release();

        this.view.showResult(getDefaultDevName());
    }

    /**
     * Takes the largest numeric suffix after "Camera", counting plain "Camera" as 0 and skipping
     * unparsable suffixes, and adds one. For example, Camera and Camera3 give Camera4, and no
     * match gives Camera.
     */
    private String getDefaultDevName() {
        Iterator<Device> it = DeviceManager.getInstance().getDeviceList().iterator();
        Integer num = null;
        while (it.hasNext()) {
            String str = it.next().deviceName;
            if (!TextUtils.isEmpty(str) && str.startsWith("Camera")) {
                if (TextUtils.equals(str, "Camera")) {
                    str = "0";
                } else {
                    str = str.substring("Camera".length());
                }
                try {
                    Integer valueOf = Integer.parseInt(str);
                    if (num == null) {
                        num = valueOf;
                    } else if (valueOf > num) {
                        num = valueOf;
                    }
                } catch (Exception e) {
                }
            }
        }
        String name;
        if (num != null) {
            name = "Camera" + (num + 1);
        } else {
            name = "Camera";
        }
        return name;
    }
}
