/*
 * Presenter contract tied to BackPlayFileListView; it declares no methods of its own.
 */
package com.zaldefen.ulifeplus.ui.backplay.file;

import com.zaldefen.ulifeplus.base.Presenter;

interface BackPlayFileListContract extends Presenter<BackPlayFileListView> {
}
