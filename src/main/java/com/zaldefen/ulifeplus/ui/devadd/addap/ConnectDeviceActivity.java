/*
 * Looks on the LAN once per second for the device whose id arrives in the "deviceId" extra;
 * start() opens the CM subclass with that extra. When a match is found, it is stored in the shared
 * AddDeviceInfo and its id is shown in mApWifiTv, and all subscriptions are disposed. Tapping the
 * text or its layout opens SetWifiActivity, but only after that text is non-empty, which means a
 * match was found.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lan.LanDevice;
import app.lan.LanDeviceHub;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.util.IntervalTransformer;
import com.zaldefen.ulifeplus.util.LanScanner;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ConnectDeviceActivity extends BaseActivity {
    @BindView(R.id.ap_wifi_tv)
    TextView mApWifiTv;
    @BindView(R.id.ap_wifi_layout)
    RelativeLayout mApWifiLayout;
    /**
     * Holds the interval subscription and one subscription per scan; disposing it stops the timer
     * and any scan still tracked.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public static void start(Context ctx, String chooseDeviceId) {
        // Starts the CM subclass, so the screen runs with ConnectDeviceActivityCM as its concrete
        // class.
        Intent starter = new Intent(ctx, ConnectDeviceActivityCM.class);
        starter.putExtra("deviceId", chooseDeviceId);
        ctx.startActivity(starter);
    }


    private String deviceId;

    private void searchApDevice() {
        // The interval fires immediately and then every second, so a new scan is started each tick
        // until the composite is disposed.
        disposables.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(time -> {
                    disposables.add(Observable.create((ObservableEmitter<List<LanDevice>> emitter) -> {
                        // The multicast lock is held only for the search and released afterwards,
                        // whether or not a device matched.
                        LanScanner.acquireMulticastLock(this);
                        List<LanDevice> devices = LanDeviceHub.searchDevices("T5600HCA", 2000);
                        if (devices != null && devices.size() > 0) {
                            for (LanDevice device : devices) {
                                // A null deviceId never equals a device id, so with no extra the
                                // search keeps running until the screen is destroyed.
                                if (device.devId.equals(deviceId)){
                                    AddDeviceInfo.getInfo().mLanDevice = device;
                                    AddDeviceInfo.getInfo().devUid = device.devId;
                                    // The whole device list is emitted, not just the match; the
                                    // matched device is read back from AddDeviceInfo.
                                    emitter.onNext(devices);
                                }

                            }

                        }
                        LanScanner.releaseMulticastLock();
                    }).compose(IntervalTransformer.TRANSFORMER)
                            .subscribe(devices -> {
                                // Disposing the composite on the first match stops the interval
                                // and all scans; the later dispose in onDestroy then has no
                                // further effect.
                                disposables.dispose();
                                mApWifiTv.setText(AddDeviceInfo.getInfo().mLanDevice.devId);
                                for (final LanDevice ds : devices) {

                                }


                            }));
                })
        );
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Must hold the device id before initData starts the search.
        deviceId = intent.getStringExtra("deviceId");
    }

    @Override
    protected void onDestroy() {
        // The search runs every second until the camera is found; leaving the screen stops it.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.string_fast_set));
        searchApDevice();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_device;
    }

    @OnClick({R.id.ap_wifi_tv, R.id.ap_wifi_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ap_wifi_tv:
                // Empty text means no device has matched yet, so the tap is ignored.
                if (TextUtils.isEmpty(mApWifiTv.getText())) {
                    return;
                }
                break;
            case R.id.ap_wifi_layout:
                if (TextUtils.isEmpty(mApWifiTv.getText())) {
                    return;
                }
                break;
            default:
                return;
        }
        SetWifiActivity.start(this);
    }
}
