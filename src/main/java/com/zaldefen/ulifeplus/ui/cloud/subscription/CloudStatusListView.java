/*
 * Callbacks the presenter uses on the cloud status screen. One delivers the full list, and the
 * other replaces a single device's set menu info.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription;

import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.DeviceCloudServiceInfo;

import java.util.List;

public interface CloudStatusListView {

	void showServiceList(List<DeviceCloudServiceInfo> deviceCloudServiceInfoList);

	void updateMenuInfo(CloudSetMenuInfo cloudSetMenuInfo);

}
