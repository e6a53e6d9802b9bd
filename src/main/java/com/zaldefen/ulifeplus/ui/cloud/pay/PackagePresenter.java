/*
 * Presenter contract that ties loading of cloud packages to a PackageView.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import com.zaldefen.ulifeplus.base.Presenter;

interface PackagePresenter extends Presenter<PackageView> {

}
