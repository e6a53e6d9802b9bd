/*
 * Presenter contract for the dates screen, typed to BackPlayDatesView.
 */
package com.zaldefen.ulifeplus.ui.backplay.date;

import com.zaldefen.ulifeplus.base.Presenter;

interface BackPlayDatesListener extends Presenter<BackPlayDatesView> {
}
