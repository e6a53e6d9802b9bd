/*
 * Empty subclass that both start helpers launch, so it inherits all of ModifyDevNameActivity's
 * behaviour.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

public class ModifyDevNameActivityCM extends ModifyDevNameActivity {
}
