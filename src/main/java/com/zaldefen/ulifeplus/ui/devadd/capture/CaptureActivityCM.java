/*
 * Capture screen variant that shows the tip text unless the current AddDeviceInfo add type is 4;
 * in that case the tip is hidden but still takes up its space.
 */
package com.zaldefen.ulifeplus.ui.devadd.capture;

import android.os.Bundle;
import android.view.View;

import com.zaldefen.ulifeplus.entity.AddDeviceInfo;

public class CaptureActivityCM extends CaptureActivity{
    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTip.setVisibility(AddDeviceInfo.getInfo().addType!=4?View.VISIBLE:View.INVISIBLE);
        super.initData(savedInstanceState);

    }
}
