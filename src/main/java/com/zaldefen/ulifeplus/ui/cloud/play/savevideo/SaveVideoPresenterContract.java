/*
 * Binds the save-video presenter to its view type without adding any methods.
 */
package com.zaldefen.ulifeplus.ui.cloud.play.savevideo;

import com.zaldefen.ulifeplus.base.Presenter;

public interface SaveVideoPresenterContract extends Presenter<SaveVideoView> {

}
