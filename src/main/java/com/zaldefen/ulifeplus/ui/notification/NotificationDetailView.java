/*
 * Callbacks the presenter uses to show the alarm text and a preview image, given either as a URL
 * string or as a file Uri.
 */
package com.zaldefen.ulifeplus.ui.notification;

import android.net.Uri;

public interface NotificationDetailView {

    void showAlarmInfo(String msgTitle, String strTime, String devName);

    void showImage(String url);

    void showImageFile(Uri imgUri);
}
