package com.zaldefen.ulifeplus.ui.devadd.addlan;

import com.zaldefen.ulifeplus.base.Presenter;

/**
 * Presenter contract for the LAN add screen.
 */
interface AddLanContract extends Presenter<AddLanView> {
}
