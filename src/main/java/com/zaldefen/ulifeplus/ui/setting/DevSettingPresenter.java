/*
 * Drives the device settings screen. Each toggle setter records the requested value, blocks repeat
 * calls and sends one request through deviceSession. The onResult overloads receive the replies,
 * update DevSettingView and clear the matching ready flag. loadDeviceSettings must run first: it
 * fills the device field that later replies and unbindDevice read, and for an owned device it
 * requests params, capability and info. Platform replies cover unbinding, cloud-menu days and
 * version text.
 */
package com.zaldefen.ulifeplus.ui.setting;

import android.content.Intent;

import app.sdk.core.model.entity.VersionInfo;
import app.device.session.data.DevInfo;
import app.device.session.data.DevParamInfo;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.api.result.QueryNewerVersionResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevCapabilityResult;
import com.obravia.platform.device.result.GetDevInfoResult;
import com.obravia.platform.device.result.GetDevParamInfoResult;
import com.obravia.platform.device.result.GetDevRecordDurationResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.data.PlatModule;
import com.zaldefen.ulifeplus.cloud.result.CloudSetMenuInfoResult;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.DevCapParser;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;

public class DevSettingPresenter extends BasePresenter<DevSettingView> implements DevSettingContract {

    /**
     * Set by loadDeviceSettings and read by the getDevParamInfo failure branch, the
     * getDevCapability case and unbindDevice.
     */
    Device device;

    /**
     * Handles platform replies by command and ignores any other command. Only the unbind case
     * hides the loading dialog.
     */
    @Override
    public void onResult(PlatResult result) {
        PlatResult.PlatCmd cmd = result.getPlatCmd();
        int ret = result.getResponseCode();

        if (cmd == PlatResult.PlatCmd.unbindSmartDevice) {
            hideLoading();
            if (ret == 0) {
                // On a successful unbind the device's stored messages are deleted and the device
                // removed locally before going back to the main screen. The extra 1002 is read by
                // MainActivityCM.
                dbModule.deleteDevicePushMsg(deviceId);
                Device device = DeviceManager.getInstance().findDeviceById(deviceId);
                DeviceManager.getInstance().removeDevice(device);
                Intent intent = new Intent(activity, MainActivityCM.class);
                intent.putExtra("EXTRA_NEW_INTENT_TYPE", 1002);
                activity.startActivity(intent);
            } else {
                // On failure the screen stays open and only the error text is shown.
                showMessageToast(ErrorMessages.getErrorMessage(ret));
            }
        } else if (cmd == PlatResult.PlatCmd.getCloudSetMenuInfo) {
            if (ret == 0) {
                CloudSetMenuInfo info = ((CloudSetMenuInfoResult) result).getCloudSetMenuInfo();
                // Only a positive count is shown. For example, 30 is shown as "30" followed by the
                // day string, while zero or a negative count shows nothing.
                if (info.getDateLife() > 0) {
                    view.showMessage(info.getDateLife() + activity.getResources().getString(R.string.day));
                }
            }
        } else if (cmd == PlatResult.PlatCmd.queryNewerVersion) {
            if (ret == 0) {
                VersionInfo info = ((QueryNewerVersionResult) result).getQueryVersionInfo();
                view.showMessage(info.appNewVersion);
            }
        }
    }

    /**
     * Handles device replies. Each set case clears its ready flag whether or not the request
     * succeeded, so a failed request never blocks the next toggle.
     */
    @Override
    public void onResult(String devId, DevResult result) {
        DevResult.DevCmd cmd = result.getDevCmd();
        int ret = result.getResponseCode();
        switch (cmd) {
            case setDevSwitch:
                hideLoading();
                if (ret != 0) {
                    // On failure the view is set to the opposite of the requested value. For
                    // example, setCamSwitch(true) followed by a non-zero ret calls
                    // setCamEnabled(false).
                    view.setCamEnabled(!camSwitch);
                    showMessageToast(ErrorMessages.getErrorMessage(ret));
                } else {
                    view.setCamEnabled(camSwitch);
                    // The camera state is also written to the Device record, as 1 or 0; only this
                    // case and getDevParamInfo write it.
                    Device device = DeviceManager.getInstance().findDeviceById(devId);
                    device.setCamSwitchStatus(camSwitch ? 1 : 0);
                }
                camSwitchReady = true;
                break;
            case setDevMicSwitch:
                hideLoading();
                if (ret != 0) {
                    view.setMicEnabled(!micSwitch);
                    showMessageToast(ErrorMessages.getErrorMessage(ret));
                } else {
                    view.setMicEnabled(micSwitch);
                }
                micReady = true;
                break;
            case setDevLedSwitch:
                hideLoading();
                if (ret != 0) {
                    view.setLedEnabled(!ledSwitch);
                    showMessageToast(ErrorMessages.getErrorMessage(ret));
                } else {
                    view.setLedEnabled(ledSwitch);
                }
                ledReady = true;
                break;
            case setPirDetect:
                hideLoading();
                if (ret != 0) {
                    view.setPirEnabled(!pirDetect);
                    showMessageToast(ErrorMessages.getErrorMessage(ret));
                } else {
                    view.setPirEnabled(pirDetect);
                }
                pirReady = true;
                break;
            case setVideoMode:
                hideLoading();
                if (ret != 0) {
                    view.setVideoModeEnabled(!videoMode);
                    showMessageToast(ErrorMessages.getErrorMessage(ret));
                } else {
                    view.setVideoModeEnabled(videoMode);
                }
                videoModeReady = true;
                break;
            // Light replies update no view either way; only a failure produces a toast.
            case setLightSwitch:
                hideLoading();
                if (ret != 0) {
                    showMessageToast(ErrorMessages.getErrorMessage(ret));
                }
                lightReady = true;
                break;
            case getDevParamInfo:
                hideLoading();
                GetDevParamInfoResult deviceParamInfoResult = (GetDevParamInfoResult) result;
                if (ret == 0) {
                    DevParamInfo paramInfo = deviceParamInfoResult.getDevParamInfo();
                    // A switch counts as on only when its value is exactly 1. Mirror mode counts
                    // as on only at 3, the value setVideoMode sends for true.
                    view.setCamEnabled(paramInfo.cameraSwitch == 1);
                    Device device = DeviceManager.getInstance().findDeviceById(devId);
                    device.setCamSwitchStatus(paramInfo.cameraSwitch);

                    view.setPirEnabled(paramInfo.pirDetectSwitch == 1);
                    view.setMicEnabled(paramInfo.micSwitch == 1);
                    view.setTfRecordEnabled(paramInfo.recordSwitch == 1);
                    view.setLedEnabled(paramInfo.ledSwitch == 1);
                    view.setVideoModeEnabled(paramInfo.mirrorMode == 3);
                } else {
                    // This uses the device field, which is filled in by loadDeviceSettings.
                    view.showDevice(device, null);
                    showMessageToast(ErrorMessages.getErrorMessage(ret));
                }
                break;
            case getDevCapability:
                if (ret == 0) {
                    // The capability is parsed with the reply's devId but saved on the Device
                    // found by this.deviceId, then shown together with the device field.
                    GetDevCapabilityResult r = (GetDevCapabilityResult) result;
                    DevCap devCap = DevCapParser.parseDevCap2(devId, r);
                    DeviceManager.getInstance().findDeviceById(this.deviceId).saveDevCap(devCap);
                    view.showDevice(device, devCap);
                } else {
                    view.showDevice(device, null);
                }
                break;
            case getDevInfo:
                if (ret == 0) {
                    GetDevInfoResult infoResult = (GetDevInfoResult) result;
                    // Here the local device is a DevInfo and hides the Device field.
                    DevInfo device = infoResult.getDevInfo();
                    String sv = device.softwareVer;
                    String[] array = sv.split("\\.");
                    connectionMonitor.queryNewerVersion(deviceId, array[0], array[1], array[3], array[2], device.hardwareVer);
                }
                break;
            case getDevRecordDuration: {
                // The duration is passed to the view as returned, without checking ret.
                GetDevRecordDurationResult r = (GetDevRecordDurationResult) result;
                int duration = r.getDuration();
                view.showRecordDuration(duration);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Last requested camera state, kept so the setDevSwitch reply can confirm it or revert the
     * view.
     */
    boolean camSwitch;
    /**
     * False while a setDevSwitch request is pending; the reply sets it back to true.
     */
    boolean camSwitchReady = true;

    /**
     * A call made while a request is pending is dropped, so overlapping camera requests are never
     * sent.
     */
    public void setCamSwitch(boolean checked) {
        if (!camSwitchReady) {
            return;
        }
        camSwitchReady = false;
        reloadDialog();
        this.camSwitch = checked;
        // Sends 1 for on and 0 for off; the reply is handled in the setDevSwitch case.
        deviceSession.setDevSwitch(0, checked ? 1 : 0);
    }

    /**
     * Requested PIR state and its pending flag; they follow the same rules as the camera pair.
     */
    boolean pirDetect;
    boolean pirReady = true;

    public void setPirDetect(boolean checked) {
        if (!pirReady) {
            return;
        }
        pirReady = false;
        reloadDialog();
        this.pirDetect = checked;
        deviceSession.setPirDetect(0, checked ? 1 : 0, 5);
    }

    /**
     * Requested microphone state and its pending flag, cleared by the setDevMicSwitch reply.
     */
    boolean micSwitch;
    boolean micReady = true;

    public void setMicSwitch(boolean checked) {
        if (!micReady) {
            return;
        }
        micReady = false;
        reloadDialog();
        this.micSwitch = checked;
        deviceSession.setDevMicSwitch(0, checked ? 1 : 0);
    }

    /**
     * Requested LED state and its pending flag, cleared by the setDevLedSwitch reply.
     */
    boolean ledSwitch;
    boolean ledReady = true;

    public void setLedSwitch(boolean checked) {
        if (!ledReady) {
            return;
        }
        ledReady = false;
        reloadDialog();
        this.ledSwitch = checked;
        deviceSession.setDevLedSwitch(0, checked ? 1 : 0);
    }

    /**
     * The setLightSwitch case in onResult resets this flag.
     */
    boolean lightReady = true;

    /**
     * Unlike the other setters, this one does not store the requested value, because its reply
     * case updates no view.
     */
    public void setLightSwitch(boolean checked) {
        if (!lightReady) {
            return;
        }
        lightReady = false;
        reloadDialog();
        deviceSession.setLightSwitch(0, checked ? 1 : 0);
    }

    /**
     * Requested mirror state and its pending flag, cleared by the setVideoMode reply.
     */
    boolean videoMode;
    boolean videoModeReady = true;

    public void setVideoMode(boolean checked) {
        if (!videoModeReady) {
            return;
        }
        videoModeReady = false;
        reloadDialog();
        this.videoMode = checked;
        // True is sent as 3 and false as 0, matching how getDevParamInfo reads mirrorMode.
        deviceSession.setVideoMode(0, checked ? 3 : 0);
    }

    public void applyFlag(boolean isOwn) {
    }

    /**
     * For the owner, shows any cached capability first, then requests params, capability and
     * info. A device that is not owned only gets showNotOwner.
     */
    public void loadDeviceSettings() {
        // device is looked up again on every call. If the lookup returns null, the isOwn check
        // below throws NullPointerException.
        device = DeviceManager.getInstance().findDeviceById(deviceId);

        if (device.isOwn) {
            // The loading dialog stays up until the getDevParamInfo reply hides it; the capability
            // and info replies do not hide it.
            reloadDialog();

            DevCap devCap = device.getDevCap();
            // The cached capability is drawn at once, and the getDevCapability reply redraws with
            // the fresh capability, or with null on failure.
            if (devCap != null) {
                view.showDevice(device, devCap);
            }
            deviceSession.getDevParamInfo(0);
            deviceSession.getDevCapability(0);
            deviceSession.getDevInfo(0);

            PlatModule.getInstance().sendFlaggedPair(deviceId, "");
        } else {
            view.showNotOwner();
        }
    }

    /**
     * The loading dialog shown here is hidden in the unbindSmartDevice case of onResult.
     */
    public void unbindDevice() {
        reloadDialog();
        // Depends on device having been set by loadDeviceSettings first.
        connectionMonitor.unbindSmartDevice(deviceId, device.isOwn);
    }

    /**
     * The reply is handled in onResult.
     */
    public void requestRecordDuration() {
        deviceSession.getDevRecordDuration(0);
    }
}
