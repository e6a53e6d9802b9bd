/*
 * Plain mutable holder for one gallery item. Size and time are kept as ready-to-show text, not
 * numbers, so sorting or arithmetic must go back to the File. The selected flag starts false and
 * is flipped by the list during multi-select.
 */
package com.zaldefen.ulifeplus.entity;

import java.io.File;

/**
 * 相册中的一个本地文件：文件本身、显示用的名称、大小、时间、类型图标及选中状态。
 */
public class FileData {

    private File file;
    private String fileName;
    private String fileSize;
    private String timestamp;
    /**
     * An int resource id for the type icon, chosen by whoever builds the item.
     */
    private int imageId;
    private boolean selected;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
