/*
 * Holds the add-way screen's logic around the shared AddDeviceInfo singleton. showSupportedAddWays
 * copies its five support flags onto the view, and startAddFlow records the chosen add type there
 * before opening the screen for it. The two platform result callbacks are left empty.
 */
package com.zaldefen.ulifeplus.ui.devadd.wayn;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.devadd.addap.DescriptionActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addlan.AddLanActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addvoice.AddVoiceNoticeActivity;
import com.zaldefen.ulifeplus.ui.devadd.configwifi.ConfigWifiActivityCM;

public class AddWaySelectPresenter extends BasePresenter<AddWayView>
		implements AddWayPresenterContract {


	@Override
	public void onResult(PlatResult result) {
	}

	@Override
	public void onResult(String path, DevResult result) {
	}


	// Stores the chosen add type and opens the matching setup screen
	public void startAddFlow(int type) {
		Class target = null;
		// The type is written before the switch, so an unmatched value such as 4 is still stored
		// even though no screen opens.
		AddDeviceInfo.getInfo().addType = type;
		switch (type) {
			// Types 1 and 2 open the same ConfigWifiActivityCM, so the stored addType is what
			// tells later screens such as AddDevNoticeActivity which path to take.
			case 1:
			case 2:
				target = ConfigWifiActivityCM.class;
				break;
			case 3://局域网添加
				target = AddLanActivityCM.class;
				break;
			case 6:
				target = AddVoiceNoticeActivity.class;
				break;
			case 7:
				target = DescriptionActivityCM.class;
				break;
		}
		// target stays null for any type the switch does not list, and then nothing opens.
		if (null != target){
			navigateTo(target);
		}
	}

	public void showSupportedAddWays(){
		// view is dereferenced directly, so this must only run while the activity is attached and
		// bound. Each flag maps to one row, for example isSupportQR false hides the QR row.
		view.setQrScanVisible(AddDeviceInfo.getInfo().isSupportQR);
		view.setSmartWifiVisible(AddDeviceInfo.getInfo().isSupportWIFI);
		view.setAddLanVisible(AddDeviceInfo.getInfo().isSupportLAN);
		view.setAddVoiceVisible(AddDeviceInfo.getInfo().isSupportVOICE);
		view.setAddApVisible(AddDeviceInfo.getInfo().isSupportAP);
	}

}
