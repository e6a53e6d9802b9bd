/*
 * Presenter contract for the wbgt screen; it adds nothing to Presenter<Object>.
 */
package com.zaldefen.ulifeplus.ui.setting.wbgt;

import com.zaldefen.ulifeplus.base.Presenter;

interface WbgtCallback extends Presenter<Object> {
}
