/*
 * Declares an empty presenter contract typed on Object, adding no methods to Presenter.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import com.zaldefen.ulifeplus.base.Presenter;

interface NvrBaseContract extends Presenter<Object> {

}
