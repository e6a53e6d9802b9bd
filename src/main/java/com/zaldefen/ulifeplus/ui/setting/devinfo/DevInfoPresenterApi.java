/*
 * Ties the device info presenter to DevInfoView and declares nothing beyond Presenter.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import com.zaldefen.ulifeplus.base.Presenter;

interface DevInfoPresenterApi extends Presenter<DevInfoView> {
}
