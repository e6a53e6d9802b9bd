/*
 * Checks runtime permissions and asks for the ones not yet granted. requestBasicPermissions
 * collects every missing permission from a fixed set of five and asks for them in one request with
 * code 5. The single-permission helpers use codes 1 to 4, so the activity's result callback can
 * tell the requests apart. Every method returns true only when nothing had to be requested. It
 * returns false both when a request was started and when an exception occurred.
 */
package com.zaldefen.ulifeplus.util;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.device.session.log.Logger;

public class PermissionUtils {
    /**
     * A return of 0 from checkSelfPermission means PERMISSION_GRANTED, so any other value adds
     * that permission to the list.
     */
    public static boolean requestBasicPermissions(Activity context) {
        try {
            List<String> requestPermissionList = new ArrayList();
            if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                requestPermissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                requestPermissionList.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != 0) {
                requestPermissionList.add("android.permission.CAMERA");
            }
            if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != 0) {
                requestPermissionList.add("android.permission.RECORD_AUDIO");
            }
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0) {
                requestPermissionList.add("android.permission.READ_PHONE_STATE");
            }
            Logger.log("permiss", "" + requestPermissionList);
            int size = requestPermissionList.size();
            // When all five permissions are already granted, the list is empty and no dialog is
            // shown.
            if (size <= 0) {
                return true;
            }
            String[] requests = new String[size];
            for (int i = 0; i < requestPermissionList.size(); i++) {
                requests[i] = (String) requestPermissionList.get(i);
            }
            Logger.log("permiss", "" + requests);
            // The user's answer arrives later, in the activity's onRequestPermissionsResult with
            // request code 5.
            ActivityCompat.requestPermissions(context, requests, 5);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks a single permission but requests the whole array if it is missing. The storage
     * helper, for example, tests WRITE_EXTERNAL_STORAGE and then asks for both read and write.
     */
    private static boolean requestPermission(Activity context, String permission, String[] requestPermissionArr, int requestCode) {
        try {
            if (ContextCompat.checkSelfPermission(context, permission) == 0) {
                return true;
            }
            ActivityCompat.requestPermissions(context, requestPermissionArr, requestCode);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean requestCameraPermission(Activity context) {
        String[] strArr = new String[1];
        strArr[0] = "android.permission.CAMERA";
        return requestPermission(context, "android.permission.CAMERA", strArr, 2);
    }

    public static boolean requestLocationPermission(Activity context) {
        String[] strArr = new String[1];
        strArr[0] = "android.permission.ACCESS_COARSE_LOCATION";
        return requestPermission(context, "android.permission.ACCESS_COARSE_LOCATION", strArr, 4);
    }

    public static boolean requestStoragePermission(Activity context) {
        String[] strArr = new String[2];
        strArr[0] = "android.permission.READ_EXTERNAL_STORAGE";
        strArr[1] = "android.permission.WRITE_EXTERNAL_STORAGE";
        return requestPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", strArr, 1);
    }

    public static boolean requestWifiPermission(Activity context) {
        String[] strArr = new String[1];
        strArr[0] = "android.permission.CHANGE_WIFI_STATE";
        return requestPermission(context, "android.permission.CHANGE_WIFI_STATE", strArr, 3);
    }
}
