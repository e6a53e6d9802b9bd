/*
 * Concrete screen that NvrDevActivity.start launches; it adds nothing to its parent.
 */
package com.zaldefen.ulifeplus.ui.nvr;

public class NvrDevActivityCM extends NvrDevActivity {

}
