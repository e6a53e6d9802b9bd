/*
 * Subclass that adds nothing, used as the launch target by BackListActivity.start.
 */
package com.zaldefen.ulifeplus.ui.nvr;

public class BackListActivityCM extends BackListActivity {
}
