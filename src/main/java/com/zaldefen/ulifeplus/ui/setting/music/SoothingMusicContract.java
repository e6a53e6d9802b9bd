/*
 * Presenter type for the lullaby screen, bound to SoothingMusicView; it declares nothing more.
 */
package com.zaldefen.ulifeplus.ui.setting.music;

import com.zaldefen.ulifeplus.base.Presenter;

public interface SoothingMusicContract extends Presenter<SoothingMusicView> {
}
