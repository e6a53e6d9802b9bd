/*
 * Empty subclass of NvrSettingActivity; NvrSettingActivity.start launches this class.
 */
package com.zaldefen.ulifeplus.ui.nvr;

public class NvrSettingActivityCM extends NvrSettingActivity {
}
