/*
 * The presenter's one callback, showing devices with push switches.
 */
package com.zaldefen.ulifeplus.ui.message.settings;

import com.zaldefen.ulifeplus.entity.Device;

import java.util.List;

interface MessageSettingsView {
    void showDevices(List<Device> devices);
}
