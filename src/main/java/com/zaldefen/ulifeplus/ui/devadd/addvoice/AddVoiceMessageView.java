/*
 * Binds the Presenter type to AddVoiceMessageCallback, adding no members.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import com.zaldefen.ulifeplus.base.Presenter;

interface AddVoiceMessageView extends Presenter<AddVoiceMessageCallback> {

}
