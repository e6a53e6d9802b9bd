/*
 * Wraps one native DevSession per device and exposes connect, streaming, talk, download and
 * configuration calls as DevApiRunnable commands handed to addCommand, whose execute bodies make
 * the native calls. Native events return through onEventCallback, which turns them into DevResult
 * objects with DevResultFactory and hands them to postResult for delivery to weakly held
 * OnResultListeners; raw media arrives in onStreamCallback and goes to the OnFrameListeners. A
 * static registry of live connections lets a network BroadcastReceiver mark each one status 11 on
 * network changes and reconnect them when Wi-Fi or mobile returns. init must run before any
 * constructor, because it creates that registry. Connect results seen by postResult drive a
 * bounded retry loop through connectInternal.
 */
package app.device.session;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import app.device.config.ServerManager;
import app.device.session.base.BaseConnection;
import app.device.session.conn.ConnectStatus;
import app.device.session.data.AvFrame;
import app.device.session.data.DevAlarmInfo;
import app.device.session.listen.OnFrameListener;
import app.device.session.listen.OnResultListener;
import app.device.session.log.BitUtils;
import app.device.session.log.DebugLogWriter;
import app.device.session.log.Logger;
import platform.device.result.DevResultFactory;
import app.device.session.task.DevApiRunnable;

import com.google.gson.Gson;
import com.obravia.platform.device.jni.DevSession;
import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetAlarmResult;
import com.obravia.platform.device.result.SetLocalStoreCfgResult;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 摄像机会话
 */
public abstract class DeviceConnection extends BaseConnection implements DevSession.OnEventCallback, DevSession.OnStreamCallback {

    /**
     * Native handle for this device; its connectStatus field is what isConnected reads (0 means
     * connected) and what setStatus, setConnType and postResult write.
     */
    protected DevSession session;

    /**
     * Shared connect timeout set by init and passed to every NativeConnect call as its fifth
     * argument.
     */
    protected static int connTimeoutMs;

    /**
     * Registry of connections not yet released: init creates it, the constructor adds to it,
     * release removes from it, and networkReceiver walks it. It is null until init has run.
     */
    protected static ConcurrentLinkedQueue<DeviceConnection> connections;

    protected String username;

    protected String password;

    /**
     * Set once by release; connectInternal then returns at its first check, so a released
     * connection is never reconnected by retries or network events.
     */
    protected boolean released;

    /**
     * True from the moment a connect command is handed to addCommand until postResult handles a
     * connect result; while set, connectInternal returns without starting a second attempt.
     * Volatile because it is read on the calling thread and cleared by the posted result task.
     */
    protected volatile boolean connecting;

    /**
     * When false, connectInternal does nothing for P2P, TCP and P2P_TCP types, and configureServer
     * does nothing at all.
     */
    private static boolean tunnelEnabled;

    /**
     * Transport type from init, passed to NativeSetTransportProType by configureServer.
     */
    private static int transportProtocol;

    /**
     * Only written into log lines in this class; starts at -1.
     */
    protected static int netType = -1;

    /**
     * Application context from init, used to register networkReceiver and to send alarm
     * broadcasts.
     */
    protected static Context appContext;

    /**
     * Gets connId appended in the constructor, so each connection logs under its own tag.
     */
    private String logTag = "DEV_CONN";

    /**
     * Gates the alarm broadcast in onEventCallback; release clears it so a released connection
     * sends no more alarms.
     */
    protected boolean pushEnabled = true;

    /**
     * Size of the reconnect budget that connRetry is refilled to on a fresh connect or a
     * successful connection.
     */
    protected int defaultRetry = 10;

    /**
     * Remaining automatic reconnects; postResult uses one per failed connect result. With the
     * default 10, an initial attempt plus ten retries are made before the loop stops.
     */
    protected int connRetry = defaultRetry;

    /**
     * Weak references, so registering does not keep a listener alive; cleared entries are skipped
     * when delivering and dropped by removeOnResultListener.
     */
    protected ConcurrentLinkedQueue<WeakReference<OnResultListener>> deviceListeners = new ConcurrentLinkedQueue<WeakReference<OnResultListener>>();

    /**
     * Frame listeners held the same way; closeStream uses the queue's size to decide when the
     * native stream can be closed.
     */
    protected ConcurrentLinkedQueue<WeakReference<OnFrameListener>> streamListeners = new ConcurrentLinkedQueue<WeakReference<OnFrameListener>>();

    /**
     * Passes itself to DevSession as both event and stream callback, then joins the static
     * registry, which requires init to have created connections first.
     */
    public DeviceConnection(String connId, String username, String password, ConnectStatus connType, boolean isPushEnable) {
        this.session = new DevSession(connId, this, this);
        connections.add(this);
        logTag = logTag + connId;
        this.connType = connType;
        this.connId = connId;
        this.username = username;
        this.password = password;
        this.pushEnabled = isPushEnable;
    }

    /**
     * Process-wide setup that must run once before any connection is built. Each call replaces the
     * registry with an empty queue, so connections created before a later call drop out of network
     * handling, and registers networkReceiver with the given context.
     */
    public static void init(Context context, int whichNet, int transportType, int connTimeout, int language, boolean isTunnelOpen, int sdkFlag) {
        appContext = context;
        connTimeoutMs = connTimeout;
        tunnelEnabled = isTunnelOpen;
        transportProtocol = transportType;
        connections = new ConcurrentLinkedQueue<DeviceConnection>();
        if (Logger.enabled) {
            logger = new DebugLogWriter(language);
        }
        // Native initialisation runs before the receiver is registered, so a network broadcast
        // cannot trigger a reconnect before the native layer is set up.
        DevSession.NativeInit(sdkFlag);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        appContext.registerReceiver(networkReceiver, filter);
    }

    /**
     * Handles two broadcasts. A Wi-Fi state change that is not CONNECTED only marks each
     * connection status 11, with no listener callback and no reconnect. A connectivity change with
     * an active, connected and available Wi-Fi or mobile network marks each connection 11, tells
     * its listeners with a status-11 ConnectResult and starts a retry connect; any other
     * connectivity change marks and notifies without reconnecting.
     */
    static BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.error("onReceive", "NET_ACTION::" + intent.getAction());
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    boolean isConnected = state == NetworkInfo.State.CONNECTED;
                    log("", "NET_ACTION::" + intent.getAction() + "::type=" + networkInfo.getType() + "::state=" + networkInfo.getState());
                    // Only a disconnect is acted on here; a reconnect is left to the connectivity
                    // branch.
                    if (!isConnected) {
                        for (DeviceConnection conn : connections) {
                            conn.setStatus(11);
                        }
                    }
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
                log("", "NET_ACTION::" + intent.getAction() + "::type=" + (null != mNetworkInfo ? mNetworkInfo.getType() : "null"));
                if (null != mNetworkInfo && mNetworkInfo.isConnected() && mNetworkInfo.isAvailable()) {
                    if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI || mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Logger.error("DEV_JNI", "NET_STATUS::" + mNetworkInfo.getType() + "::" + DevSession.severConnectStatus + "::netType=" + netType);
                        log("", "NET_STATUS::" + mNetworkInfo.getType() + "::" + DevSession.severConnectStatus + "::netType=" + netType);
                        for (DeviceConnection conn : connections) {
                            Logger.error("DEV_JNI", "NET_STATUS::" + conn);
                            log("", "NET_STATUS::" + conn);
                            // Setting 11 first keeps isConnected false, so the connectInternal
                            // call below does not return early at its already-connected check.
                            conn.setStatus(11);
                            for (WeakReference<OnResultListener> weakReference : conn.deviceListeners) {
                                OnResultListener onResultListener = weakReference.get();
                                if (null != onResultListener) {
                                    onResultListener.onResult(conn.connId, new ConnectResult(0, 11, -1, conn.connType.getValue(), null));
                                }
                            }
                            // Passing isRetry as true keeps the current connRetry instead of
                            // refilling it, and because status is now 11 the queued attempt waits
                            // two seconds before connecting.
                            conn.connectInternal(0, true);
                        }
                        // Returning here skips the loop below, which would notify the same
                        // listeners a second time.
                        return;
                    }
                }
                // Reached when there is no active network, it is not connected or available, or
                // its type is neither Wi-Fi nor mobile: connections are marked down and told so,
                // but no reconnect is started.
                for (DeviceConnection conn : connections) {
                    conn.setStatus(11);
                    for (WeakReference<OnResultListener> weakReference : conn.deviceListeners) {
                        OnResultListener onResultListener = weakReference.get();
                        if (null != onResultListener) {
                            onResultListener.onResult(conn.connId, new ConnectResult(0, 11, -1, conn.connType.getValue(), null));
                        }
                    }
                }
            }
        }
    };

    /**
     * Budget of NativeOpenStream attempts in the openStream loop. closeStream, release and a -1029
     * startVideo result set it to 0 to stop that loop, and onEventCallback drops failed startVideo
     * results while it is above 0.
     */
    int retryStartVideoCount = 5;

    /**
     * Adds by identity, so the same listener registered twice gets each frame only once; a null
     * listener is ignored.
     */
    private void addStreamListener(OnFrameListener onFrameListener) {
        boolean isListenerFound = false;
        for (WeakReference<OnFrameListener> weakReference : streamListeners) {
            OnFrameListener listener = weakReference.get();
            if (onFrameListener == listener) {
                isListenerFound = true;
                break;
            }
        }
        if (!isListenerFound && null != onFrameListener) {
            this.streamListeners.add(new WeakReference<OnFrameListener>(onFrameListener));
        }
    }

    @Override
    public boolean isConnected() {
        return session.connectStatus == 0;
    }

    /**
     * Synchronized on this connection so the checks and the connecting flag change together. It
     * returns true without connecting when released, or when tunnelEnabled is false and the type
     * is P2P, TCP or P2P_TCP. For example, with the tunnel off and type TCP the negated condition
     * is true and nothing happens; with type TUTK it goes on.
     */
    private synchronized boolean connectInternal(final int channel, final boolean isRetry) {
        if (released || !(tunnelEnabled || connType != ConnectStatus.TYPE_P2P && connType != ConnectStatus.TYPE_TCP && connType != ConnectStatus.TYPE_P2P_TCP)) {
            return true;
        }
        // A caller's connect refills the budget to defaultRetry; a retry keeps what is left, so
        // repeated failures eventually stop.
        connRetry = isRetry ? connRetry : defaultRetry;
        Logger.debug(logTag, "connect-1::START CONN::" + connId + ",isConnecting=" + connecting + ",connRetry=" + connRetry + ",isRetry=" + isRetry + ",isPlatDevOnline=" + paused);
        // Proceeds only when no attempt is pending and the inherited paused flag is true;
        // otherwise it reports true and does nothing.
        if (connecting || !paused) {
            return true;
        }
        Logger.debug(logTag, "connect-2::" + connId + ",isConnecting=" + connecting + ",connRetry=" + connRetry);
        // Already connected: the budget is refilled and no native call is made.
        if (isConnected()) {
            connRetry = defaultRetry;
            Logger.debug(logTag, "connect-3 conn success::" + connId + ",isConnecting=" + connecting);
            return true;
        }
        // Set before the command is handed over, so a second call made while the attempt waits or
        // runs returns at the check above.
        connecting = true;
        Logger.debug(logTag, "connect-2-1::" + connId + ",isConnecting=" + connecting);
        addCommand(new DevApiRunnable(DevResult.DevCmd.connect, connType) {
            @Override
            public void execute() {
                Logger.debug(logTag, "connect-4-doRequest-##########-CONNECT START-##########-::" + connId);
                // Retries that find status 1 or 11 wait two seconds before reconnecting, which
                // spaces out the postResult and network-driven retry chain.
                if (isRetry) {
                    int connectStatus = session.connectStatus;
                    if (connectStatus == 1 || connectStatus == 11) {
                        SystemClock.sleep(2 * 1000);
                    }
                }
                int ret = -1;
                log("", connId + "::" + "conn will get lock");
                // The class-wide lock means only one connection in the process closes and opens
                // its native link at a time.
                synchronized (DeviceConnection.class) {
                    Logger.debug(logTag, "connect-4-1-doRequest::" + connId);
                    // Each branch closes any existing link before connecting. TUTK drops the first
                    // eight characters of connId, so such ids must be at least eight characters
                    // long (for example "ABCDEFGH1234" connects as "1234"), and passes 2000 as the
                    // fourth argument; P2P types pass the full id and 0, TCP the full id and 2000.
                    if (listener == ConnectStatus.TYPE_TUTK) {
                        log("", connId + "::" + "TUTK conn get lock,start closeConnect");
                        ret = session.NativeCloseConnect();
                        log("", connId + "::" + "TUTK,end closeConnect ret=" + ret + ",start conn");
                        ret = session.NativeConnect(connId.substring(8), username, password, 2000, connTimeoutMs, listener.getValue());
                        log("", connId + "::" + "TUTK,end conn,ret=" + ret);
                    } else if (listener == ConnectStatus.TYPE_P2P || listener == ConnectStatus.TYPE_P2P_TCP) {
                        log("", connId + "::" + "P2P conn get lock,start closeConnect,connType=" + listener.getValue());
                        session.NativeCloseConnect();
                        log("", connId + "::" + "P2P,end closeConnect ret=" + ret + ",start conn");
                        ret = session.NativeConnect(connId, username, password, 0, connTimeoutMs, listener.getValue());
                        log("", connId + "::" + "P2P,end conn,ret=" + ret);
                    } else if (listener == ConnectStatus.TYPE_TCP) {
                        log("", connId + "::" + "TCP conn get lock,start closeConnect");
                        session.NativeCloseConnect();
                        log("", connId + "::" + "TCP,end closeConnect ret=" + ret + ",start conn");
                        ret = session.NativeConnect(connId, username, password, 2000, connTimeoutMs, listener.getValue());
                        log("", connId + "::" + "TCP,end conn,ret=" + ret);
                    }
                    Logger.debug(logTag, "connect-4-2-::" + connId);
                }
                log("", connId + "::" + "conn release lock,ret=" + ret);
                Logger.debug(logTag, "connect-5--CONNECT END--------------::" + connId + "::ret=" + ret);
                // A negative return is reported as event 1 through onEventCallback, the same path
                // native events use, so listeners and the retry logic in postResult see the
                // failure.
                if (ret < 0) {
                    onEventCallback(0, 1, -1, listener.getValue(), null);
                }
            }
        });
        // Reports true whenever the request was accepted or skipped; the outcome arrives only
        // through listeners.
        return true;
    }

    /**
     * With the tunnel enabled, chooses the relay address list for the host key returned by
     * ServerManager and passes it with transportProtocol to the native layer. An unknown key falls
     * back to the final default, and one key gets a semicolon-separated list of four entries.
     * Before init, tunnelEnabled is false and nothing happens.
     */
    public static void configureServer() {
        if (tunnelEnabled) {
            Logger.debug("DEV_JNI", "TransportProtype:" + ServerManager.getInstance().getHost());
            String addrs;
            if (TextUtils.equals(ServerManager.getInstance().getHost(), "CN_URL")) {
                addrs = "203.0.113.10:6001";
            } else if (TextUtils.equals(ServerManager.getInstance().getHost(), "EN_URL")) {
                addrs = "203.0.113.20:6001";
            } else if (TextUtils.equals(ServerManager.getInstance().getHost(), "TEST_URL_NET_CN")) {
                addrs = "203.0.113.10:6001";
            } else if (TextUtils.equals(ServerManager.getInstance().getHost(), "HEMU_URL")) {
                addrs = "203.0.113.30:6001";
            } else if (TextUtils.equals(ServerManager.getInstance().getHost(), "TRAGA_URL")) {
                addrs = "relay-a.example:6001;203.0.113.40:6001" +
                ";" + "relay-b.example:6001;203.0.113.40:6001";
            } else {
                addrs = "203.0.113.50:6001";
            }
            log("", "CurServer=" + ServerManager.getInstance().getHost() + ",addrs=" + addrs);
            DevSession.NativeSetTransportProType(transportProtocol, addrs);
        }
    }

    @Override
    public boolean enableAudio(final int channel) {
        return true;
    }

    /**
     * Stops talk on the channel via NativeStopTalk; the method name and the native call differ, so
     * callers rely on what is queued, not the name.
     */
    @Override
    public boolean muteAudio(final int channel) {
        addCommand(new DevApiRunnable(DevResult.DevCmd.stopTalk) {
            @Override
            public void execute() {
                session.NativeStopTalk(channel);
            }
        });
        return true;
    }

    /**
     * When the new type is non-null and differs from this.connType, the connection is marked down,
     * listeners get a status-11 ConnectResult under the new type, and connect(0) starts a fresh
     * attempt with a refilled budget.
     */
    @Override
    public void setConnType(ConnectStatus connType) {
        super.setConnType(connType);
        Logger.debug(logTag, "connect-setConnType,type1=" + connType + ":type2=" + this.connType);
        if (null == connType || connType == this.connType) {
            return;
        }
        this.connType = connType;
        // Forcing 11 keeps isConnected false, so the connect below does not return early at its
        // already-connected check.
        session.connectStatus = 11;
        for (WeakReference<OnResultListener> weakReference : deviceListeners) {
            OnResultListener listener = weakReference.get();
            if (null != listener) {
                listener.onResult(connId, new ConnectResult(0, 11, -1, this.connType.getValue(), null));
            }
        }
        connect(0);
    }

    @Override
    public void removeStreamListener(OnFrameListener onFrameListener) {
        // Also removes entries whose listener has been collected; removing while iterating a
        // ConcurrentLinkedQueue does not throw because its iterator is weakly consistent.
        for (WeakReference<OnFrameListener> weakReference : streamListeners) {
            OnFrameListener listener = weakReference.get();
            if (onFrameListener == listener || null == listener) {
                streamListeners.remove(weakReference);
            }
        }
    }

    @Override
    public void addOnResultListener(OnResultListener onResultListener) {
        // Ignores a listener that is already registered (by identity) and ignores null.
        for (WeakReference<OnResultListener> weakReference : deviceListeners) {
            OnResultListener listener = weakReference.get();
            if (onResultListener == listener) {
                return;
            }
        }
        if (null != onResultListener) {
            this.deviceListeners.add(new WeakReference<OnResultListener>(onResultListener));
        }
    }

    @Override
    public boolean queryChnNum() {
        addCommand(new DevApiRunnable(DevResult.DevCmd.getDevChnNum) {
            @Override
            public void execute() {
                session.NativeGetDevChnNum();
            }
        });
        return true;
    }

    @Override
    public boolean stopDownload(final int channel) {
        addCommand(new DevApiRunnable(DevResult.DevCmd.cancelDownloadFile) {
            @Override
            public void execute() {
                session.NativeCancelDownloadFile(channel);
            }
        });
        return true;
    }

    /**
     * Passes its three ints unchanged to NativeRecStreamCtrl, whatever their parameter names
     * suggest.
     */
    @Override
    public boolean setResolution(final int channel, final int eventType, final int reocrdFilePath) {
        addCommand(new DevApiRunnable(DevResult.DevCmd.recStreamCtrl) {
            @Override
            public void execute() {
                session.NativeRecStreamCtrl(channel, eventType, reocrdFilePath);
            }
        });
        return true;
    }

    /**
     * When not connected, a failure is reported at once as event 135 with -1, carrying a JSON
     * response whose c_type is saveDays and utctime is 0, so listeners see the same result shape
     * as a native failure.
     */
    @Override
    public boolean setAlarmRule(final int channel, final int enable, final int saveDays, final int eventType, final String days) {
        if (!isConnected()) {
            SetLocalStoreCfgResult.Response localStoreCfg = new SetLocalStoreCfgResult.Response();
            localStoreCfg.c_type = saveDays;
            localStoreCfg.utctime = 0;
            String jsonResult = new Gson().toJson(localStoreCfg);
            onEventCallback(0, 135, -1, connType.getValue(), jsonResult);
            return true;
        }
        addCommand(new DevApiRunnable(DevResult.DevCmd.setLocalStoreCfg, connType) {
            @Override
            public void execute() {
                int ret = -1;
                // Checked again because the link can drop between handing over the command and
                // running it; a skipped or failed native call yields the same synthetic event 135
                // with the real return code.
                if (isConnected()) {
                    ret = session.NativeSetLocalStoreCfg(channel, enable, saveDays, eventType, days);
                }
                if (ret < 0) {
                    SetLocalStoreCfgResult.Response localStoreCfg = new SetLocalStoreCfgResult.Response();
                    localStoreCfg.c_type = saveDays;
                    localStoreCfg.utctime = 0;
                    String jsonResult = new Gson().toJson(localStoreCfg);
                    onEventCallback(0, 135, ret, listener.getValue(), jsonResult);
                }
            }
        });
        return true;
    }

    /**
     * Registers the frame listener, then opens the channel with a fixed URL string, mode 0, and
     * the given stream type and flag as the last two arguments.
     */
    @Override
    public boolean subscribeEvents(final int channel, final int streamType, final int isVr, OnFrameListener onFrameListener) {
        addStreamListener(onFrameListener);
        addCommand(new DevApiRunnable(DevResult.DevCmd.startNvrVideo) {
            @Override
            public void execute() {
                session.NativeOpenStream(channel, "ZALDEFEN", state, 0, streamType, isVr);
            }
        });
        return true;
    }

    /**
     * The native stream is closed only when the last frame listener is removed, so several viewers
     * share one stream. Zeroing retryStartVideoCount ends any openStream retry loop still running.
     */
    @Override
    public boolean closeStream(final int streamId, final int streamMode, OnFrameListener onFrameListener) {
        removeStreamListener(onFrameListener);
        Logger.debug("stopVideo", "stopVideo___::size=" + streamListeners.size() + "::" + onFrameListener);
        retryStartVideoCount = 0;
        if (streamListeners.size() == 0) {
            addCommand(new DevApiRunnable(DevResult.DevCmd.stopVideo, connType) {
                @Override
                public void execute() {
                    if (streamMode == 2) {
                        ConnectStatus tcpType = ConnectStatus.TYPE_TCP;
                        ConnectStatus currentType = listener;
                    }
                    session.NativeCloseStream(streamId, state, streamMode);
                }
            });
        }
        return true;
    }

    /**
     * The inherited connected flag marks an open attempt in progress: it is set before the command
     * is handed over and cleared when the loop ends. A call that arrives while an attempt is
     * pending only adds its listener and resets the budget to 5, extending that loop instead of
     * starting a second one.
     */
    @Override
    public boolean openStream(final int channel, final int streamMode, final String url, final int recStatus, final int route, OnFrameListener onFrameListener) {
        // Not connected and nothing pending: failure is reported as event 2 and the budget is
        // zeroed.
        if (!isConnected() && !connected) {
            retryStartVideoCount = 0;
            onEventCallback(0, 2, -1, connType.getValue(), null);
            return true;
        }
        addStreamListener(onFrameListener);
        Logger.debug(logTag, "START_VIDEO_00---," + connId + "::isStartVideo=" + connected);
        if (connected) {
            retryStartVideoCount = 5;
            return true;
        }
        connected = true;
        retryStartVideoCount = 5;
        addCommand(new DevApiRunnable(DevResult.DevCmd.startVideo, connType) {
            @Override
            public void execute() {
                int i = -1;
                Logger.debug(logTag, "START_VIDEO_1---," + connId + "::retVal=" + i + ",retryStartVideoCount=" + retryStartVideoCount);
                // Up to five attempts, 500 ms apart. It stops on a 0 return, on disconnection, or
                // when another call zeroes the budget. For example, fail, fail, success uses
                // counts 5→4→3→2 with two sleeps, one second in total; five failures make four
                // sleeps, since none follows the last attempt.
                while (i != 0 && retryStartVideoCount > 0) {
                    if (retryStartVideoCount > 0) {
                        retryStartVideoCount--;
                    } else {
                        break;
                    }
                    if (!isConnected()) {
                        retryStartVideoCount = 0;
                        i = -1;
                        break;
                    }
                    if (streamMode == 2) {
                        ConnectStatus tcpType = ConnectStatus.TYPE_TCP;
                        ConnectStatus currentType = listener;
                    }
                    i = session.NativeOpenStream(channel, url, state, streamMode, recStatus, route);
                    Logger.debug(logTag, "START_VIDEO_2---," + connId + "::retVal=" + i + ",retryStartVideoCount=" + retryStartVideoCount);
                    if (i != 0 && retryStartVideoCount > 0) {
                        SystemClock.sleep(500);
                        Logger.debug(logTag, "START_VIDEO_---," + connId + "::sleep()----");
                    }
                }
                // Cleared whatever the outcome, so the next openStream can start a new attempt.
                connected = false;
                Logger.debug(logTag, "START_VIDEO_3---," + connId + "::retVal=" + i + ",retryStartVideoCount=" + retryStartVideoCount);
                // Only the final outcome is reported; onEventCallback drops the earlier failed
                // startVideo results while the budget is above 0.
                if (i != 0) {
                    onEventCallback(0, 2, -1, listener.getValue(), null);
                }
            }
        });
        return true;
    }

    /**
     * Unlike closeStream, this closes the channel's native stream with mode 0 even if other frame
     * listeners remain.
     */
    @Override
    public boolean requestList(final int channel, OnFrameListener onFrameListener) {
        removeStreamListener(onFrameListener);
        addCommand(new DevApiRunnable(DevResult.DevCmd.stopNvrVideo) {
            @Override
            public void execute() {
                session.NativeCloseStream(channel, state, 0);
            }
        });
        return true;
    }

    /**
     * Delegates to sendSpeakFile with type 0, so it takes the same not-connected path and event 10
     * failures.
     */
    @Override
    public boolean setDeviceName(final int channel, final String filePath) {
        return sendSpeakFile(channel, filePath, 0);
    }

    /**
     * Opens with stream mode 2; its own streamMode and subStreamMode arguments become openStream's
     * recStatus and route.
     */
    @Override
    public boolean queryWifi(int channel, String url, int streamMode, int subStreamMode, OnFrameListener onFrameListener) {
        return openStream(channel, 2, url, streamMode, subStreamMode, onFrameListener);
    }

    /**
     * Calls the native layer directly on the caller's thread, not through addCommand; the flag is
     * sent as 1 or 0.
     */
    @Override
    public boolean setCacheFull(int seq, boolean isManualDisconn) {
        session.NativePasueRecvStream(seq, isManualDisconn ? 1 : 0);
        return true;
    }

    @Override
    public boolean sendBuffer(final int channel, final byte[] customData, final int len) {
        addCommand(new DevApiRunnable(DevResult.DevCmd.sendTalkData) {
            @Override
            public void execute() {
                session.NativeSendTalkData(channel, customData, len);
            }
        });
        return true;
    }

    @Override
    public void removeOnResultListener(OnResultListener onResultListener) {
        for (WeakReference<OnResultListener> weakReference : deviceListeners) {
            OnResultListener listener = weakReference.get();
            if (onResultListener == listener || null == listener) {
                deviceListeners.remove(weakReference);
            }
        }
    }

    @Override
    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    @Override
    public boolean downloadFile(final int channel, final String fileName, final String savePath) {
        addCommand(new DevApiRunnable(DevResult.DevCmd.download) {
            @Override
            public void execute() {
                session.NativeDownloadFile(channel, fileName, savePath);
            }
        });
        return true;
    }

    /**
     * Delivers a result on the caller's thread when that is the main thread, otherwise posts it to
     * mainHandler with this connection as token. Connect results first update the session status
     * and the connecting flag, then every listener is told, and a failed connect may start the
     * next retry.
     */
    protected boolean postResult(final DevResult result) {
        Runnable runnable = new DeviceTask(result) {
            @Override
            public void run() {
                if (result.getDevCmd() == DevResult.DevCmd.connect) {//结束connect状态
                    ConnectResult connectResult = (ConnectResult) result;
                    Logger.debug(logTag, "connect-postResult-0::" + connId + ",status=" + connectResult.getConnectStatus()
                            + ",type1=" + connectResult.getConnType() + ",type2=" + connType);
                    // A success reported for a type other than the current connType, as from an
                    // attempt begun before setConnType changed it, is downgraded to 11 in both
                    // session and result, so it is not treated as connected and it feeds a retry.
                    if (connectResult.getConnectStatus() == 0 && connType != connectResult.getConnType()) {
                        session.connectStatus = 11;
                        connectResult.setConnectStatus(11);
                    } else {
                        session.connectStatus = connectResult.getConnectStatus();
                    }
                    if (isConnected()) {
                        connRetry = defaultRetry;
                        // After a successful TUTK connection, setClientType(0, 1) is sent at once.
                        if (connType == ConnectStatus.TYPE_TUTK) {
                            setClientType(0, 1);
                        }
                    }
                    // Cleared before the retry check below so the retry's connectInternal is not
                    // blocked by its own pending flag.
                    connecting = false;
                }
                for (WeakReference<OnResultListener> weakReference : deviceListeners) {
                    OnResultListener listener = weakReference.get();
                    if (null != listener) {
                        listener.onResult(connId, result);
                    }
                }
                // Every connect result that leaves the session unconnected starts another attempt
                // while connRetry remains; each retry uses one from the budget, which a success
                // or a fresh connect refills.
                if (result.getDevCmd() == DevResult.DevCmd.connect && !isConnected() && connRetry-- > 0) {
                    Logger.debug(logTag, "conn-postResult-2::LOST start RETRY::" + connId + ",isConnecting=" + connecting);
                    connectInternal(0, true);
                }
            }
        };
        if (BitUtils.isMainThread()) {
            runnable.run();
        } else {
            mainHandler.postAtTime(runnable, this, SystemClock.uptimeMillis());
        }
        return true;
    }

    @Override
    public boolean requestRecPlay(final String fileName, OnFrameListener onFrameListener) {
        // An empty or null file name is refused with false and nothing is sent.
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        addStreamListener(onFrameListener);
        addCommand(new DevApiRunnable(DevResult.DevCmd.startRecPlay) {
            @Override
            public void execute() {
                // The native return code is posted as a startRecPlay result right away, so
                // listeners learn whether playback started without waiting for a native event.
                int ret = session.NativeRecStreamPlay(fileName, fileName.length());
                DevResult devResult = new DevResult(0, DevResult.DevCmd.startRecPlay, 0, ret, null);
                postResult(devResult);
            }
        });
        return true;
    }

    @Override
    public int createChannel(final int channel) {
        // Callers read the created channel count from the return value, so the native call is
        // made here rather than queued; the result is still posted to listeners.
        int ret = session.NativeCreateDevChn(channel);
        DevResult result = new DevResult(0, DevResult.DevCmd.createDevChn, 0, ret, null);
        postResult(result);
        return ret;
    }

    @Override
    public void disconnect() {
    }

    /**
     * A caller's connect refills the retry budget, unlike retries started by postResult or
     * networkReceiver.
     */
    @Override
    public boolean connect(int channel) {
        boolean isConnectInternal = connectInternal(channel, false);
        return isConnectInternal;
    }

    /**
     * Both times must hold at least fourteen digits laid out as four year, then two each for
     * month, day, hour, minute and second. Parsing happens when the command runs, so a short or
     * non-numeric string fails there, not in this call.
     */
    @Override
    public boolean getNvrRecFile(final int channel, final int streamId, final String inTime, final String outTime) {
        addCommand(new DevApiRunnable(DevResult.DevCmd.getNvrRecFile) {
            @Override
            public void execute() {
                int iSyear = Integer.parseInt(inTime.substring(0, 4));
                int bMonth = Integer.parseInt(inTime.substring(4, 6));
                int bDate = Integer.parseInt(inTime.substring(6, 8));
                int bHour = Integer.parseInt(inTime.substring(8, 10));
                int bMinute = Integer.parseInt(inTime.substring(10, 12));
                int bSecond = Integer.parseInt(inTime.substring(12, 14));
                int eYear = Integer.parseInt(outTime.substring(0, 4));
                int eMonth = Integer.parseInt(outTime.substring(4, 6));
                int eDate = Integer.parseInt(outTime.substring(6, 8));
                int bHour1 = Integer.parseInt(outTime.substring(8, 10));
                int eMinute = Integer.parseInt(outTime.substring(10, 12));
                int eSecond = Integer.parseInt(outTime.substring(12, 14));
                session.NativeGetNvrRecFile(channel, streamId, iSyear, bMonth, bDate, bHour, bMinute, bSecond, eYear, eMonth, eDate, bHour1, eMinute, eSecond);
            }
        });
        return true;
    }

    /**
     * Not connected: failure is reported at once as event 10 with -1. Otherwise the connection is
     * checked again when the command runs, and a negative native return is reported as event 10
     * with that code, narrowed to int.
     */
    public boolean sendSpeakFile(final int channel, String filePath, final int type) {
        if (!isConnected()) {
            onEventCallback(0, 10, -1, connType.getValue(), null);
            return true;
        }
        addCommand(new DevApiRunnable(DevResult.DevCmd.sendSpeakFile, connType) {
            @Override
            public void execute() {
                long ret = -1;
                if (isConnected()) {
                    ret = session.NativeSendTalkFile(channel, filePath, type);
                }
                if (ret < 0) {
                    onEventCallback(0, 10, (int) ret, listener.getValue(), null);
                }
            }
        });
        return true;
    }

    @Override
    public boolean setLightState(final int channel, final int value) {
        addCommand(new DevApiRunnable(DevResult.DevCmd.setLightSwitch) {
            @Override
            public void execute() {
                session.NativeSetLightSwitch(channel, value);
            }
        });
        return true;
    }

    @Override
    public boolean setStreamQuality(final int channel, final int ble) {
        addCommand(new DevApiRunnable(DevResult.DevCmd.setStreamQuality) {
            @Override
            public void execute() {
                session.NativeSetStreamQuailty(channel, ble);
            }
        });
        return true;
    }

    /**
     * Sends the main and sub client type values unchanged; postResult calls this with 0 and 1
     * after a TUTK connect succeeds.
     */
    public boolean setClientType(final int main, final int sub) {
        addCommand(new DevApiRunnable(DevResult.DevCmd.setClientType) {
            @Override
            public void execute() {
                session.NativeSetClientType(main, sub);
            }
        });
        return true;
    }

    /**
     * Native events and the synthetic failures built in this class all come through here. Alarm
     * results are stamped with this connId and, when push is enabled, broadcast to a fixed
     * receiver component in the app's own package; they are never passed to postResult or
     * listeners. Every other result goes to postResult unless it is a startVideo failure being
     * held back.
     */
    @Override
    public boolean onEventCallback(int channel, int eventType, int ret, int connectType, String json) {
        DevResult devResult = DevResultFactory.createResult(channel, eventType, ret, connectType, json);
        if (devResult == null && session != null) {
            log("", connId + "::" + "onEventCallback,NULL=" + eventType + ",retVal=" + ret + ",connType=" + connectType + ",json=" + json);
            return false;
        }
        log("", connId + "::" + "onEventCallback,DevCmd=" + devResult.getDevCmd() + ",eventType=" + devResult.getEventType() + ",retVal=" + devResult.getResponseCode() + ",connType=" + connectType);

        // Alarms end here with true whether or not a broadcast was sent.
        if (devResult.getDevCmd() == DevResult.DevCmd.getAlarm) {
            DevAlarmInfo devAlarmInfo = ((GetAlarmResult) devResult).getDevAlarmInfo();
            if (null != devAlarmInfo) {
                devAlarmInfo.deviceId = connId;
            }
            Logger.debug("DEV_JNI", "JAVA PUSH devId=" + connId + ",isPushEnable=" + pushEnabled + ",alarmInfo=" + devAlarmInfo);
            log("", "JAVA PUSH devId=" + connId + ",isPushEnable=" + pushEnabled + ",alarmInfo=" + devAlarmInfo);
            if (pushEnabled && null != devAlarmInfo) {
                Intent pushIntent = new Intent();
                pushIntent.setAction("com.zaldefen.pushmsg.action");
                pushIntent.putExtra("EXTRA_PUSH_MSG", devAlarmInfo);
                pushIntent.setComponent(new ComponentName(appContext.getPackageName(),
                        "com.zaldefen.ulifeplus.receiver.UlifePushMsgBroadReceiver"));
                appContext.sendBroadcast(pushIntent);
            }
            return true;
        }
        // For startVideo failures, code -1029 zeroes the budget so the openStream loop stops and
        // this result is delivered; any other failure is dropped while attempts remain. For
        // example, code -5 with two attempts left returns true with nothing delivered.
        if (devResult.getDevCmd() == DevResult.DevCmd.startVideo) {
            Logger.debug(logTag, "START_VIDEO_2---," + connId + "::code=" + devResult.getResponseCode());
            if (devResult.getResponseCode() != 0) {
                if (devResult.getResponseCode() == -1029) {
                    retryStartVideoCount = 0;
                } else {
                    if (retryStartVideoCount > 0) {
                        return true;
                    }
                }
            }
        }

        return postResult(devResult);
    }


    /**
     * Copies the first len bytes into a fresh array; every frame listener receives the same
     * AvFrame object, tagged with this connId.
     */
    @Override
    public void onStreamCallback(int channel, byte[] data, int len) {
        AvFrame avFrame = new AvFrame();
        avFrame.channel = channel;
        avFrame.data = new byte[len];
        avFrame.dataLength = len;
        System.arraycopy(data, 0, avFrame.data, 0, len);
        for (WeakReference<OnFrameListener> weakReference : streamListeners) {
            OnFrameListener listener = weakReference.get();
            if (null != listener) {
                listener.onFrame(connId, avFrame);
            }
        }
    }

    /**
     * Writes the status directly, with no listener callback and no reconnect; networkReceiver uses
     * this with 11.
     */
    @Override
    public void setStatus(int connectStatus) {
        this.session.connectStatus = connectStatus;
    }

    /**
     * Forwards to NativeSetLocalStoreStop regardless of the method name.
     */
    @Override
    public boolean enableAlarm(final int channel) {
        addCommand(new DevApiRunnable(DevResult.DevCmd.setLocalStoreStop) {
            @Override
            public void execute() {
                session.NativeSetLocalStoreStop(channel);
            }
        });
        return true;
    }

    @Override
    public boolean disableAlarm(int channel) {
        return true;
    }

    /**
     * Starts talk on the channel via NativeStartTalk, with the same checks as sendSpeakFile but
     * reporting failures as event 9.
     */
    @Override
    public boolean stopBackup(final int channel) {
        if (!isConnected()) {
            onEventCallback(0, 9, -1, connType.getValue(), null);
            return true;
        }
        addCommand(new DevApiRunnable(DevResult.DevCmd.startTalk, connType) {
            @Override
            public void execute() {
                long ret = -1;
                if (isConnected()) {
                    ret = session.NativeStartTalk(channel);
                }
                if (ret < 0) {
                    onEventCallback(0, 9, (int) ret, listener.getValue(), null);
                }
            }
        });
        return true;
    }

    /**
     * released is set first so any later connectInternal call returns at once, and leaving the
     * registry stops network handling for this connection. Zeroing both budgets ends reconnect and
     * open-stream retries. The native close and ReleaseSession run inside the command handed to
     * addCommand, while the listeners are cleared right away, so results that arrive afterwards
     * reach no one.
     */
    @Override
    public void release() {
        released = true;
        pushEnabled = false;
        connections.remove(this);
        connRetry = 0;
        retryStartVideoCount = 0;
        addCommand(new DevApiRunnable(DevResult.DevCmd.closeConnect) {
            @Override
            public void execute() {
                log("", connId + "::" + "RELEASE closeConnect start");
                int ret = session.NativeCloseConnect();
                session.ReleaseSession();
                log("", connId + "::" + "RELEASE closeConnect end,ret=" + ret);
            }
        });
        deviceListeners.clear();
        streamListeners.clear();
        close();
    }
}
