/*
 * Loads, caches, selects, opens and deletes a device's recorded videos and pictures for the
 * gallery screen. Each type is scanned once into its own cache, videoList or pictureList.
 * reloadFiles copies the cache for the current suffix into fileList, the list on screen, and every
 * position the view passes in indexes fileList. A deletion removes the same index from fileList
 * and from the current cache, so both must stay in the same order. Results go back through
 * GalleryView: showFileList on the first load, notifyDataChanged afterwards.
 */
package com.zaldefen.ulifeplus.ui.setting.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.FileData;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.device.session.log.Logger;

public class GalleryPresenter extends BasePresenter<GalleryView> implements GalleryPresenterContract{
    /**
     * Current type: .mp4 or .jpg picks the video or picture cache; any other value leaves the
     * shown list empty.
     */
    private String fileSuffix = ".mp4";
    private GalleryShowMode showMode = GalleryShowMode.ShowAll;
    /**
     * Rows on screen. reloadFiles refills it from one cache, so its order and indices match that
     * cache.
     */
    private ArrayList<FileData> fileList = new ArrayList<>();
    private ArrayList<FileData> pictureList = new ArrayList<>();
    private ArrayList<FileData> videoList = new ArrayList<>();

    /**
     * Formats each row's modification time as year/month/day with a 24-hour clock.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    @Override
    public void onResult(PlatResult result) {

    }

    @Override
    public void onResult(String userName, DevResult result) {

    }

    /**
     * 将指定目录下的指定后缀名的文件的相应属性封装为一个FileData对象，然后把所有封装的文件对象添加到列表中
     *
     * @param path     要遍历文件的路径
     * @param filter   文件后缀
     * @param imageId  ListView中对应项目要显示的图标
     * @return 文件列表，没有匹配的文件时返回null
     */
    private List<FileData> listFiles(String path, final String filter, int imageId) {

        Logger.debug("GalleryPresenter", "listFile >>> path=" + path + " >>> filter=" + filter);
        // 取传入路径的父目录进行遍历
        File rootFile = new File(path);
        Logger.debug("GalleryPresenter", "listFile >>> rootFile.isDirectory=" + rootFile.isDirectory());
        File truePath = rootFile.getParentFile();

        Logger.debug("GalleryPresenter", "listFile >>> truePath=" + truePath.getAbsolutePath() + " >>> filter=" + filter);
        File[] files = truePath.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Names are lowercased before the suffix test, so the filter must be lowercase;
                // for example, CLIP.MP4 matches .mp4.
                if (name.toLowerCase().endsWith(filter)) {
                    return true;
                }
                return false;
            }
        });

        // File.listFiles returns null for a missing or unreadable directory; that case and an
        // empty result both return null, which loadFilesIfEmpty treats as nothing to add.
        if (files == null || files.length <= 0) {
            return null;
        }

        for (File childFile : files) {
            Logger.debug("GalleryPresenter", "childFilePath=" + childFile.getAbsolutePath());
        }


        List<File> fileList = Arrays.asList(files);

        if (fileList.size() > 1) {
            // Newest first: a later file compares as smaller. For example, lhs modified at 2000
            // and rhs at 1000 gives -1, so lhs comes first. The list from Arrays.asList is sorted
            // in place over the array.
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    if (lhs.lastModified() < rhs.lastModified()) {
                        return 1;
                    }
                    if (lhs.lastModified() > rhs.lastModified()) {
                        return -1;
                    }
                    return 0;
                }
            });
        }

        List<FileData> fileDataList = new ArrayList<>();
        for (File file : fileList) {
            FileData data = new FileData();
            data.setFile(file);
            data.setFileName(file.getName());
            // Size is stored as display text from FileUtils, not as a byte count.
            data.setFileSize(FileUtils.formatFileSize(file.length()));
            data.setTimestamp(dateFormat.format(new Date(file.lastModified())));
            data.setImageId(imageId);
            fileDataList.add(data);
        }
        Logger.debug("GalleryPresenter", "fileDataList.size()=" + fileDataList.size());
        return fileDataList;
    }

    /**
     * 如果要加载的文件类型在列表中已存在，则直接返回已存在的文件列表，否则加载文件
     * @param fileList     要添加文件的列表
     * @param path         扫描的目录
     * @param imageId      如果要新建文件列表，对应项目要替换的图标
     * @param filter       文件后缀名
     * @return 传入的文件列表
     */
    @SuppressWarnings("all")
    private List<FileData> loadFilesIfEmpty(List<FileData> fileList, String path, String filter, int imageId) {
        // Only an empty cache triggers a scan, so files added to disk after the first load stay
        // out of the list until that cache is emptied, for example by deleting all its rows.
        if (fileList.size() == 0) {
            List<FileData> curFileList = listFiles(path, filter, imageId);
            if (curFileList != null && curFileList.size() > 0) {
                fileList.addAll(curFileList);
            }
        }
        return fileList;
    }

    private void deleteFileAt(int position) {
        FileData data = fileList.get(position);
        File deleteFile = data.getFile();
        deleteFile.delete();
        FileUtils.scanFile(activity, deleteFile.getAbsolutePath());
        fileList.remove(position);
        // The cache is picked by the current suffix and loses the same index, which relies on
        // fileList being an in-order copy of that cache.
        if (fileSuffix.equals(".mp4")) {
            videoList.remove(position);
        } else if (fileSuffix.equals(".jpg")) {
            pictureList.remove(position);
        }
    }

    /**
     * The position indexes fileList, the rows currently shown.
     */
    public synchronized void setItemSelected(int position, boolean selected) {
        Logger.debug("GalleryPresenter", "setItemSelectStatus >>> position=" + position + " >>> selected=" + selected);
        fileList.get(position).setSelected(selected);
    }

    public void setShowMode(GalleryShowMode mode) {
        showMode = mode;
        // ShowAll and OnlyShowVideo both start on videos, and only ShowAll shows the tab bar. The
        // view must already be attached, because it is called here.
        switch (mode) {
            case OnlyShowVideo:
                fileSuffix = ".mp4";
                view.setSelectMenuVisibility(View.GONE);
                break;
            case OnlyShowPicture:
                fileSuffix = ".jpg";
                view.setSelectMenuVisibility(View.GONE);
                break;
            case ShowAll:
                fileSuffix = ".mp4";
                view.setSelectMenuVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void reloadFiles(boolean needInitView, String fileSuffix) {
        this.fileSuffix = fileSuffix;
        // reloadDialog and hideLoading at the end bracket the reload.
        reloadDialog();
        // 清空文件列表，重新填充
        fileList.clear();
        // 根据界面要求的文件类型，加载对应的文件
        if (this.fileSuffix.equals(".jpg")) {
            // 加载要显示的文件，如果该文件已加载，则不会再次加载
            loadFilesIfEmpty(pictureList, FileUtils.getPicturePath(
                    UlifeplusApp.instance.userInfo.userName, deviceId), ".jpg", R.drawable.ic_picture);
            // 将对应的列表添加到要显示的列表中
            fileList.addAll(pictureList);
        } else if (this.fileSuffix.equals(".mp4")) {
            // Same as the picture branch: fill the video cache on first use, then copy it into the
            // shown list.
            loadFilesIfEmpty(videoList, FileUtils.getVideoPath(
                    UlifeplusApp.instance.userInfo.userName, deviceId), ".mp4", R.drawable.ic_video);
            fileList.addAll(videoList);
        }

        // true only from initData, where the adapter doesn't exist yet; later tab switches just
        // refresh.
        if (needInitView) {
            view.showFileList(fileList);
        } else {
            view.notifyDataChanged();
        }

        hideLoading();
    }

    /**
     * notify=false is used by resetSelectMode, which follows with exitSelectionMode.
     */
    public synchronized void setAllSelected(boolean selected, boolean notify) {
        // 遍历列表，设置文件选择状态
        for (int i = 0; i < fileList.size(); i++) {
            FileData data = fileList.get(i);
            data.setSelected(selected);
        }

        if (notify) {
            view.notifyDataChanged();
        }
    }

    public void deleteItem(int position) {
        deleteFileAt(position);
    }

    public void openFile(int position) {
        FileData itemData = fileList.get(position);
        File file = itemData.getFile();
        // A file removed outside the app after listing gets a toast instead of being opened.
        if (!file.exists()) {
            showMessageToast(activity.getString(R.string.file_does_not_exist_tip));
            return;
        }
        Uri photoUri;
        // android 7.0及以上需要通过FileProvider共享文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The FileProvider authority is the package name followed by the file_provider_auth
            // string, and it has to match the provider declared for the app.
            photoUri = FileProvider.getUriForFile(this.activity,
                    this.activity.getPackageName() + this.activity.getString(R.string.file_provider_auth), file);
        } else {
            photoUri = Uri.fromFile(file);
        }
        Logger.debug("GalleryPresenter", "FileProvider="+this.activity.getPackageName() + this.activity.getString(R.string.file_provider_auth));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 授予读取权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 根据文件后缀判定打开的文件类型
        String mimeType = file.getName().endsWith(".mp4") ? "video/*" : "image/*";
        Logger.debug("GalleryPresenter", "openFile >>> mimeType="+mimeType);
        intent.setDataAndType(photoUri, mimeType);
        this.activity.startActivity(intent);

    }

    /**
     * 删除所有已选中的文件
     */
    public void deleteSelectedFiles() {
        // Walks backwards so a removal never shifts the rows still to be checked: with rows 1 and
        // 2 selected out of 4, row 2 goes first and row 1 keeps its index.
        for (int i = fileList.size() - 1; i >= 0; i--) {
            if (fileList.get(i).isSelected()) {
                deleteFileAt(i);
            }
        }
        view.notifyDataChanged();
        hideLoading();
    }

    /**
     * 返回当前显示的文件后缀
     */
    public String getFileSuffix() {
        return fileSuffix;
    }

    public GalleryShowMode getShowMode() {
        return showMode;
    }

    public synchronized boolean isAllSelected() {
        // An empty list counts as not all selected, so select-all on it sets nothing.
        if (fileList.size() == 0) return false;
        for (int i = 0; i < fileList.size(); i++) {
            if (!fileList.get(i).isSelected()) {
                return false;
            }
        }
        return true;
    }
}
