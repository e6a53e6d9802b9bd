/*
 * Presenter contract bound to MainView; it declares no methods of its own.
 */
package com.zaldefen.ulifeplus.ui.main;

import com.zaldefen.ulifeplus.base.Presenter;

interface MainPresenterContract extends Presenter<MainView> {
}
