/*
 * Declares one callback for passing a text message to its implementer.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

interface AddVoiceMessageCallback {

    void showMessage(String msg);
}
