/*
 * Reads the active network from ConnectivityManager and folds it into three codes; a network that
 * is present but not yet connected counts as none.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型：-1 无网络，0 移动网络，1 Wi-Fi(及其他非计费网络)
 */
public class NetworkUtil {

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Only TYPE_MOBILE gives 0, so Ethernet, VPN or any other connected type reports 1.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 0 : 1;
    }
}
