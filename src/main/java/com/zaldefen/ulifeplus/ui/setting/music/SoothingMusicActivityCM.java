/*
 * Subclass with nothing added; launch starts this class.
 */
package com.zaldefen.ulifeplus.ui.setting.music;

public class SoothingMusicActivityCM extends SoothingMusicActivity {
}
