/*
 * The presenter hands this view cloud service set menus to display.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription.detail;

import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;

import java.util.List;

public interface CloudDetailView {

    void showCloudSetMenus(List<CloudSetMenuInfo> cloudSetMenuInfos);
}
