/*
 * Presenter contract for the add-way screen that fixes its view type to AddWayView and adds no
 * methods.
 */
package com.zaldefen.ulifeplus.ui.devadd.wayn;

import com.zaldefen.ulifeplus.base.Presenter;

interface AddWayPresenterContract extends Presenter<AddWayView> {
}
