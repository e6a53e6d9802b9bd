/*
 * Declares no members of its own and only extends Presenter typed with Object.
 */
package com.zaldefen.ulifeplus.ui.onlineweb;

import com.zaldefen.ulifeplus.base.Presenter;

public interface OnLineWebView extends Presenter<Object> {
}
