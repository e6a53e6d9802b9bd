/*
 * Marker interface that adds nothing to Presenter of Object; CapturePresenter implements it.
 */
package com.zaldefen.ulifeplus.ui.devadd.capture;

import com.zaldefen.ulifeplus.base.Presenter;

interface CaptureView extends Presenter<Object> {
}
