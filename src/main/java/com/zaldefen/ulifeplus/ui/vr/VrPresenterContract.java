/*
 * Declares a presenter contract typed on VrView, adding no members of its own.
 */
package com.zaldefen.ulifeplus.ui.vr;

import com.zaldefen.ulifeplus.base.Presenter;

interface VrPresenterContract extends Presenter<VrView> {

}
