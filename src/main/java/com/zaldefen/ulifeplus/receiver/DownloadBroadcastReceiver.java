/*
 * Handles the system's download-complete broadcast. It gets the download id from the intent and
 * asks the DownloadManager service for the downloaded file's URI. When that URI ends in ".apk",
 * its path goes to AppUtils.installApk together with the stored APK_MD5 preference. A non-positive
 * id ends the handling quietly, and a null URI only logs an error.
 */
package com.zaldefen.ulifeplus.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.PrefUtils;

import app.device.session.log.Logger;

public class DownloadBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Logger.d("DownloadBroadcastReceiver", "action=" + action);
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // A missing extra falls back to 0, which the check below treats as no download.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            if(downloadId > 0) {
                DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);

                // Null here, for example when the download did not complete successfully, leads to
                // the error branch.
                Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadId);

                if (downloadFileUri != null) {
                    Logger.d("DownloadBroadcastReceiver", "downloadFileUri=" + downloadFileUri.toString());
                    // Lowercasing makes ".APK" match as well, and other files are ignored.
                    if (downloadFileUri.toString().toLowerCase().endsWith(".apk")) {
                        String apkMd5 = PrefUtils.getPreference(PrefUtils.PreferenceKey.APK_MD5, "");
                        AppUtils.installApk(context, downloadFileUri.getPath(), apkMd5);
                    }
                } else {
                    Logger.e("DownloadManager", "download error");
                }
            }
        }
    }
}
