/*
 * Callbacks the presenter uses to update the file list screen: progress, row changes, removal,
 * edit mode and refresh.
 */
package com.zaldefen.ulifeplus.ui.backplay.file;

interface BackPlayFileListView {

    void showDownloadProgress(int downloadProgress);

    void notifyItemChanged(int position);

    void hideDownloadProgress();

    void removeItem(int position);

    void setEditMode(boolean editing);

    void refreshFileList(boolean isFirstLoad);

}
