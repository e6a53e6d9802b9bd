/*
 * Empty subclass that start() launches; all behavior comes from DevInfoActivity.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

public class DevInfoActivityCM extends DevInfoActivity {

}
