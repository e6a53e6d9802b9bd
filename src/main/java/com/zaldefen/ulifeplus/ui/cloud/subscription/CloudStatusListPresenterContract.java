/*
 * Presenter contract for the cloud status list. It adds nothing to Presenter.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription;

import com.zaldefen.ulifeplus.base.Presenter;

public interface CloudStatusListPresenterContract extends Presenter<CloudStatusListView> {
}
