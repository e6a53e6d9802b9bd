/*
 * Ties the notification presenter contract to NotificationDetailView, adding no methods of its
 * own.
 */
package com.zaldefen.ulifeplus.ui.notification;

import com.zaldefen.ulifeplus.base.Presenter;

public interface NotificationDetailPresenterContract extends Presenter<NotificationDetailView> {

}
