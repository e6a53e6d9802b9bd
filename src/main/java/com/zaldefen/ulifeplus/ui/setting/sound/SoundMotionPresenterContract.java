/*
 * Marker contract tying the sound presenter to SoundMotionView; it adds no methods.
 */
package com.zaldefen.ulifeplus.ui.setting.sound;

import com.zaldefen.ulifeplus.base.Presenter;

interface SoundMotionPresenterContract extends Presenter<SoundMotionView>
{
}
