package com.zaldefen.ulifeplus.ui.devadd.addlan;

import java.util.List;

import app.lan.LanDevice;

/**
 * Callbacks from AddLanPresenter to the LAN add screen.
 */
interface AddLanView {

    /**
     * Shown while the LAN search is running.
     */
    void showSearching();

    void showDevices(List<LanDevice> devices);

    void showBindResult(boolean success);
}
