package com.zaldefen.ulifeplus.ui.update;

/**
 * Empty subclass; it is the class UpdateActivity.start launches, with all behaviour inherited.
 */
public class UpdateActivityCM extends UpdateActivity {
}
