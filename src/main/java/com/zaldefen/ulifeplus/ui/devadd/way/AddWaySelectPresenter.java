package com.zaldefen.ulifeplus.ui.devadd.way;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;

/**
 * Records the chosen add type in the shared AddDeviceInfo before letting the view navigate.
 */
public class AddWaySelectPresenter extends BasePresenter<AddWaySelectView> implements AddWaySelectContract {

    @Override
    public void onResult(PlatResult result) {
    }

    @Override
    public void onResult(String deviceId, DevResult result) {

    }

    /**
     * 选择添加的方式
     */
    public void selectAddType(int addType) {
        // A way picked here starts a new add: nothing of an earlier one is kept.
        AddDeviceInfo.release();
        // Stored first, so the next screen can read the type from AddDeviceInfo.
        AddDeviceInfo.getInfo().addType = addType;
        view.onAddWaySelected(addType);
    }

}
