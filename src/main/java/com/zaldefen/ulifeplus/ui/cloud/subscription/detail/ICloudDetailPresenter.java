/*
 * Presenter contract for CloudDetailView; adds nothing to the base Presenter.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription.detail;

import com.zaldefen.ulifeplus.base.Presenter;

public interface ICloudDetailPresenter extends Presenter<CloudDetailView> {
}
