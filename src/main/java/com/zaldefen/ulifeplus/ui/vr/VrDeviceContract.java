/*
 * Declares a presenter contract typed on VrStreamControl, adding no members of its own.
 */
package com.zaldefen.ulifeplus.ui.vr;

import com.zaldefen.ulifeplus.base.Presenter;

interface VrDeviceContract extends Presenter<VrStreamControl> {
}
