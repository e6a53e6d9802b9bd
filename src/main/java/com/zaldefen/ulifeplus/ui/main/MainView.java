/*
 * View callbacks MainPresenter uses: the empty state, showing or refreshing the device list, and
 * hiding loading.
 */
package com.zaldefen.ulifeplus.ui.main;

import com.zaldefen.ulifeplus.entity.Device;

import java.util.List;

interface MainView {

    void showEmptyState(boolean state);

    void showDeviceList(List<Device> deviceList);

    void updateDeviceList(List<Device> deviceList);

    void hideLoading();

}
