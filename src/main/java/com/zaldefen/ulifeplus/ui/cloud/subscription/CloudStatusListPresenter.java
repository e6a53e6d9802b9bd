/*
 * Presenter for the cloud status list. Each request method shows the loading dialog and sends a
 * query through connectionMonitor, and platform results come back to onResult(PlatResult). For the
 * two handled commands, onResult hides the dialog and, only on response code 0, casts the result
 * and passes it to the view. clickedPosition is written by the activity when a row is tapped and
 * read back in its onActivityResult.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.cloud.result.CurrentCloudServiceResult;
import com.zaldefen.ulifeplus.cloud.result.DeviceCloudServiceListResult;
import com.zaldefen.ulifeplus.device.DeviceManager;
import app.device.session.log.Logger;

public class CloudStatusListPresenter extends BasePresenter<CloudStatusListView> implements CloudStatusListPresenterContract {

	/**
	 * Stays -1 until a row is tapped.
	 */
	protected int clickedPosition = -1;

	@Override
	public void onResult(PlatResult platResult) {
		Logger.log("CloudStatusListPresenter", "OnPlatformEvent >>> platResult=" + platResult);
		// Results for any other command fall through both branches and leave the dialog as it is.
		if (platResult.getPlatCmd() == PlatResult.PlatCmd.getAllDevicesSetMenuInfo) {
			hideLoading();
			// A non-zero code hides the dialog but never calls the view, so the screen stays
			// without a list.
			if (platResult.getResponseCode() == 0) {
				DeviceCloudServiceListResult deviceCloudServiceListResult = (DeviceCloudServiceListResult) platResult;
				view.showServiceList(deviceCloudServiceListResult.getDeviceCloudServiceInfos());
			}
		} else if (platResult.getPlatCmd() == PlatResult.PlatCmd.getCloudCurrentService) {
			// Like the list branch, this one checks the response code before casting and
			// passing the info on.
			hideLoading();
			if (platResult.getResponseCode() == 0) {
				CurrentCloudServiceResult currentCloudServiceResult = (CurrentCloudServiceResult) platResult;
				view.updateMenuInfo(currentCloudServiceResult.getCloudSetMenuInfo());
			}
		}
	}

	@Override
	public void onResult(String s, DevResult devResult) {

	}

	/**
	 * Shows the loading dialog; the answer comes back through onPlatformEvent.
	 */
	public void requestCurrentCloudService(String deviceId) {
		reloadDialog();
		connectionMonitor.sendRemote(deviceId);
	}

	public void requestCloudServiceList() {
		reloadDialog();
		// Sends the whole device list held by DeviceManager in one request.
		connectionMonitor.syncDevices(DeviceManager.getInstance().getDeviceList());
	}
}
