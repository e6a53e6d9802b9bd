package com.zaldefen.ulifeplus.ui.message.settings;

/**
 * Adds nothing to MessageSettingsActivity and inherits all of its behaviour.
 */
public class MessageSettingsActivityCM extends MessageSettingsActivity {
}
