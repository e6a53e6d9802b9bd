/*
 * Presenter contract that PayPresenter implements to drive a PayView.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import com.zaldefen.ulifeplus.base.Presenter;

interface PayPresenterContract extends Presenter<PayView> {

}
