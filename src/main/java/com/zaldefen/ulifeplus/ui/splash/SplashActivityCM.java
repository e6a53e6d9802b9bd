/*
 * Runs the same splash flow, but first clears the app-wide splashFlag before the base setup runs.
 */
package com.zaldefen.ulifeplus.ui.splash;

import android.os.Bundle;

import com.zaldefen.ulifeplus.UlifeplusApp;

public class SplashActivityCM extends SplashActivity {
    @Override
    protected void initData(Bundle savedInstanceState) {
        UlifeplusApp.instance.splashFlag = false;
        super.initData(savedInstanceState);
    }

}
