/*
 * Presenter contract bound to DownloadView; it declares no methods of its own.
 */
package com.zaldefen.ulifeplus.ui.main;

import com.zaldefen.ulifeplus.base.Presenter;

interface DownloadPresenterContract extends Presenter<DownloadView> {
}
