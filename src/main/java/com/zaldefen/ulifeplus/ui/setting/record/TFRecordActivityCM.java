/*
 * Empty subclass of the record screen, which the start helper launches.
 */
package com.zaldefen.ulifeplus.ui.setting.record;

public class TFRecordActivityCM extends TFRecordActivity {
}
