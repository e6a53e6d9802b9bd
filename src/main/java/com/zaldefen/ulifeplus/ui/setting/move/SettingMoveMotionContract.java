package com.zaldefen.ulifeplus.ui.setting.move;

import com.zaldefen.ulifeplus.base.Presenter;

/**
 * 移动侦测
 */

interface SettingMoveMotionContract extends Presenter<SettingMoveMotionView> {
}
