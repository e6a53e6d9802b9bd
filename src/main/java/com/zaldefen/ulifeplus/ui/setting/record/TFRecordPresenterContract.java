/*
 * Presenter contract for the record screen, adding nothing beyond the base Presenter typed to its
 * view.
 */
package com.zaldefen.ulifeplus.ui.setting.record;

import com.zaldefen.ulifeplus.base.Presenter;

interface TFRecordPresenterContract extends Presenter<TFRecordView> {

}
