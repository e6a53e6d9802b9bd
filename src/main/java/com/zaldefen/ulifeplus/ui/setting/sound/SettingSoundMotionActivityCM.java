/*
 * Subclass with no members; SettingSoundMotionActivity.start launches this class.
 */
package com.zaldefen.ulifeplus.ui.setting.sound;

public class SettingSoundMotionActivityCM extends SettingSoundMotionActivity
{
}
