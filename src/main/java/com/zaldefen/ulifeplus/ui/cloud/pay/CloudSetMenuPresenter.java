/*
 * Presenter contract that ties loading of cloud set menus to a CloudSetMenuView.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import com.zaldefen.ulifeplus.base.Presenter;

interface CloudSetMenuPresenter extends Presenter<CloudSetMenuView> {
}
