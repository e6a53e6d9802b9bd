/*
 * Presenter contract for the add-way screen, typed to AddWaySelectView.
 */
package com.zaldefen.ulifeplus.ui.devadd.way;

import com.zaldefen.ulifeplus.base.Presenter;

interface AddWaySelectContract extends Presenter<AddWaySelectView> {
}
