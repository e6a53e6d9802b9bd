/*
 * Callbacks that let the presenter build the list, refresh it and toggle the tab bar.
 */
package com.zaldefen.ulifeplus.ui.setting.gallery;

import com.zaldefen.ulifeplus.entity.FileData;

import java.util.List;

interface GalleryView {
    void showFileList(List<FileData> fileList);

    void notifyDataChanged();

    void setSelectMenuVisibility(int visibility);
}
