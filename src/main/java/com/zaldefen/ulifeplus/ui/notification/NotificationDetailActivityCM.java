/*
 * Inherits all behaviour from NotificationDetailActivity unchanged, giving a separate activity
 * class.
 */
package com.zaldefen.ulifeplus.ui.notification;

public class NotificationDetailActivityCM extends NotificationDetailActivity{
}
