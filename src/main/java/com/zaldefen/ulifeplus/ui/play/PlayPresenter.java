/*
 * Drives the live-play screen of one camera by turning device, platform and network events into
 * calls on PlayView. bindDevice stores the device id, shows the device and swaps in a new
 * DeviceConnectionWrapper whose callback is this presenter, so command results come back through
 * the two onResult methods. Methods that need the device look it up again in DeviceManager by the
 * stored id, and refreshDeviceStatus and loadOtherDevices close the activity once it is gone.
 * Recording takes two handleRecording calls that share recordPath: starting picks the path and
 * stopping reuses it. Network changes show or clear a blocking notice dialog for some user types.
 */
package com.zaldefen.ulifeplus.ui.play;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevCapabilityResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.data.DeviceConnectionWrapper;
import com.zaldefen.ulifeplus.cloud.result.QueryOrderResult;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.DevCapParser;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.NetworkUtil;
import app.device.session.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlayPresenter extends BasePresenter<PlayView> implements PlayPresenterContract {

    /**
     * Built on the first networkType 0 event and reused afterwards; dismissing it keeps the
     * instance, so later events just show it again.
     */
    protected Dialog notWifiDialog;

    public boolean isPtzEnabled;            //云台能控制
    public boolean isTalkEnabled;           //对讲能用
    /**
     * Set when a recording starts and read when it stops; stays null until the first start.
     */
    private String recordPath;

    @Override
    public void onNetworkChanged(int networkType) {
        // Only user_type 1, 10 or 9 reacts here; for any other value the method does nothing, not
        // even the onNotWifiDismissed callback.
        if (activity.getResources().getInteger(R.integer.user_type) == 1
                || activity.getResources().getInteger(R.integer.user_type) == 10
                || activity.getResources().getInteger(R.integer.user_type) == 9) {
            // A value of 0 shows the notice; any other value hides it if it is showing and then
            // tells the view.
            if (networkType == 0) {
                if (notWifiDialog == null) {
                    notWifiDialog = new Dialog(activity, R.style.loading_dialog);
                    notWifiDialog.setContentView(R.layout.dialog_not_wifi_notice);
                    notWifiDialog.setCanceledOnTouchOutside(false);
                    // With back presses and outside touches disabled, the confirm button is the
                    // only way the user can close the notice.
                    notWifiDialog.setCancelable(false);
                    notWifiDialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (notWifiDialog != null) {
                                notWifiDialog.dismiss();
                            }
                        }
                    });
                }
                notWifiDialog.show();
            } else {
                if (notWifiDialog != null && notWifiDialog.isShowing()) {
                    notWifiDialog.dismiss();
                }
                // Called for every non-zero type, whether or not the dialog was ever shown.
                view.onNotWifiDismissed();
            }
        }

    }

    @Override
    public void onResult(PlatResult result) {
        PlatResult.PlatCmd platCmd = result.getPlatCmd();
        int responseCode = result.getResponseCode();
        if (platCmd == PlatResult.PlatCmd.NotifyDeviceStatus) {
            // Status notifications are ignored unless the bound device is still known; then each
            // listed device sharing its deviceUid is pushed to the view.
            Device device = DeviceManager.getInstance().findDeviceById(deviceId);
            if(device == null){
                return;
            }
             for(Device detail : DeviceManager.getInstance().getDeviceList()){
                 if(detail.deviceUid == device.deviceUid){
                     view.updateDevice(detail);
                 }
            }
        }else if (result.getPlatCmd() == PlatResult.PlatCmd.getCloudSetMenuInfo) {
            // Only codes 1200 and 1204 produce the timeout tip, and this branch alone checks view
            // for null.
            if(responseCode == 1200 || responseCode == 1204){
                if (view != null)
                    view.showTimeoutTip();
                return;
            }
        } else if (result.getPlatCmd() == PlatResult.PlatCmd.queryOrder) {
            "1".equals(((QueryOrderResult)result).status);
        } else if (result.getPlatCmd() == PlatResult.PlatCmd.paymentFree) {
                result.getResponseCode();
        }
    }

    @Override
    public void onResult(String devId, DevResult result) {
        int responseCode = result.getResponseCode();
        switch (result.getDevCmd()) {

            // Hides the loading indicator whatever the response code.
            case setProjectionLight:
                hideLoading();
                break;

            case getDevCapability:
                // On code 0 the caps are parsed, stored on the bound device and shown; any other
                // code shows null caps plus a toast for that code. Commands not listed in this
                // switch are ignored.
                if (responseCode == 0) {
                    GetDevCapabilityResult cap = (GetDevCapabilityResult) result;
                    // Parsing uses devId from the callback, while the lookup below uses the bound
                    // deviceId.
                    DevCap devCap = DevCapParser.parseDevCap2(devId, cap);
                    Device device = DeviceManager.getInstance().findDeviceById(deviceId);
                    // A device removed from the list meanwhile has nothing to keep the caps on.
                    if (device != null) {
                        device.saveDevCap(devCap);
                    }
                    view.showDevCap(devCap);
                } else {
                    view.showDevCap(null);
                    showToast(ErrorMessages.getErrorMessage(responseCode));
                }
        }
    }

    /**
     * deviceId is stored first so the lookup and later calls use it; the view may get a null
     * device if the id is unknown. The old session is released before a new one is made, and a
     * null or empty id creates none.
     */
    public void bindDevice(String deviceId, boolean link) {
        this.deviceId = deviceId;
        Device device = DeviceManager.getInstance().findDeviceById(deviceId);
        setPlayingState(link);
        view.showDeviceInfo(device);

        if(deviceSession != null){
            deviceSession.release();
        }
        if (!TextUtils.isEmpty(deviceId)) {
            deviceSession = new DeviceConnectionWrapper(deviceId);
            deviceSession.setCallback(this);
        }
    }

    public void setTalkEnabled(boolean enabled) {

        isTalkEnabled = enabled;
        view.setAudioEnabled(enabled);
    }

    /**
     * A record value of true stops and false starts. Start builds a path from the user name and
     * deviceId, keeps it in recordPath and tells the view. Stop lets the view return false when
     * nothing was kept, in which case the file is deleted; the media scan runs on the path either
     * way.
     */
    public void handleRecording(boolean record, boolean isRecord) {
        if (record) {
            String path = recordPath;
            boolean empty = !view.setRecording(false, recordPath, isRecord);
            if (empty) {
                File vr = new File(path);
                if(vr.isFile() && vr.exists()){
                    vr.delete();
                }
            }
            FileUtils.scanFile(activity, recordPath);
        } else {
            recordPath = FileUtils.getVideoPath(UlifeplusApp.instance.userInfo.userName, deviceId);
            view.setRecording(true, recordPath, isRecord);
        }
    }

    @Override
    public void detach() {
        super.detach();
    }

    /**
     * 1 turns the speaker on and 2 turns it off; any other state leaves it unchanged.
     */
    public void applyStreamState(int streamState) {
        switch (streamState) {
            case 1:
                view.setSpeakerOn(true);
                break;
            case 2:
                view.setSpeakerOn(false);
                break;
        }
    }

    public void setPlayingState(boolean playing) {
        view.setPlaying(playing);
    }

    public void setLandscape(boolean landscape) {
        if (landscape) { //横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            view.setLandscapeLayout();
        } else { //竖屏
            // Portrait returns to full sensor rotation rather than locking portrait, so the screen
            // can turn back to landscape.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            view.hideControls();
        }
    }

    public void startRecording(boolean isRecord) {
        // isRecord lands in handleRecording's record flag, so true takes the stop branch and false
        // the start branch; the view always gets false as realRecord.
        handleRecording(isRecord, false);
    }

    public void setPtzEnabled(boolean enable) {
        // Repeated calls with the same value leave the view untouched.
        if (isPtzEnabled != enable) {
            isPtzEnabled = enable;
            view.setPtzVisible(enable);
        }
    }

    public void loadSnapshot() {

        // Needs UlifeplusApp.instance.userInfo to be set, since the user name is part of the path.
        String snapshotPath = FileUtils.getPicturePath(UlifeplusApp.instance.userInfo.userName, deviceId);
        view.showSnapshot(snapshotPath);


    }

    public void refreshDeviceStatus() {

        Device device = DeviceManager.getInstance().findDeviceById(deviceId);
        if (device != null) {
            // connectType is 1 when the cam switch status is 1 and 2 otherwise; only its
            // comparison with 1 reaches the view, as camStatus.
            int connectType = 0;
            if (device.getCamSwitchStatus() == 1) {
                connectType = 1;
                Logger.print("lm", "camera is on");
            } else {
                connectType = 2;
                Logger.print("lm", "camera is off");
            }
            view.setOnline(device.isPlatDevOnline(), connectType == 1);
            view.showDeviceInfo(device);
            // Re-runs the network check so the notice follows the current network after each
            // refresh.
            onNetworkChanged(NetworkUtil.getNetworkType(activity));
        } else {
            // the current device is gone, close the screen
            activity.finish();
        }

    }


    public void refreshDeviceView(){
        Device device = DeviceManager.getInstance().findDeviceById(deviceId);
        view.showDeviceInfo(device);
    }

    public void loadOtherDevices() {

        Device device = DeviceManager.getInstance().findDeviceById(deviceId);//current device
        if (device == null) {
            // the current device is gone, close the screen, as refreshDeviceStatus does
            activity.finish();
            return;
        }

        List<Device> dev = DeviceManager.getInstance().getDeviceList();
        // Filters a copy so removing entries leaves DeviceManager's list intact.
        List<Device> devices = new ArrayList<>(dev);
        Iterator<Device> iterator = devices.iterator();
        while (iterator.hasNext()) {
            Device next = iterator.next();
            // Drops types 2, 3 and 4 and offline devices; when the current device is type 3 every
            // entry is dropped and an empty list is shown. For example, an online type 1 device
            // stays unless the current device is type 3.
            boolean canRemove = next.deviceType == 2
                    || next.deviceType == 4
                    || next.deviceType == 3
                    || device.deviceType == 3
                    || !next.isPlatDevOnline();
            if (canRemove)
                iterator.remove();

        }
        ((PlayView)view).showDeviceList(devices);
        view.showDeviceInfo(device);
        view.showDevice(device);
    }

    public boolean checkIntentDevice() {
        // TextUtils.equals treats two nulls as equal, so a missing extra matches an unbound
        // presenter. On a mismatch the presenter detaches and re-attaches with the same view and
        // activity, then returns false.
        Intent intent = activity.getIntent();
        String deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        if (!TextUtils.equals(deviceId, this.deviceId)) {
            detach();
            attach(view, activity);
            return false;
        }
        return true;
    }
}
