package com.zaldefen.ulifeplus.ui.nvr;

/**
 * nvr 回放界面
 *
 */
public class PlayBackActivityCM extends PlayBackActivity {

}
