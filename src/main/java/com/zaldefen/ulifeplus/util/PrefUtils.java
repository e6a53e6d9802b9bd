/*
 * Wraps one private SharedPreferences file named "ulifeplus" with typed put, get and remove calls,
 * and several pairs of key names resolve to the same stored key. Every write goes through apply,
 * so later reads see the value at once while the disk write happens in the background.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldefen.ulifeplus.UlifeplusApp;

/**
 * 应用的偏好设置(一个 SharedPreferences 文件)
 */
public class PrefUtils {

    /** 偏好设置的键 */
    public static class PreferenceKey {
        public static final String VERSION_CODE = "VERSION_CODE";
        public static final String USERNAME = "USERNAME";
        public static final String PASSWORD = "PASSWORD";
        public static final String IS_LOGIN = "IS_LOGIN";
        public static final String LOGGED_OUT = "LOGGED_OUT";
        /** The seed of the key the saved password and user name are encrypted with. */
        public static final String DEVICE_ID = "DEVICE_ID";
        /**
         * Same string as DEVICE_ID, so writing either name overwrites the other.
         */
        public static final String TIMESTAMP = DEVICE_ID;
        public static final String PRIVATE_DOMAIN = "PRIVATE_DOMAIN";
        /**
         * Shares its stored slot with PRIVATE_DOMAIN.
         */
        public static final String REGION_SERVER = PRIVATE_DOMAIN;
        public static final String HOST = "HOST";
        public static final String APP_NAME = "APP_NAME";
        public static final String USER_TOKEN = "USER_TOKEN";
        /** The user name, encrypted like the password. */
        public static final String USER_NAME_DATA = "USER_NAME_DATA";
        /**
         * Same key as USER_NAME_DATA, so both names read and write one value.
         */
        public static final String USER_NAME = USER_NAME_DATA;
        public static final String DB_END = "DB_END";
        public static final String DOWNLOAD_ID = "DOWNLOAD_ID";
        public static final String APK_MD5 = "APK_MD5";
        /** Logged out: push messages are dropped until the next login. */
        public static final String PUSH_DATA_NOTIFY = LOGGED_OUT;
        /** The platform's server group ("EN_URL", "CN_URL" …) the login went to. */
        public static final String LANGUAGE_URL_TYPE = HOST;
        public static final String KEY = "KEY";
    }

    /**
     * Looks the file up on every call and needs UlifeplusApp.instance to be set first; Android
     * hands back the same cached SharedPreferences object for a given name.
     */
    private static SharedPreferences sp() {
        return UlifeplusApp.instance.getSharedPreferences("ulifeplus", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * A value stored this way must be read with getBoolean or the boolean getPreference, since
     * reading a key with a getter of another type throws ClassCastException.
     */
    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * Plain aliases of getString and getBoolean, chosen by the type of defValue.
     */
    public static String getPreference(String key, String defValue) {
        return getString(key, defValue);
    }

    public static boolean getPreference(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    /**
     * After removal, the getters return their defValue for this key.
     */
    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
