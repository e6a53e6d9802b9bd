/*
 * Holds the details of an available app update in one lazily created instance shared by the
 * process: version code and name, APK url, change text, md5 and an auto-update flag. getInstance
 * creates the instance under double-checked locking. clear drops it, so the next call returns a
 * new instance with code 0 and autoUpdate true.
 */
package com.zaldefen.ulifeplus.entity;

import java.io.Serializable;

public class UpdateInfo implements Serializable {


    private int newVersionCode = 0;
    private String newVersionName;
    private String apkUrl;
    private String updateContent;
    private String md5;
    private boolean autoUpdate = true;

    /**
     * volatile makes sure a thread that sees a non-null value from the unlocked check also sees a
     * fully constructed object.
     */
    private static volatile UpdateInfo instance = null;

    private UpdateInfo() {
    }

    /**
     * Callers that already hold the old reference keep using that object.
     */
    public static void clear(){
        instance = null;
    }

    public static UpdateInfo getInstance() {

        if(instance == null){
            synchronized (UpdateInfo.class){
                // This second check stops two threads that both saw null outside the lock from
                // each creating an instance.
                if (instance == null){
                    instance = new UpdateInfo();
                }
            }
        }

        return instance;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getMd5() {
        return md5;
    }

    public int getNewVersionCode() {
        return newVersionCode;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setNewVersionCode(int newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }


}
