/*
 * Shared base for presenters. attach stores the view and host activity and reads the device id and
 * decoder channel from the launching intent. It then opens a device session when an id is present
 * and registers this presenter with the push-data module, the platform connection monitor and a
 * network broadcast receiver. detach reverses those registrations and clears the view, so attach
 * must run first. Subclasses react through the empty network and push-data hooks and use the
 * navigation, toast and loading helpers.
 */
package com.zaldefen.ulifeplus.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import app.callback.ResultCallback;
import app.device.session.listen.OnResultListener;
import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.data.DeviceConnectionWrapper;
import com.zaldefen.ulifeplus.data.PlatModule;
import com.zaldefen.ulifeplus.data.PushDataModule;
import com.zaldefen.ulifeplus.pushdb.task.DbTask;
import com.zaldefen.ulifeplus.pushdb.task.DbTaskCallback;
import com.zaldefen.ulifeplus.util.LoadingDialog;
import com.zaldefen.ulifeplus.util.NetworkUtil;
import com.zaldefen.ulifeplus.util.ToastUtil;

public abstract class BasePresenter<T> implements Presenter<T>, OnResultListener, ResultCallback, DbTaskCallback {
    public String deviceId;
    public int decChannel;
    public T view;
    public Activity activity;
    public PlatModule connectionMonitor;
    public DeviceConnectionWrapper deviceSession;
    public PushDataModule dbModule;
    /**
     * Static, so a single Handler is shared by every presenter. It binds to the looper of the
     * thread that first loads this class.
     */
    protected static Handler handler = new Handler();
    protected BroadcastReceiver networkReceiver;

    protected void showToast(CharSequence message) {
        Resources resources = activity.getResources();
        // A boolean resource selects the long-duration toast path; otherwise a short toast is
        // shown.
        if (resources.getBoolean(R.bool.is_emerson)) {
            showMessageToast(message);
        } else {
            ToastUtil.show(activity, message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 展示信息 Toast
     */
    protected void showMessageToast(CharSequence message) {
        activity.getResources().getBoolean(R.bool.is_emerson);
        ToastUtil.show(activity, message, Toast.LENGTH_LONG);
    }

    protected void navigateTo(Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    protected void navigateAndFinish(Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    protected void finishDelayed() {
        // Finishes the host one second later. detach clears only view, so activity is still set
        // and finish still runs if the presenter was detached in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null) activity.finish();
            }
        }, 1000);
    }

    /**
     * P作为二级目录页，注册网络监听，二级目录的网络变更时候，由该方法做出回应
     *
     * @param networkType 网络类型
     */
    public void onNetworkChanged(int networkType) {

    }

    @Override
    public void onViewSelected(DbTask task) {

    }

    /**
     * 网络变化广播接收器
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter also admits the two Wi-Fi actions, but only the connectivity action
            // reaches onNetworkChanged; the others are ignored.
            if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                int networkType = NetworkUtil.getNetworkType(context);
                onNetworkChanged(networkType);

            }
        }

    }

    /**
     * 动态注册网络变化广播接收器
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        // Registered on the host activity, so detach must unregister it through the same activity.
        activity.registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        // A second detach reaches this with a receiver that is no longer registered, and
        // unregisterReceiver throws.
        activity.unregisterReceiver(networkReceiver);
    }

    @Override
    public void attach(T view, Activity activity) {
        this.view = view;
        this.activity = activity;
        this.dbModule = PushDataModule.getInstance();
        if (dbModule != null) {
            this.dbModule.registerCallback(this);
        }
        // Both values come from the launching intent, and the channel defaults to 0. A missing or
        // empty id leaves deviceSession null, which detach checks.
        deviceId = activity.getIntent().getStringExtra("EXTRA_DEVICE_ID");
        decChannel = activity.getIntent().getIntExtra("EXTRA_DEC_CHN", 0);
        if (!TextUtils.isEmpty(deviceId)) {
            deviceSession = new DeviceConnectionWrapper(deviceId);
            deviceSession.setCallback(BasePresenter.this);
        }
        // Always assigned here; detach calls removeCallback on it without a null check.
        connectionMonitor = PlatModule.getInstance();
        connectionMonitor.addCallback(this);
        registerNetworkReceiver();
    }

    @Override
    public void detach() {
        // Tear-down follows the order of the registrations made in attach, and hideLoading closes
        // any dialog this presenter left open before the view reference is dropped.
        unregisterNetworkReceiver();
        if (dbModule != null) {
            this.dbModule.unregisterCallback(this);
        }
        if (deviceSession != null) {
            deviceSession.release();
        }
        hideLoading();
        connectionMonitor.removeCallback(this);
        this.view = null;
    }

    public void showDialog(String txt) {
        LoadingDialog.showLoadingWithText(activity, txt, true);
    }

    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    public void reloadDialog() {
        // Dismissing first means the new loading dialog replaces any existing one rather than
        // stacking on it.
        LoadingDialog.dismissLoading();
        LoadingDialog.showLoading(activity);
    }
}
