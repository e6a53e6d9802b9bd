/*
 * Callbacks that show the loaded cloud set menus or report that loading failed.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;

import java.util.List;

interface CloudSetMenuView {
	void showCloudSetMenus(List<CloudSetMenuInfo> menuInfos);

	void showLoadFailed();
}
