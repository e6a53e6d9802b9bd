/*
 * Loads and saves the camera name for ModifyDevNameActivity. loadName must run first: it sets
 * launchType and originalName from the intent or from the cached Device. saveName then either
 * hands the name back to the caller (type 1004) or sends a rename to the platform. The
 * modifyDeviceAttr reply then updates the cached device and closes the screen.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import android.content.Intent;
import android.text.TextUtils;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.ErrorMessages;

// 与摄像机名相关的逻辑处理
public class ModifyDevNamePresenter extends BasePresenter<ModifyDevNameView> implements ModifyDevNamePresenterApi {
    /**
     * Set just before the rename request so that the success reply can copy it into the cached
     * Device.
     */
    String newName;
    int launchType;
    String originalName;

    @Override
    public void onResult(PlatResult res) {
        PlatResult.PlatCmd cmd = res.getPlatCmd();
        int errorCode = res.getResponseCode();
        if (PlatResult.PlatCmd.modifyDeviceAttr == cmd) {
            hideLoading();
            if (errorCode == 0) {
                DeviceManager.getInstance().findDeviceById(deviceId).deviceName = newName;
                activity.finish();
            } else
                showMessageToast((CharSequence) ErrorMessages.getErrorMessage(errorCode));
        }
    }

    @Override
    public void onResult(String devId, DevResult devRes) {
    }


    public boolean isNameChanged(String name) {
        boolean changed = false;
        // Without the is_voxx resource flag this always returns false, so back never prompts to
        // save.
        if (activity.getResources().getBoolean(R.bool.is_voxx)) {
            changed = !TextUtils.equals(originalName, name);
        }
        return changed;
    }


    public void saveName(String name) {
        if (launchType == 1004) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_SELECTED_DEV_NAME", name);
            activity.setResult(1005, intent);
            activity.finish();
        } else {
            reloadDialog();
            newName = name;
            connectionMonitor.modifyDeviceName(deviceId, name);
        }
    }

    public void loadName() {

        Intent intent = activity.getIntent();
        String deviceName;
        // A missing type extra defaults to 1004, the mode that returns the name to the caller.
        launchType = intent.getIntExtra("EXTRA_SELECTED_DEV_NAME_TYPE", 1004);
        if (launchType == 1004) {
            deviceName = activity.getIntent().getStringExtra("EXTRA_SELECTED_DEV_NAME");
        } else {
            Device device = DeviceManager.getInstance().findDeviceById(deviceId);
            deviceName = device.deviceName;
        }
        originalName = deviceName;
        view.setDeviceName(deviceName);
    }
}
