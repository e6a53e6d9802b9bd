/*
 * Settings screen for one device, offering device info, sharing and deletion. The launch intent
 * gives the id and name, and initData looks up the Device and shows the share item only when isOwn
 * is set. initData also registers with the platform and push-message modules. Delete asks for
 * confirmation and then sends an unbind request. onResult handles the reply: on success it removes
 * stored push messages and the DeviceManager entry and opens the main screen; otherwise it shows
 * an error toast.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.data.PlatModule;
import com.zaldefen.ulifeplus.data.PushDataModule;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.pushdb.task.DbTask;
import com.zaldefen.ulifeplus.pushdb.task.DbTaskCallback;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.setting.share.ShareActivity;
import com.zaldefen.ulifeplus.views.SettingItemView;
import app.callback.ResultCallback;

public class NvrSettingActivity extends BaseActivity implements ResultCallback, DbTaskCallback {

    @BindView(R.id.siv_dev_info)
    SettingItemView mSivDevInfo;
    @BindView(R.id.siv_share)
    SettingItemView mSivShare;
    @BindView(R.id.siv_del_dev)
    SettingItemView mSivDelDev;

    /**
     * Set from the intent keys that start writes.
     */
    private String deviceId, deviceName;
    private Device device;
    /**
     * Sends the unbind request and returns its PlatResult to onResult.
     */
    public PlatModule deviceService;
    public PushDataModule pushMsgManager;

    /**
     * These keys differ from NvrFourActivity.start (deviceId here, not EXTRA_DEVICE_ID);
     * handleIntent below reads these ones.
     */
    public static void start(Context context, String id, String name) {
        Intent intent = new Intent(context, NvrSettingActivityCM.class);
        intent.putExtra("deviceName", name);
        intent.putExtra("deviceId", id);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleRes(R.string.setting);
        device = DeviceManager.getInstance().findDeviceById(deviceId);
        // Sharing is offered only for owned devices; the same isOwn flag goes with the unbind
        // request.
        mSivShare.setVisibility(device.isOwn ? View.VISIBLE : View.GONE);

        deviceService = PlatModule.getInstance();
        deviceService.addCallback(this);
        pushMsgManager = PushDataModule.getInstance();
        if (pushMsgManager != null)
            pushMsgManager.registerCallback(this);
    }

    @Override
    public void onResult(PlatResult result) {
        // Only unbindSmartDevice replies are acted on; other commands reaching this shared
        // callback are ignored.
        PlatResult.PlatCmd cmd = result.getPlatCmd();
        int code = result.getResponseCode();

        if (cmd == PlatResult.PlatCmd.unbindSmartDevice) {
            // Loading is dismissed on both success and error codes.
            dismissLoading();
            // On code 0 the push messages and the device entry are removed before going to the
            // main screen; any other code goes to the toast.
            if (code == 0) {
                pushMsgManager.deleteDevicePushMsg(deviceId);
                // Looks the device up again by id, so removal acts on whatever DeviceManager holds
                // now, not on the field.
                Device device = DeviceManager.getInstance().findDeviceById(deviceId);
                DeviceManager.getInstance().removeDevice(device);

                Intent intent = new Intent(this, MainActivityCM.class);
                intent.putExtra("EXTRA_NEW_INTENT_TYPE", 1002);
                startActivity(intent);
            } else
                showToast(ErrorMessages.getErrorMessage(code));
        }
    }

    @Override
    public void onViewSelected(DbTask dbTask) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nvr_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both callbacks registered in initData.
        if (pushMsgManager != null)
            pushMsgManager.unregisterCallback(this);
        deviceService.removeCallback(this);
    }

    @OnClick({R.id.siv_share, R.id.siv_dev_info, R.id.siv_del_dev})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.siv_share:
                ShareActivity.start(this, deviceId);
                break;
            case R.id.siv_dev_info:
                NvrDevActivity.start(this, deviceId, deviceName);
                break;
            case R.id.siv_del_dev:
                // Nothing is sent until the positive button is pressed; cancel only closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.notice_care);
                builder.setMessage(R.string.sure_delete_device);
                builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // The reply comes back through onResult as an unbindSmartDevice result.
                        deviceService.unbindSmartDevice(deviceId, device.isOwn);
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
        }
    }
}
