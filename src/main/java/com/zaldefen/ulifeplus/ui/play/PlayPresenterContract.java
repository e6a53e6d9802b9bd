/*
 * Ties the play presenter to PlayView through the base Presenter contract, adding nothing.
 */
package com.zaldefen.ulifeplus.ui.play;

import com.zaldefen.ulifeplus.base.Presenter;

interface PlayPresenterContract extends Presenter<PlayView> {
}
