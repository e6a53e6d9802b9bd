/*
 * Empty subclass of NvrFourActivity; NvrFourActivity.start launches this class.
 */
package com.zaldefen.ulifeplus.ui.nvr;

public class NvrFourActivityCM extends NvrFourActivity {
}
