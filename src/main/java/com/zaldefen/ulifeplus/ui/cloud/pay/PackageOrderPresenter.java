/*
 * Turns the cloud store service reply into a choice of screen. On success with at least one
 * package whose status is "1" or "2", it passes the whole list to showCloudSetMenus. On any other
 * outcome it calls showLoadFailed. Device results are ignored.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.cloud.result.CloudServiceListResult;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.base.BasePresenter;

import java.util.List;

public class PackageOrderPresenter extends BasePresenter<CloudSetMenuView> implements CloudSetMenuPresenter {
    
    @Override
    public void onResult(String cmd, DevResult result) {
    }
    
    @Override
    public void onResult(PlatResult result) {
        // Only getCloudstoreService replies are handled; other platform results leave the loading
        // state alone.
        if (result.getPlatCmd() == PlatResult.PlatCmd.getCloudstoreService) {
            hideLoading();
            boolean hasPaid = false;
            if (0 == result.getResponseCode()) {
                // A reply with code 0 for this command is cast to CloudServiceListResult.
                List<CloudSetMenuInfo> list = ((CloudServiceListResult) result).getCloudSetMenuInfos();
                if (list != null && list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        CloudSetMenuInfo item = list.get(i);
                        String status = item.getStatus();
                        if ("1".equals(status) || "2".equals(status)) {
                            hasPaid = true;
                        }
                    }
                    if (hasPaid) {
                        view.showCloudSetMenus(list);
                        return;
                    }
                }
            }
            view.showLoadFailed();
        }
    }
}
