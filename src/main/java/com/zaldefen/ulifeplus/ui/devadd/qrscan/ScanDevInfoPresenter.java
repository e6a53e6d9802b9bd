/*
 * Validates a scanned device QR code for the add method chosen earlier and decides where the flow
 * goes next. checkQrCode decodes the code and rejects bad IDs and region-mismatched prefixes. It
 * then stores the ID in the shared AddDeviceInfo singleton and hands off to one of four handlers,
 * chosen by the recorded add type. Each handler applies its own checks and ends in dispatchAddWay.
 * dispatchAddWay keeps uid, type and add type in fields, then either navigates at once or asks the
 * server for the bind status. Server replies arrive in onResult, which uses those stored fields to
 * navigate, show a toast, or report bind success or failure to the view.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscan;

import android.goscam.qrcode.QRCodec;
import android.text.TextUtils;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.CheckDevcieBindStatusResult;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.ErrorMessages;

import app.device.session.log.Logger;

import java.util.Iterator;

public class ScanDevInfoPresenter extends BasePresenter<ScanDevInfoView> implements ScanDevInfoContract {

    /**
     * These three fields are set by dispatchAddWay and read back in onResult, because the
     * bind-status and bind replies arrive later without these values; addType 4 marks the share
     * flow.
     */
    private String devUid = null;
    private int devType;
    private int addType;

    @Override
    public void onResult(PlatResult result) {
        PlatResult.PlatCmd cmd = result.getPlatCmd();
        int errCode = result.getResponseCode();
        // Only checkDevcieBindStatus and bindSmartDevice results are handled; any other command
        // falls through with no effect.
        switch (cmd) {
            case checkDevcieBindStatus:
                hideLoading();
                CheckDevcieBindStatusResult rt = (CheckDevcieBindStatusResult) result;
                if (result.getResponseCode() == 0) {
                    int deviceBindStatus = rt.getBindStatusInfo().value;
                    // Status 0 proceeds and 1 or 2 only show a toast. Status 3 proceeds for group
                    // A user types and shows a toast for the rest. Any other value just leaves the
                    // loading dialog hidden.
                    switch (deviceBindStatus) {
                        case 0:
                            view.navigateAddWay(devUid, devType, addType);
                            break;
                        case 1:
                            showMessageToast(activity.getString(R.string.dev_already_bind_yourself));
                            break;
                        case 2:
                            showMessageToast(activity.getString(R.string.dev_already_bind_yourself));
                            break;
                        case 3:
                            if (!AppUtils.isUserTypeGroupA(activity)) {
                                showMessageToast(activity.getString(R.string.dev_already_bind));
                            } else {
                                view.navigateAddWay(devUid, devType, addType);
                            }
                            break;
                    }
                } else {
                    showMessageToast(ErrorMessages.getErrorMessage(result.getResponseCode()));
                }
                break;
            case bindSmartDevice:
                // Bind replies are handled only when the last dispatch stored add type 4, as
                // checkQrCode's share case does.
                if (addType == 4) {
                    hideLoading();
                    if (errCode == 0) {
                        showMessageToast(activity.getString(R.string.bind_dev_success));
                        view.onBindSuccess();
                    } else {
                        showMessageToast(ErrorMessages.getErrorMessage(result.getResponseCode()));
                        view.onBindFailed();
                    }
                }
                break;
        }
    }

    @Override
    public void onResult(String SerialNumber, DevResult result) {

    }

    /**
     * Share adds (addType 4) and builds whose user_type resource is 3 or 4 skip the server check
     * and navigate at once. Any other case shows the loading dialog and waits for the bind-status
     * reply in onResult.
     */
    private void dispatchAddWay(String uid, int type, int addType) {
        // 设置uid
        this.devUid = uid;
        this.devType = type;
        this.addType = addType;
        int customId = this.activity.getResources().getInteger(R.integer.user_type);
        if (4 == addType
                || (3 == customId
                || 4 == customId)) {
            view.navigateAddWay(uid, type, addType);
        } else {
            reloadDialog();
            connectionMonitor.checkDeviceBindStatus(uid);
        }
    }

    /**
     * Validates a manually entered ID and name, writes them into AddDeviceInfo and moves on using
     * the add type recorded there; an empty name is accepted only when that add type is 4.
     */
    public void startAddDevice(final String uid, String name, int i) {
        if (TextUtils.isEmpty(uid)) {
            showMessageToast(activity.getString(R.string.device_uid_empty));
            return;
        }
        int addWay = AddDeviceInfo.getInfo().addType;
        if (TextUtils.isEmpty(name) && addWay != 4) {
            showMessageToast(activity.getString(R.string.device_name_empty));
            return;
        }
        AddDeviceInfo.getInfo().devUid = uid;
        AddDeviceInfo.getInfo().devName = name + "";
        // The third argument maps to devType as follows: 200 gives 2, 300 gives 3, and anything
        // else, including 0, gives 1.
        if (i == 200) {
            AddDeviceInfo.getInfo().devType = 2;
        } else if (i == 300) {
            AddDeviceInfo.getInfo().devType = 3;
        } else {
            AddDeviceInfo.getInfo().devType = 1;
        }
        view.navigateAddDevice(uid, name, AddDeviceInfo.getInfo().addType);
    }

    private boolean handleWifiCode(QRCodec qrCodec, String qrCode, int addType) {
        // A decoded ID equal to the raw scanned text means the code held only a bare ID, which
        // this flow accepts only for factory-production codes.
        if (TextUtils.equals(qrCodec.szDevID, qrCode) && !qrCodec.isFactoryProduction()) {
            showQrError();
            return false;
        }
        // 检查是否是支持二维码都Wi-Fi配置
        if (!qrCodec.hasScanQrConWifi() && view.isWifiConfigSupported()) {
            showMessageToast(activity.getString(R.string.dev_not_support_qr));
            return false;
        }
        // 检查是否是共享设备
        if (qrCodec.isIPCSharing()) {
            showQrError();
            return false;
        }
        dispatchAddWay(qrCodec.szDevID, qrCodec.c_device_type, addType);
        return true;
    }

    /**
     * 处理有线添加二维码
     */
    private boolean handleEthernetCode(QRCodec qrCodec, String qrCode, int addType) {
        // Both checks run only for structured codes; a code whose text is exactly the device ID
        // goes straight to dispatchAddWay.
        if (!TextUtils.equals(qrCodec.szDevID, qrCode)) {
            // 检查是否是工厂生产出来的设备
            if (!qrCodec.isFactoryProduction()) {
                showQrError();
                return false;
            }
            // 检查是否是支持二维码都有线配置
            if (!qrCodec.hasEthernetSlot() && view.isEthernetSlotSupported()) {
                showQrError();
                return false;
            }
        }
        dispatchAddWay(qrCodec.szDevID, qrCodec.c_device_type, addType);
        return true;
    }

    /**
     * 处理分享设备二维码
     */
    private boolean handleShareCode(QRCodec qrCodec, String qrCode, int addType) {
        if (!qrCodec.isIPCSharing()) {
            showQrError();
            return false;
        }
        dispatchAddWay(qrCodec.szDevID, qrCodec.c_device_type, addType);
        return true;
    }

    /**
     * 处理智能Wifi二维码
     */
    private boolean handleSmartWifiCode(QRCodec qrCodec, String qrCode, int addType) {
        // As in handleEthernetCode, a bare-ID code bypasses the factory and smart Wi-Fi checks.
        if (!TextUtils.equals(qrCodec.szDevID, qrCode)) {
            // 检查是否是工厂生产出来的设备

            if (!qrCodec.isFactoryProduction()) {
                showQrError();
                return false;
            }
            // 检查是否是支持二维码都Wi-Fi配置
            if (!qrCodec.hasSmartWifi()) {
                showQrError();
                return false;
            }
        }
        dispatchAddWay(qrCodec.szDevID, qrCodec.c_device_type, addType);
        return true;
    }

    /**
     * Returns true when the code was accepted and routed, and false after showing a message.
     */
    public boolean checkQrCode(String qrCode) {
        QRCodec qrCodec = QRCodec.newRecognizedQRC(qrCode);
        Logger.log("check_code", "qrCodec=" + qrCodec);
        // Only 28-character device IDs pass in this flow.
        if (qrCodec == null || TextUtils.isEmpty(qrCodec.szDevID) || qrCodec.szDevID.length() != 28) {
            // 不能输入一个错误二维码
            showQrError();
            return false;
        }
        int addType = AddDeviceInfo.getInfo().addType;

        // 根据系统语言和服务器类型限制设备ID前缀
        boolean flag = this.activity.getResources().getConfiguration().locale.getLanguage().endsWith("zh");
        // By operator precedence, an "A" ID is refused whenever server_type is 101. With
        // server_type 100 it is refused only when the language code does not end in "zh", so an
        // English device on type 100 gets the toast and a zh device does not.
        if (qrCodec.szDevID.startsWith("A")
                && (!flag && this.activity.getResources().getInteger(R.integer.server_type) == 100
                || this.activity.getResources().getInteger(R.integer.server_type) == 101)) {
            showMessageToast(activity.getString(R.string.dev_not_support_en_app));
            return false;
        }
        // This mirrors the "A" rule for "Z" IDs: they are refused whenever server_type is 102, and
        // with server_type 100 only when the language is zh.
        if (qrCodec.szDevID.startsWith("Z") && (flag && this.activity.getResources().getInteger(R.integer.server_type) == 100
                || this.activity.getResources().getInteger(R.integer.server_type) == 102)) {
            showMessageToast(activity.getString(R.string.dev_not_support_cn_app));
            return false;
        }
        // The ID and module are stored before routing, so they stay in AddDeviceInfo even if the
        // handler then rejects the code.
        AddDeviceInfo.getInfo().devUid = qrCodec.szDevID;
        AddDeviceInfo.getInfo().smartWifiModule = qrCodec.getSmartWifiModule();
        // The handler is chosen by the add type picked before scanning; a value outside 1 to 4
        // returns false with no message.
        switch (addType) {
            case 2:
                return handleWifiCode(qrCodec, qrCode, addType);
            case 3:
                return handleEthernetCode(qrCodec, qrCode, addType);
            case 4:
                boolean isShare = handleShareCode(qrCodec, qrCode, addType);
                // The bind request goes out only after handleShareCode accepts the code. Because
                // addType is 4, dispatchAddWay has already navigated, and the reply lands in
                // onResult's bindSmartDevice case.
                if (isShare) {
                    reloadDialog();
                    connectionMonitor.bindSmartDevice(qrCodec.szDevID, false, "", 1);
                }
                return isShare;
            case 1:
                return handleSmartWifiCode(qrCodec, qrCode, addType);
        }
        return false;
    }

    private void showQrError() {
        showMessageToast(activity.getString(R.string.add_dev_qr_error));
    }

    /**
     * Type 4 hides the name field with no demo text, types 1 and 2 show the QR hint, and type 3
     * shows the LAN hint. Any other value leaves the view unchanged.
     */
    public void showScanTip() {
        int type = AddDeviceInfo.getInfo().addType;
        if (4 == type) {
            this.view.setScanTip(true, null, "");
        } else if (1 == type || 2 == type) {
            this.view.setScanTip(false, this.activity.getString(R.string.add_dev_qr_scan_ti_shi), getDefaultDevName());
        } else if (3 == type) {
            this.view.setScanTip(false, this.activity.getString(R.string.add_dev_lan_ti_shi), getDefaultDevName());
        }
    }

    /**
     * Finds the largest numeric suffix among device names starting with "Camera". Plain "Camera"
     * counts as 0 and suffixes that fail to parse are skipped, so Camera, Camera3 and CameraX give
     * Camera4, and no match gives Camera.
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
