/*
 * Subclass with no members; ShareActivity.start launches this class.
 */
package com.zaldefen.ulifeplus.ui.setting.share;

public class ShareActivityCM extends ShareActivity
{
}
