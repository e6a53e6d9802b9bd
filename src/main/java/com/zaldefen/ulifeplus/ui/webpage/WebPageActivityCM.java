/*
 * Subclass of WebPageActivity with no changes; WebPageActivity.launch starts this class.
 */
package com.zaldefen.ulifeplus.ui.webpage;

public class WebPageActivityCM extends WebPageActivity {
}
