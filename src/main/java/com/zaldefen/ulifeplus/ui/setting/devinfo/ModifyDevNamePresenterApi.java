/*
 * Ties the rename presenter to ModifyDevNameView and declares nothing beyond Presenter.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import com.zaldefen.ulifeplus.base.Presenter;

interface ModifyDevNamePresenterApi extends Presenter<ModifyDevNameView> {
}
