package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;

import app.lan.LanDevice;
import app.lan.LanDeviceHub;

/**
 * 局域网扫描：在后台线程反复搜索局域网设备，直到找到指定 ID 的设备或超时，结果回到主线程交给监听器。
 * 搜索需要持有 Wi-Fi 组播锁，由调用方通过 acquireMulticastLock / releaseMulticastLock 管理。
 */
public class LanScanner {
    /**
     * Search key the camera firmware answers to, as used by the other LAN searches in the app.
     */
    private static final String SEARCH_KEY = "T5600HCA";
    private static final int SEARCH_WAIT_MS = 2000;
    /**
     * 120 s in milliseconds. The deadline is checked only between rounds, so a round begun just
     * before it can end one search wait plus the pause later.
     */
    private static final long SCAN_TIMEOUT_MS = 120 * 1000;

    /**
     * Static, so every scanner shares one lock.
     */
    private static WifiManager.MulticastLock multicastLock;
    private static LanScanner instance;

    /**
     * Bound to the main looper, so listener callbacks always run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScanTask currentTask;

    public static synchronized LanScanner getInstance() {
        if (instance == null) {
            instance = new LanScanner();
        }
        return instance;
    }

    /**
     * Not reference counted: any number of acquires is undone by one release.
     */
    public static synchronized void acquireMulticastLock(Context context) {
        if (multicastLock == null) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Without a Wi-Fi service no lock is created or held.
            if (wifiManager == null) {
                return;
            }
            multicastLock = wifiManager.createMulticastLock("LanScanner");
            multicastLock.setReferenceCounted(false);
        }
        // The isHeld check keeps repeated acquires from stacking.
        if (!multicastLock.isHeld()) {
            multicastLock.acquire();
        }
    }

    public static synchronized void releaseMulticastLock() {
        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
        }
    }

    /**
     * Starts searching for the device with this ID, replacing any scan still running. The listener
     * hears once: onDeviceFound(true, devId, ip, bindFlag) for the first hit, or onTimeout.
     */
    public synchronized void startScan(String uid, ScanListener listener) {
        // Flags the previous task as cancelled. Its thread keeps going until its current round
        // ends, but its callbacks are dropped.
        stopScan();
        currentTask = new ScanTask(uid, listener);
        // Each scan gets its own thread, so the caller never blocks on a search.
        new Thread(currentTask, "LanScanner").start();
    }

    /**
     * The running search round finishes in the background, but the listener is not called again.
     */
    public synchronized void stopScan() {
        if (currentTask != null) {
            currentTask.cancelled = true;
            currentTask = null;
        }
    }

    private class ScanTask implements Runnable {
        final String uid;
        final ScanListener listener;
        /**
         * Volatile because it is written on the caller's thread and read on the scan thread and
         * the main thread without a shared lock.
         */
        volatile boolean cancelled;

        ScanTask(String uid, ScanListener listener) {
            this.uid = uid;
            this.listener = listener;
        }

        @Override
        public void run() {
            long deadline = SystemClock.elapsedRealtime() + SCAN_TIMEOUT_MS;
            while (!cancelled && SystemClock.elapsedRealtime() < deadline) {
                List<LanDevice> devices = LanDeviceHub.searchDevices(SEARCH_KEY, SEARCH_WAIT_MS);
                for (final LanDevice device : devices) {
                    if (device != null && TextUtils.equals(uid, device.devId)) {
                        report(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDeviceFound(true, device.devId, device.deviceIp, device.bindFlag);
                            }
                        });
                        // Returning here skips the timeout report, so the listener hears exactly
                        // one callback.
                        return;
                    }
                }
                // A pause between rounds, as the one-second interval of the AP search has.
                SystemClock.sleep(1000);
            }
            // Reached on the deadline and also on cancellation. In the cancelled case the posted
            // callback is dropped in report.
            report(new Runnable() {
                @Override
                public void run() {
                    listener.onTimeout();
                }
            });
        }

        void report(final Runnable callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread, so a stopScan that lands between the post
                    // and its run still silences the callback.
                    if (!cancelled) {
                        synchronized (LanScanner.this) {
                            // Clears the field only while it still points at this task, so a scan
                            // started in the meantime stays tracked.
                            if (currentTask == ScanTask.this) {
                                currentTask = null;
                            }
                        }
                        callback.run();
                    }
                }
            });
        }
    }

    public interface ScanListener {
        /**
         * @param isFind   true when the device was found
         * @param devUid   the device ID
         * @param ip       the device's LAN address
         * @param bindFlag the bind flag the device reports in the search answer (1 = bound)
         */
        void onDeviceFound(boolean isFind, String devUid, String ip, int bindFlag);

        void onTimeout();
    }
}
