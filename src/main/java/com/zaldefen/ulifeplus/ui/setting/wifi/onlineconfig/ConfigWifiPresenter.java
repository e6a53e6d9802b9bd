/*
 * Talks to the device session for the activity. requestWifiList and setWifiInfo each send one
 * command, and the reply arrives in onResult(String, DevResult), which branches on command and
 * response code. A list reply loses blank SSIDs, is sorted strongest first and is appended to
 * wifiList before being shown. A set reply shows a toast and then leaves for the main screen,
 * whether it succeeded or failed. deviceSession, view and activity are inherited.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.onlineconfig;

import android.text.TextUtils;

import app.device.session.data.DevWifiInfo;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevWifiListResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.ToastUtil;

import app.device.session.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ConfigWifiPresenter extends BasePresenter<ConfigWifiView>
        implements ConfigWifiPresenterContract {

    /**
     * Appended to on each successful list reply and never cleared here, so repeated replies add
     * up.
     */
    private List<DevWifiInfo> wifiList = new ArrayList<>();

    /**
     * The activity passes the SSID chosen in the dialog as deviceId; the reply comes back in
     * onResult with cmd setWifiInfo.
     */
    public void setWifiInfo(String deviceId, String pwd) {
        reloadDialog();
        deviceSession.setWifiInfo(0, deviceId, pwd, 0, 0);
    }

    public void requestWifiList() {
        reloadDialog();
        deviceSession.getDevWifiList(0);
    }


    @Override
    public void onResult(String s, DevResult devResult) {
        // Loading is hidden first for every reply, whichever command it answers.
        hideLoading();
        Logger.debug("ConfigWifiPresenter", "onDevEvent >>> s=" + s + " >>> devResult.toString()=" + devResult.toString());

        DevResult.DevCmd cmd = devResult.getDevCmd();
        int responseCode = devResult.getResponseCode();
        if (responseCode == 0) {
            if (cmd == DevResult.DevCmd.getDevWifiList) {
                List<DevWifiInfo> devWifiInfoList = ((GetDevWifiListResult) devResult).getDevWifiInfoList();
                // An explicit iterator allows removing entries while walking the list; null or
                // empty SSIDs are dropped here.
                Iterator<DevWifiInfo> iterator = devWifiInfoList.iterator();
                while (iterator.hasNext()) {
                    DevWifiInfo next = iterator.next();
                    if (TextUtils.isEmpty(next.ssid)) {
                        iterator.remove();
                    }
                }
                // 排序 WiFi 信号值从大到小
                if (devWifiInfoList.size() > 1) {
                    Collections.sort(devWifiInfoList, new Comparator<DevWifiInfo>() {
                        @Override
                        public int compare(DevWifiInfo o1, DevWifiInfo o2) {
                            // For example, signals -40, -70 and -55 sort to -40, -55, -70.
                            return o1.signal < o2.signal ? 1 : o1.signal > o2.signal ? -1 : 0;
                        }
                    });
                }

                for (Iterator<DevWifiInfo> it = devWifiInfoList.iterator(); it.hasNext(); ) {
                    DevWifiInfo wifiInfo = it.next();
                    // This second pass also drops SSIDs that are only whitespace, such as "  ",
                    // which TextUtils.isEmpty lets through.
                    if (!TextUtils.isEmpty(wifiInfo.ssid) && wifiInfo.ssid.trim().length() != 0) {

                    } else {
                        it.remove();
                    }
                }

                // The view receives the accumulated field, not just this reply's entries.
                wifiList.addAll(devWifiInfoList);
                ((ConfigWifiView) view).showWifiList(wifiList);
            } else if (cmd == DevResult.DevCmd.setWifiInfo) {
                ToastUtil.showIconToast(activity, R.drawable.ic_set_success, activity.getString(R.string.set_success), R.dimen.w_22px);
                // On success navigateAndFinish is called with MainActivityCM.
                navigateAndFinish(MainActivityCM.class);
            }
        } else {
            if (cmd == DevResult.DevCmd.getDevWifiList) {
                ToastUtil.showIconToast(activity, R.drawable.ic_set_failed, activity.getString(R.string.request_info_failed), R.dimen.w_22px);
            } else if (cmd == DevResult.DevCmd.setWifiInfo) {
                ToastUtil.showIconToast(activity, R.drawable.ic_set_failed, activity.getString(R.string.set_failed), R.dimen.w_22px);
                // A failed set also leaves through navigateAndFinish, while a failed list request
                // stays on this page.
                navigateAndFinish(MainActivityCM.class);
            }
            // Every failure also shows the message mapped from responseCode, after the
            // command-specific toast.
            showMessageToast(ErrorMessages.getErrorMessage(responseCode));
        }
    }

    @Override
    public void onResult(PlatResult platResult) {
    }
}
