/*
 * Holds the update details and either installs a package that was already downloaded or queues a
 * new download through the system DownloadManager. The last download id is kept in preferences as
 * the version name, an underscore and the id. A later click for the same version can then find
 * that download, query its status and path, and choose between installing, waiting or starting
 * over. queryDownloadStatus writes its result into the savePath and downloadStatus fields, and
 * downloadApk reads them right after. setUpdateInfo must run before downloadApk, because
 * downloadApk reads updateInfo.
 */
package com.zaldefen.ulifeplus.ui.update;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import com.annke.annkelight1.R;
import android.net.Uri;

import app.device.session.log.Logger;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.entity.UpdateInfo;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.PrefUtils;

import java.io.File;

/**
 * 展示最新版本更新信息，并下载安装新版本
 */
public class UpdatePresenter extends BasePresenter<UpdateView> implements UpdatePresenterContract {

    private UpdateInfo updateInfo;

    private String savePath;//保存路径
    /**
     * Both fields keep their previous values when a query finds no row. The starting -1 matches no
     * DownloadManager status, so it falls into the default branch and a new download is queued.
     */
    private int downloadStatus = -1;//下载状态

    public void setUpdateInfo(UpdateInfo info) {
        updateInfo = info;
        // info must not be null, since its version name is read at once.
        view.setVersionName(updateInfo.getNewVersionName());//此处更新新版本信息
        view.setUpdateContent(updateInfo.getUpdateContent());
    }

    @Override
    public void onResult(String cbId, DevResult msg) {

    }

    @Override
    public void onResult(PlatResult result) {

    }

    /**
     * 下载新版本安装包；之前已下载完成则直接安装
     */
    public void downloadApk() {
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // When nothing is stored, the default "0" is returned. It has no underscore, so it never
        // contains the key, and downloadId stays 0.
        String rawData = PrefUtils.get(PrefUtils.PreferenceKey.DOWNLOAD_ID, "0");
        String targetKey = updateInfo.getNewVersionName() + "_";
        long downloadId = 0;
        // Example: version X gives the key "X_". A stored "X_42" becomes 42. An entry saved for a
        // different version does not contain the key, so downloadId stays 0 and a new download
        // starts.
        if (rawData.contains(targetKey)) {
            String temp = rawData.replace(targetKey, "");
            downloadId = Long.parseLong(temp);
        }
        Logger.log("UpdatePresenter", "downloadId=" + downloadId);

        if (downloadId > 0) {//说明之前就下载过
            queryDownloadStatus(downloadManager, downloadId);
            Logger.log("UpdatePresenter", "mSavePath=" + savePath);
            Logger.log("UpdatePresenter", "mDownloadStatus=" + downloadStatus);

            // If the download succeeded and the file is present, the package is installed and the
            // method returns. If it succeeded but the file is gone, or it failed, the old entry
            // and stored id are dropped and control falls through to a new download. Paused,
            // pending or running only shows a toast and returns. Any other value, including -1
            // after an empty query, also downloads again.
            switch (downloadStatus) {
                case DownloadManager.STATUS_SUCCESSFUL: {
                    //之前下载完成但未安装
                    File file = new File(savePath);
                    if (file.exists()) {
                        //弹出安装窗口
                        AppUtils.installApk(activity, savePath, PrefUtils.get(PrefUtils.PreferenceKey.APK_MD5, ""));
                        return;
                    } else {
                        //之前下载的文件已被删除
                        downloadManager.remove(downloadId);
                        PrefUtils.remove(PrefUtils.PreferenceKey.DOWNLOAD_ID);
                    }
                }
                break;
                case DownloadManager.STATUS_FAILED: {
                    //下载失败，移除之前的下载，重新下载
                    PrefUtils.remove(PrefUtils.PreferenceKey.DOWNLOAD_ID);
                    downloadManager.remove(downloadId);
                }
                break;
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:{
                    showMessageToast(activity.getString(com.annke.annkelight1.R.string.update_downloading_tip));
                    return;
                }
                default:
                    break;
            }
            // 重新下载新版本
        }

        Logger.log("UpdatePresenter", "mUpdateInfo.getApkUrl()=" + updateInfo.getApkUrl());
        //下载新版本
        long newDownloadId = enqueueDownload(downloadManager, targetKey);
        Logger.log("UpdatePresenter", "downloadId=" + newDownloadId);
        // Saved as key plus id, for example "X_57", which is the exact form parsed at the top of
        // this method on the next click.
        PrefUtils.put(PrefUtils.PreferenceKey.DOWNLOAD_ID, targetKey + newDownloadId);
        PrefUtils.put(PrefUtils.PreferenceKey.APK_MD5, updateInfo.getMd5());

        showMessageToast(activity.getString(com.annke.annkelight1.R.string.update_downloading_tip));
    }

    /**
     * 根据下载Id 查询下载状态
     */
    private void queryDownloadStatus(DownloadManager downloadManager, long downloadId) {
        // Filters on this one id, so the cursor holds at most one row.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                downloadStatus = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                // The local URI is turned into a plain path, which downloadApk checks with
                // File.exists before installing.
                savePath = Uri.parse(c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))).getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * 启动下载
     */
    private long enqueueDownload(DownloadManager manager, String message) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateInfo.getApkUrl()));
        // The notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 设置下载路径

        File targetFile = new File(FileUtils.getRootDir() + message + "update.apk");
        // Missing parent folders are created first so the destination can be written.
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }
        // The destination is FileUtils.getRootDir() followed by the key and update.apk, for
        // example X_update.apk for version X, so each version gets its own file.
        request.setDestinationUri(Uri.fromFile(targetFile));
        // 设置下载中通知栏提示的标题
        request.setTitle(activity.getString(R.string.app_name) + " " + activity.getString(com.annke.annkelight1.R.string.update_tip) + targetFile.getName());
        request.setMimeType("application/vnd.android.package-archive");
        // Returns the new id, which downloadApk stores together with the version key.
        return manager.enqueue(request);
    }

}
