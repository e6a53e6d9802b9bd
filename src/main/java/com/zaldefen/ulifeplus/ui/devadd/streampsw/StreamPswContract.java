/*
 * Presenter contract for the stream password screen, typed to StreamPswView.
 */
package com.zaldefen.ulifeplus.ui.devadd.streampsw;

import com.zaldefen.ulifeplus.base.Presenter;

interface StreamPswContract extends Presenter<StreamPswView> {

}
