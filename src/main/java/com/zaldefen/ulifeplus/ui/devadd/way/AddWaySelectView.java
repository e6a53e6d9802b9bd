/*
 * Callback through which the presenter hands the chosen add type back to the screen.
 */
package com.zaldefen.ulifeplus.ui.devadd.way;

interface AddWaySelectView {
    void onAddWaySelected(int addType);
}
