package com.zaldefen.ulifeplus.ui.nvr;

/**
 * 回放页面
 *
 */

public class BackPlayActivityCM extends BackPlayActivity {

}
