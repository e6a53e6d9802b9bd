/*
 * Subclass that adds nothing, so it behaves exactly like MessageCenterActivity.
 */
package com.zaldefen.ulifeplus.ui.message.center;

public class MessageCenterActivityCM extends MessageCenterActivity {
}
