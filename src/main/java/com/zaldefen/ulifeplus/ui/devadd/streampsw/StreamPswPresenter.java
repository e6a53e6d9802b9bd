/*
 * Holds the stream password screen's logic. initPswMode reads the mode from the activity's intent
 * and tells the view which form to show. savePsw checks that the two new entries match and sends a
 * set or modify command through deviceSession. onResult handles the device's reply: on success it
 * shows a toast, then 1.5 seconds later records newPsw on the device found by deviceId. After that
 * it either opens MainActivityCM (set) or finishes the activity (modify).
 */
package com.zaldefen.ulifeplus.ui.devadd.streampsw;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.ErrorMessages;

public class StreamPswPresenter extends BasePresenter<StreamPswView> implements StreamPswContract {
    /**
     * 1001 means set and 1002 means modify; the value is read from the intent in
     * initPswMode.
     */
    protected int mode;//用于判断操作是设置密码还是修改密码
    /**
     * Saved when a command is sent so the delayed success handler can store it on the device
     * record.
     */
    protected String newPsw;//新密码

    @Override
    public void onResult(PlatResult platResult) {
        if (platResult.getPlatCmd() == platResult.getPlatCmd()) {
            hideLoading();
        }
    }

    @Override
    public void onResult(String deviceId, DevResult devResult) {
        // Replies for any other device are ignored.
        if (!TextUtils.equals(deviceId, this.deviceId))
            return;

        DevResult.DevCmd cmd = devResult.getDevCmd();

        int code = devResult.getResponseCode();
        String msg = null;
        switch (cmd) {
            case setStreamPsw://设置视频密码的响应
                hideLoading();
                if (code == 0) {
                    msg = activity.getString(R.string.set_success);
                    showMessageToast(msg);
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            DeviceManager.getInstance().findDeviceById(StreamPswPresenter.this.deviceId).setStreamPsw(newPsw);
                            Intent intent = new Intent(activity, MainActivityCM.class);
                            activity.startActivity(intent);
                        }
                    };
                    // The Handler belongs to the current thread's looper, and the runnable runs
                    // 1500 ms later. The device record is updated only then, not at the moment the
                    // reply arrives.
                    handler.postDelayed(runnable, 1500);
                } else {
                    msg = ErrorMessages.getErrorMessage(code);
                    showMessageToast(msg);
                }
                break;
            case modifyStreamPsw://修改视频密码的响应
                hideLoading();
                if (code == 0) {
                    msg = activity.getString(R.string.modify_success);
                    showMessageToast(msg);
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            DeviceManager.getInstance().findDeviceById(StreamPswPresenter.this.deviceId).setStreamPsw(newPsw);
                            activity.finish();
                        }
                    };
                    handler.postDelayed(runnable, 1500);
                    // Success leaves here so the toast below is not shown a second time.
                    break;
                } else if (code == -1)//-1代表原密码错误
                    msg = activity.getString(R.string.old_psw_error);
                else
                    msg = ErrorMessages.getErrorMessage(code);
                showMessageToast(msg);
                break;
        }
    }

    /**
     * 保存新的密码
     */
    public void savePsw(String str1, String str2, String str3) {
        // In modify mode str1 is the old password and str2 and str3 are the new one twice; in set
        // mode str1 and str2 are the new one twice. For example, set mode with "abc", "abc" sends
        // setStreamPsw(0, "abc"), while modify mode with "old", "n1", "n2" falls through to the
        // mismatch toast.
        if (1002 == mode) {
            if (TextUtils.equals(str2, str3)) {//前后密码相同,修改密码生效
                reloadDialog();
                newPsw = str2;
                deviceSession.modifyStreamPsw(0, str1, str2);
                return;
            }
        } else if (1001 == mode) {
            if (TextUtils.equals(str1, str2)) {//前后密码相同,修改密码生效
                reloadDialog();
                newPsw = str1;
                deviceSession.setStreamPsw(0, str1);
                return;
            }
        } else {
            // A mode other than 1001 or 1002 sends nothing and shows no message.
            return;
        }
        showMessageToast(activity.getString(R.string.psw_bu_yi_zhi));
    }

    public void initPswMode() {
        // Without the extra the screen defaults to modify mode (1002); any other value leaves the
        // view unchanged.
        mode = activity.getIntent().getIntExtra("TYPE_ST_PSW", 1002);
        if (1002 == mode) {
            view.initModifyPsw();
        } else if (1001 == mode) {
            view.initSetPsw();
        }
    }
}
