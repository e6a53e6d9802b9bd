/*
 * Loads one day's recorded files from a device session page by page and keeps them newest-first in
 * backPlayDataList. It also drives downloading, opening, selecting and deleting those files.
 * Requests go out through deviceSession. Every device reply returns through onResult(String,
 * DevResult), which branches on the command: list pages are merged and sorted, download status
 * updates the row at downloadPosition, and delete replies remove the selected rows. setFileDay and
 * setFileType should be called before refreshFile, because the day is sent with each list request
 * and the type chooses the local download directory.
 */
package com.zaldefen.ulifeplus.ui.backplay.file;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import app.player.GosMediaPlayer;
import support.core.player.types.RecEventType;
import app.device.session.data.FileForDay;

import com.annke.annkelight1.R;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.DownloadResult;
import com.obravia.platform.device.result.GetFileForDayResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.BackPlayData;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.FileUtils;

import app.device.session.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 回放文件Presenter
 */
public class BackPlayFileListPresenter extends BasePresenter<BackPlayFileListView> implements BackPlayFileListContract {
    /**
     * 1 selects the picture directory and the picture placeholder; any other value is treated as
     * video.
     */
    private int fileType = 1;
    private String downloadParentPath;
    /**
     * Guards against a second list request while one is pending. Only onResult(String, DevResult)
     * clears it.
     */
    private boolean requesting = false;
    private String fileDay;
    /**
     * The same list object the adapter displays (handed out by getFiles), kept sorted newest-first
     * by addFileList.
     */
    private List<BackPlayData> backPlayDataList = new ArrayList<>();
    /**
     * Holds the records picked in deleteSelectedFiles until the device's delete reply arrives, so
     * the matching rows can then be removed.
     */
    private List<BackPlayData> deleteBackPlayDataList = new ArrayList<>();
    /**
     * Read again from DeviceManager on every refreshFile. A value of 2 makes a finished download
     * go through transcodeFile.
     */
    private int productType;
    /**
     * Index of the row being downloaded. -1 means none; downloadFile sets it, and finishDownload
     * and stopDownload reset it.
     */
    private int downloadPosition;


    public BackPlayFileListPresenter() {
        setFileType(1);
    }

    /**
     * 转码
     *
     * @param file
     */
    private void transcodeFile(File file) {
        // Renames the downloaded file to its name plus "_temp" (clip.mp4 becomes clip.mp4_temp).
        // It then opens the temp file in a GosMediaPlayer that records to the original path. When
        // the player reports AVRetPlayRecRecordFinish, it releases the player, deletes the temp
        // file, media-scans the new file and completes the download.
        reloadDialog();
        final String filePath = file.getAbsolutePath();
        String parentPath = file.getParentFile().getAbsolutePath();
        final String tempFileName = file.getName() + "_temp";
        final String tempNewPath = parentPath + File.separator + tempFileName;
        final File tempFile = new File(tempNewPath);
        // The rename has to happen first so the recorder can write its output at the original
        // path.
        file.renameTo(tempFile);
        final GosMediaPlayer mAVPlayerUtils = new GosMediaPlayer();
        mAVPlayerUtils.init();
        mAVPlayerUtils.setOnRecCallBack(new AvPlayerCodec.OnRecCallBack() {
            @Override
            public void recCallBack(RecEventType eventType, long arg1, long arg2) {
                if (RecEventType.AVRetPlayRecRecordFinish == eventType) {
                    mAVPlayerUtils.stopRecord();
                    mAVPlayerUtils.destroy();
                    hideLoading();
                    boolean del = tempFile.delete();
                    Logger.log("I_avplayer", "del file::" + tempFile.getAbsolutePath() + "::" + del);
                    FileUtils.scanFile(activity, filePath);
                    finishDownload();
                }
            }
        });
        mAVPlayerUtils.setRecordParams(true, filePath, 0, -1);
        mAVPlayerUtils.openFile(tempNewPath, false, 12);
        mAVPlayerUtils.start(12);
    }

    /**
     * 添加到文件列表中
     *
     * @param dayFileEntries
     * @param downloadParentPath
     */
    private void addFileList(List<FileForDay.DayFileEntry> dayFileEntries, String downloadParentPath) {
        // Each new record is given downloadParentPath as its local location. After merging, the
        // whole list is sorted by getTime parsed as a long, largest first, so the final order does
        // not depend on which page arrived. For example, times 100 and 300 end up as 300 then 100.
        // A non-numeric time throws NumberFormatException.
        List<BackPlayData> backPlayDataList = new ArrayList<>();
        for (FileForDay.DayFileEntry dayFileEntry : dayFileEntries) {
            BackPlayData data = new BackPlayData(dayFileEntry, productType);
            data.setFile(downloadParentPath);
            backPlayDataList.add(data);
        }
        this.backPlayDataList.addAll(0, backPlayDataList);
        if (this.backPlayDataList.size() > 1) {
            Collections.sort(this.backPlayDataList, new Comparator<BackPlayData>() {
                @Override
                public int compare(BackPlayData o1, BackPlayData o2) {
                    Long o1Time = Long.parseLong(o1.getTime());
                    Long o2Time = Long.parseLong(o2.getTime());
                    if (o1Time < o2Time) {
                        return 1;
                    } else if (o1Time > o2Time) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
    }

    /**
     * 完成下载
     */
    private void finishDownload() {
        // Does nothing when no download is tracked. Otherwise it redraws that row, which picks up
        // its downloaded state, and then clears the index.
        if (downloadPosition == -1) {
            return;
        }
        Logger.log("BackPlayFileListPresenter", "finishDownload");
        view.notifyItemChanged(downloadPosition);
        downloadPosition = -1;
    }

    /**
     * 获取文件列表
     *
     * @param fileType  文件类型（1：图片）
     * @param fileName  文件名
     * @param pageNum   分页
     * @param startFlag 方向
     */
    public synchronized void getFileList(int fileType, final String fileName, int pageNum, final int startFlag) {
        // The synchronized check-and-set lets only one list request be in flight. Calls made
        // meanwhile are dropped, not queued.
        if (requesting) {
            return;
        }
        requesting = true;
        Logger.log("BackPlayFileListPresenter", "getFileList >>> fileType=" + fileType
                + " fileName=" + fileName + " pageNum=" + pageNum + " direction=" + startFlag);
        reloadDialog();
        // The loading dialog opened here is hidden in onResult(String, DevResult).
        deviceSession.getFileForDay(0, fileType, fileDay, pageNum, fileName, startFlag);
    }

    /**
     * 设置item选择状态
     *
     * @param position 位置
     * @param selected 是否选中
     */
    public void setItemSelectStatus(int position, boolean selected) {
        Logger.log("BackPlayFileListPresenter", "setItemSelectStatus >>> position=" + position + " >>> selected=" + selected);
        // The position is an index into backPlayDataList, which is the same index as the adapter
        // row.
        backPlayDataList.get(position).setSelected(selected);
    }

    @Override
    public void onResult(PlatResult platResult) {
        // For platform results, only a null result is acted on (with a toast); any other result is
        // ignored.
        if (platResult == null) {
            Toast.makeText(activity, activity.getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResult(String s, DevResult devResult) {
        // Runs for every device reply, including each download progress update, so the dialog
        // closes and the requesting flag clears whatever the command was.
        hideLoading();
        requesting = false;
        if (devResult == null) {
            Toast.makeText(activity, activity.getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        DevResult.DevCmd cmd = devResult.getDevCmd();
        if (cmd == DevResult.DevCmd.getFileForDay) {
            Logger.log("BackPlayFileListPresenter", "devResult.getResponseCode()=" + devResult.getResponseCode());
            // Any nonzero code ends the request with a list refresh. Code 2 skips the error toast,
            // while every other code shows the ErrorMessages text.
            if (devResult.getResponseCode() != 0) {
                if (devResult.getResponseCode() != 2) {
                    showMessageToast(ErrorMessages.getErrorMessage(devResult.getResponseCode()));
                }
                view.refreshFileList(true);
                return;
            }
            GetFileForDayResult getFileForDayResult = (GetFileForDayResult) devResult;
            addFileList(getFileForDayResult.getFileForDay().dayFiles, downloadParentPath);
            Logger.log("BackPlayFileListPresenter", "mBackPlayDataList.size()=" + backPlayDataList.size());
            view.refreshFileList(true);
        } else if (cmd == DevResult.DevCmd.download) {
            DownloadResult downloadResult = (DownloadResult) devResult;
            int downloadStatus = downloadResult.getDownloadStatus();
            int progress = downloadResult.getProgress();
            Logger.log("BackPlayFileListPresenter", "getDownloadStatus()=" + downloadStatus + " >>> getProgress()=" + progress);
            // Status 4 with progress of 0 or more only stores the progress as the record's file
            // length, and the row is not redrawn. Status 5 shows the progress bar. Every other
            // status is taken as the end of the download.
            if (4 == downloadStatus && progress >= 0) {
                if (progress > 0 && downloadPosition >= 0) {
                    backPlayDataList.get(downloadPosition).setFileLength(progress);
                }
                return;
            } else if (5 == downloadStatus) {
                view.showDownloadProgress(progress);
            } else {
                view.hideDownloadProgress();
                if (downloadPosition >= 0) {
                    BackPlayData backPlayData = backPlayDataList.get(downloadPosition);
                    // If the record is not marked downloaded, the partial file is deleted and an
                    // error toast is shown. If it is downloaded and productType is 2, the method
                    // returns early and transcodeFile finishes the download later from its
                    // callback.
                    if (!backPlayData.isDownloaded()) {
                        File file = backPlayData.getFile();
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                        showMessageToast(activity.getString(R.string.download_err));
                    } else if (2 == productType) {
                        transcodeFile(backPlayData.getFile());
                        return;
                    }
                    FileUtils.scanFile(activity, backPlayData.getFile().getAbsolutePath());
                }
                finishDownload();
            }
        } else if (cmd == DevResult.DevCmd.deleteFileFromDev) {
            Logger.log("BackPlayFileListPresenter", "deleteFileFromDev >>> mBackPlayDataList.size()=" + backPlayDataList.size());
            Logger.log("BackPlayFileListPresenter", "deleteFileFromDev >>> mDeleteBackPlayDataList.size()=" + deleteBackPlayDataList.size() + " devResult.getResponseCode()=" + devResult.getResponseCode());
            // When the delete fails, both lists are cleared, edit mode is left, and the list is
            // reloaded from page 0.
            if (devResult.getResponseCode() != 0) {
                backPlayDataList.clear();
                deleteBackPlayDataList.clear();
                view.setEditMode(false);
                refreshFile(true);
                return;
            }

            if (deleteBackPlayDataList.size() > 0) {
                // Walks backwards so remove(i) never shifts an index still to be visited. Each
                // removal is mirrored by view.removeItem(i) to keep the adapter in step, and each
                // kept row is redrawn so it loses its checkbox.
                for (int i = backPlayDataList.size() - 1; i >= 0; i--) {
                    // Uses BackPlayData.equals to match against the records collected in
                    // deleteSelectedFiles.
                    if (deleteBackPlayDataList.indexOf(backPlayDataList.get(i)) >= 0) {
                        backPlayDataList.remove(i);
                        view.removeItem(i);
                    } else {
                        view.notifyItemChanged(i);
                    }
                }
                deleteBackPlayDataList.clear();
            }
            view.setEditMode(false);
            // If every file was deleted, the list is reloaded. Because the list is empty,
            // refreshFile asks for page 0 even with isFirstReq false.
            if (backPlayDataList.size() == 0) {
                refreshFile(false);
            }
        }
    }

    /**
     * 刷新文件
     *
     * @param isFirstReq
     */
    public void refreshFile(boolean isFirstReq) {
        // The device found for deviceId is dereferenced directly, so it must be present in
        // DeviceManager.
        productType = DeviceManager.getInstance().findDeviceById(deviceId).productType;
        Logger.log("BackPlayFileListPresenter", "refreshFile >>> isFirstReq=" + isFirstReq);
        // A first request or an empty list starts from page 0 using the day; otherwise it
        // asks for files newer than the top (newest) entry.
        if (isFirstReq || backPlayDataList.size() == 0) {
            getFileList(fileType, fileDay, 0, 0);
        } else {
            getFileList(fileType, backPlayDataList.get(0).getFileName(), 1, 0);
        }
    }

    /**
     * 设置全选
     *
     * @param selected
     */
    public void setAllItemSelectStatus(boolean selected, boolean isAllItemRm) {
        Logger.log("BackPlayFileListPresenter", "setAllItemSelectStatus");
        // Only the records' flags change here. The view refreshes only when isAllItemRm is true;
        // otherwise the caller must redraw.
        for (int i = 0; i < backPlayDataList.size(); i++) {
            backPlayDataList.get(i).setSelected(selected);
        }
        if (isAllItemRm) {
            view.refreshFileList(false);
        }
    }

    /**
     * 下载文件
     *
     * @param position 位置
     */
    public void downloadFile(int position) {
        Logger.log("BackPlayFileListPresenter", "download >>> position=" + position);
        BackPlayData backPlayData = backPlayDataList.get(position);
        // Set before the request so that the progress and completion replies in onResult update
        // this row. The parent directory is created so the session can write to the record's local
        // path.
        downloadPosition = position;
        if (!backPlayData.getFile().getParentFile().exists()) {
            backPlayData.getFile().getParentFile().mkdirs();
        }
        Log.e("devtrace", "开始下载了: " + backPlayData.getFile().getAbsolutePath() + " : " + backPlayData.getFileName());
        deviceSession.download(0, backPlayData.getFile().getAbsolutePath(), backPlayData.getFileName());
    }

    public void setFileDay(String fileDay) {
        this.fileDay = fileDay;
    }

    /**
     * 打开文件
     *
     * @param position 位置
     */
    public void openFile(int position) {
        // Opening works only on the local copy. A file that has not been downloaded yet just shows
        // a toast.
        File file = backPlayDataList.get(position).getFile();
        if (!file.exists()) {
            showMessageToast(activity.getString(R.string.file_does_not_exist_tip));
            return;
        }
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + activity.getString(R.string.file_provider_auth), file);
        } else {
            uri = Uri.fromFile(file);
        }
        Logger.log("GalleryPresenter", "FileProvider=" + activity.getPackageName() + activity.getString(R.string.file_provider_auth));

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String mimeType;
        // Only names ending in .mp4 are offered to video viewers; anything else is opened as an
        // image.
        if (file.getName().endsWith(".mp4"))
            mimeType = "video/*";
        else
            mimeType = "image/*";

        Logger.log("GalleryPresenter", "openFile >>> mimeType=" + mimeType);
        intent.setDataAndType(uri, mimeType);
        activity.startActivity(intent);
    }

    /**
     * 设置文件类型
     *
     * @param fileType
     */
    public void setFileType(int fileType) {
        this.fileType = fileType;
        // Records capture this directory when addFileList creates them, so changing the type
        // affects only records loaded afterwards.
        downloadParentPath = (fileType == 1 ? FileUtils.getPictureDir(deviceId)
                : FileUtils.getVideoDir(deviceId));
        Logger.log("BackPlayFileListPresenter", "setFileType >>> downloadFileParentPath=" + downloadParentPath);
    }

    /**
     * 停止下载
     *
     * @param position 位置
     */
    public void stopDownload(int position) {
        Logger.log("BackPlayFileListPresenter", "stopDownload");
        // Stops the transfer on the device and deletes the partial local file. Resetting
        // downloadPosition makes a later finishDownload a no-op.
        deviceSession.stopDownload(0);
        File file = backPlayDataList.get(position).getFile();
        if (file != null && file.exists()) {
            file.delete();
        }
        downloadPosition = -1;
    }

    /**
     * The result is handled in onResult under deleteFileFromDev.
     */
    public void deleteSelectedFiles() {
        reloadDialog();

        List<String> delFileNames = new ArrayList<>();
        deleteBackPlayDataList.clear();
        // Collects the selected records in reverse index order. If none are selected, no device
        // request is sent: the dialog closes, edit mode ends and the list refreshes.
        for (int i = backPlayDataList.size() - 1; i >= 0; i--) {
            if (backPlayDataList.get(i).isSelected()) {
                BackPlayData backPlayData = backPlayDataList.get(i);
                deleteBackPlayDataList.add(backPlayData);
                delFileNames.add(backPlayData.getFileName());
            }
        }
        Logger.log("BackPlayFileListPresenter", "deleteSelectedFile >>> deleteFileNames.size()=" + delFileNames.size());
        if (delFileNames.size() > 0) {
            deviceSession.deleteFileFromDev(0, delFileNames);
        } else {
            hideLoading();
            view.setEditMode(false);
            view.refreshFileList(true);
        }
    }

    public List<BackPlayData> getFiles() {
        return backPlayDataList;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * 获取占位符图片
     *
     * @return
     */
    public int getPlaceholderIconRes() {
        return fileType == 1 ? R.drawable.ic_picture : R.drawable.ic_video;
    }

    public boolean isAllSelected() {
        // An empty list is reported as not all selected, so select-all never appears checked when
        // there is nothing to select.
        if (backPlayDataList.size() == 0) {
            return false;
        }
        for (int i = 0; i < backPlayDataList.size(); i++) {
            if (!backPlayDataList.get(i).isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        Logger.log("BackPlayFileListPresenter", "loadMore");
        // Asks for files older than the last, oldest entry (page 1, direction 1). The list must
        // not be empty, or get throws IndexOutOfBoundsException.
        getFileList(fileType, backPlayDataList.get(backPlayDataList.size() - 1).getFileName(), 1, 1);
    }

}
