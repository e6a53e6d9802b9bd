/*
 * Lazily created singleton that holds app-wide UI state: a static stack of open activities, a
 * selected index and a Chinese-language flag. Activities are added with pushActivity and removed,
 * and finished, with removeActivity, while finishAllActivities finishes every entry and empties
 * the stack. reset drops only the singleton, so the next getInstance builds a fresh one while the
 * static stack and its activities survive. getVersionName reads the version name through the
 * application instance.
 */
package com.zaldefen.ulifeplus.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zaldefen.ulifeplus.UlifeplusApp;

import java.util.Stack;

public class AppManager {
    private static AppManager instance;
    /**
     * Static, so it is shared by every instance and outlives reset; it is created on the first
     * pushActivity.
     */
    public static Stack<Activity> activityStack;

    /**
     * Stays -1 until setIndex is called.
     */
    public int index = -1;

    public boolean isChinese;
    public String language;

    private AppManager() {

    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                // Checked again inside the lock so that two threads racing on the first call
                // create only one instance.
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public static String getVersionName() {
        // Stays null when the package lookup fails.
        String versionName = null;
        PackageManager pm = UlifeplusApp.instance.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(UlifeplusApp.instance.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void reset() {
        instance = null;
    }

    public void finishAllActivities() {
        if (activityStack == null) {
            return;
        }
        // Null entries are skipped; clear runs afterwards, so the stack is empty whatever finish
        // does.
        for (int i = 0; i < activityStack.size(); i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public void setIndex(int position) {
        index = position;
    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }


    public int getIndex() {
        return index;
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            if (activityStack != null) {
                // Removes the first matching entry; finish is still called when the activity was
                // never pushed.
                activityStack.remove(activity);
            }
            activity.finish();
        }
    }

    public void detectChinese() {
        // True for any system language code beginning with "zh".
        isChinese = LanguageUtils.getSystemLanguageCode().startsWith("zh");
    }

}
