package com.zaldefen.ulifeplus.ui.webpage;

import com.zaldefen.ulifeplus.base.Presenter;

/**
 * Presenter contract for the web page screen, with an untyped view.
 */
public interface WebPageContract extends Presenter<Object> {
}
