/*
 * Presents one device's cloud service details and lets the user move that service to another
 * device. loadIntentData must run first: it splits the intent's list into selectedInfo and the
 * candidate targets that showTransferDialog lists. A transfer runs in steps: transferCloudService
 * records the target and deletes the current device's push messages, onViewSelected calls
 * sendStatusPair once that deletion is reported, and onResult finishes the screen with result 0x01
 * when a transferCloudService platform result succeeds. onResult also shows set menus, and sets
 * result 0x02 when an order is paid or a free payment succeeds.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.cloud.result.CloudServiceListResult;
import com.zaldefen.ulifeplus.cloud.result.QueryOrderResult;
import com.zaldefen.ulifeplus.data.cloud.entity.DeviceCloudServiceInfo;
import com.zaldefen.ulifeplus.pushdb.task.DbTask;
import com.zaldefen.ulifeplus.util.DialogUtils;
import app.device.session.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CloudDetailPresenter extends BasePresenter<CloudDetailView> implements ICloudDetailPresenter {
    /**
     * Candidate transfer targets left after loadIntentData filters the intent list;
     * showTransferDialog rows map to this list by index.
     */
    protected List<DeviceCloudServiceInfo> cloudServiceInfos;
    /**
     * Set by transferCloudService and returned to the caller in the 0x01 result.
     */
    protected String targetDeviceId;
    /**
     * Becomes true when a queryOrder result reports status "1" or a paymentFree result succeeds.
     */
    protected boolean paid = false;
    protected DeviceCloudServiceInfo selectedInfo;

    public void loadIntentData(Intent intent) {
        deviceId = intent.getStringExtra("EXTRA_CLOUD_DEVICE_ID");
        // Entries must be non-null; the loop below removes items from this same list in place.
        cloudServiceInfos = intent.getParcelableArrayListExtra("EXTRA_DEVICE_CLOUD_SERVICE_INFO_LIST");
        // the selected device and removed devices (status "7") are not offered as transfer targets
        for (Iterator<DeviceCloudServiceInfo> it = cloudServiceInfos.iterator(); it.hasNext(); ) {
            DeviceCloudServiceInfo deviceCloudServiceInfo = it.next();
            if (TextUtils.equals(deviceId, deviceCloudServiceInfo.getDeviceId())) {
                selectedInfo = deviceCloudServiceInfo;
                // Removing through the iterator, not the list, avoids a
                // ConcurrentModificationException during the loop.
                it.remove();
            } else {
                if (deviceCloudServiceInfo.getCloudSetMenuInfo() != null && TextUtils.equals(deviceCloudServiceInfo.getCloudSetMenuInfo().getStatus(), "7")) {
                    it.remove();
                }
            }
        }
        // selectedInfo is only set when an entry's id matches the extra, so the list must contain
        // the selected device. If that device is itself removed, it stays shown but gets a
        // relabeled name.
        if (selectedInfo.getCloudSetMenuInfo() != null && TextUtils.equals(selectedInfo.getCloudSetMenuInfo().getStatus(), "7")) {
            selectedInfo.setDeviceName(activity.getString(R.string.old_device) + activity.getString(R.string.dev_has_removed));
        }
    }

    @Override
    public void onResult(PlatResult platResult) {
        Logger.log("CloudDetailPresenter", "OnPlatformEvent >>> platResult=" + platResult);
        if (platResult.getPlatCmd() == PlatResult.PlatCmd.getCloudstoreService) {
            //获取到云服务套餐信息
            hideLoading();
            // A non-zero code only hides the loading state and shows no menus.
            if (platResult.getResponseCode() == 0) {
                CloudServiceListResult cloudServiceListResult = (CloudServiceListResult) platResult;
                ((CloudDetailView) this.view).showCloudSetMenus(cloudServiceListResult.getCloudSetMenuInfos());
            }
        } else {
            if (platResult.getPlatCmd() == PlatResult.PlatCmd.transferCloudService) {
                hideLoading();
                if (platResult.getResponseCode() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_CLOUD_DEVICE_ID", targetDeviceId);
                    // Result 0x01 returns the new device id under the same extra key this screen
                    // reads its own device id from.
                    this.activity.setResult(0x01, intent);
                    this.activity.finish();
                } else {
                    showDialog(activity.getString(R.string.set_failed));
                }
            } else {
                if (platResult.getPlatCmd() == PlatResult.PlatCmd.queryOrder) {
                    // The cast comes before the response code check, so every queryOrder result
                    // must be a QueryOrderResult.
                    QueryOrderResult queryOrderResult = (QueryOrderResult) platResult;
                    if (platResult.getResponseCode() == 0 && TextUtils.equals("1", queryOrderResult.status)) {
                        // Only the result is set here: the screen stays open, and unlike the
                        // branches above there is no hideLoading call.
                        this.activity.setResult(0x02);
                        paid = true;
                    }
                } else if (platResult.getPlatCmd() == PlatResult.PlatCmd.paymentFree) {
                    if (platResult.getResponseCode() == 0) {
                        this.activity.setResult(0x02);
                        paid = true;
                    }
                }
            }
        }
    }

    /**
     * Device results are ignored by this presenter.
     */
    @Override
    public void onResult(String deviceId, DevResult devResult) {

    }

    @Override
    public void onViewSelected(DbTask dbTask) {
        super.onViewSelected(dbTask);
        Logger.log("CloudDetailPresenter", "onDataEvent >>> dataResult.getCmd()=" + dbTask.getOperation());
        // A deleteDevicePushMsg completion continues the transfer by sending the current and
        // target ids together.
        switch (dbTask.getOperation()) {
            case deleteDevicePushMsg:
                connectionMonitor.sendStatusPair(deviceId, targetDeviceId);
                break;
        }
    }

    public void transferCloudService(String deviceId) {
        reloadDialog();
        // Stored before the deletion starts, so the id is already in place when onViewSelected and
        // onResult read it.
        this.targetDeviceId = deviceId;
        // Deletes messages for the current device (this.deviceId), not for the target id passed
        // in.
        dbModule.deleteDevicePushMsg(this.deviceId);
    }

    public void requestCloudService() {
        reloadDialog();
        connectionMonitor.sendStatus(deviceId);
    }

    /**
     * Returns a dialog that has not been shown, or null when no candidate remains; callers must
     * check for null and call show themselves.
     */
    public AlertDialog showTransferDialog() {
        List<String> devices = new ArrayList<>();
        for (DeviceCloudServiceInfo info : cloudServiceInfos) {
            devices.add(info.getDeviceName());
        }
        if (devices.size() == 0) {
            showMessageToast((CharSequence) activity.getString(R.string.nothing_to_choose));
            return null;
        }
        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getString(R.string.rebinding_cloud_service_notice));
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, R.layout.item_select_transfer_service_device_list, R.id.tv_device_name, devices);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes cloudServiceInfos directly because the devices list was filled
                // from it in the same order; with candidates [A, B], tapping row 1 picks B.
                final DeviceCloudServiceInfo info = cloudServiceInfos.get(which);
                DialogUtils.showDialog(
                        CloudDetailPresenter.this.activity,
                        CloudDetailPresenter.this.activity.getString(R.string.confirm_choose_device_notice) + info.getDeviceName(),
                        CloudDetailPresenter.this.activity.getString(R.string.transfer_cloud_service_notice), true,
                        CloudDetailPresenter.this.activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, null, null,
                        CloudDetailPresenter.this.activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the yes button starts the transfer; cancel just dismisses
                                // the confirmation.
                                transferCloudService(info.getDeviceId());
                            }
                        }
                );
            }
        });
        dialog = builder.create();
        return dialog;
    }
}
