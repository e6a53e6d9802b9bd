/*
 * Acts as one process-wide hub between the screens and the platform and command layers. Outgoing
 * requests go to PlatformManager or CommandModule, and command calls carry the session token and
 * user name held in static fields. Results from both layers come back through onResult. It updates
 * login state, the device list, push flags and version info, then passes most results on to every
 * registered ResultCallback. Most are relayed at once; two commands are relayed after a delay on
 * the main thread. login has to run before the command methods so that userName and token are
 * filled in, and logout sets firstLogin back to true so the next successful login connects fully
 * again.
 */
package com.zaldefen.ulifeplus.data;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.device.config.PlatformManager;
import app.device.config.SdkBootstrap;
import app.device.config.ServerManager;
import app.constants.Defaults;
import app.model.DeviceEntity;
import app.model.DeviceGroup;
import app.model.UpdateInfo2;
import app.sdk.core.model.entity.VersionInfo;
import app.callback.ResultCallback;

import com.google.firebase.iid.FirebaseInstanceId;
import com.obravia.platform.api.result.AppGetBsAddressResult;
import com.obravia.platform.api.result.AppGetSubDeviceListResult;
import com.obravia.platform.api.result.GetDevPushStatusResult;
import com.obravia.platform.api.result.GetDeviceListResult;
import com.obravia.platform.api.result.LoginResult;
import com.obravia.platform.api.result.NetConnectResult;
import com.obravia.platform.api.result.NotifyDeviceStatusResult;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.api.result.QueryNewerVersionResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.UpdateInfo;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.util.AppManager;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.NotificationHelper;
import com.zaldefen.ulifeplus.util.PrefUtils;
import com.zaldefen.ulifeplus.util.PrefUtils.PreferenceKey;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;

import app.device.session.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 平台相关接口的统一入口管理类
 *
 *
 */
public class PlatModule implements ResultCallback {

    /**
     * Session token copied from a successful login reply. It is passed with every CommandModule
     * request made here, and stays an empty string until the first successful login.
     */
    private static String token = "";
    /**
     * Push token from the last registerPushToken call, stored as empty instead of null.
     * registerDevice reuses it when it unregisters push.
     */
    private static String googleToken = "";
    /**
     * These three are written by the private login before its request goes out. onResult checks
     * the reply's user name against userName to drop stale replies, then copies all three into the
     * app's UserInfo.
     */
    private static String userName;
    private static String password;
    private static String mobileCN;
    /**
     * Chooses between a full connect and a heartbeat restart when a login succeeds. It is cleared
     * after the first success and set back to true by logout.
     */
    private static boolean firstLogin = true;

    /**
     * Overwritten by each appGetBSAddress result, so it is true only when the most recent one had
     * response code 0.
     */
    public static boolean bsAddressReady = false;
    public static int loginType = Defaults.levelOne;

    /**
     * Private, so only getInstance can build it. Registering with both PlatformManager and
     * CommandModule is what routes their results into onResult.
     */
    private PlatModule() {
        PlatformManager.getInstance().addListener(this);
        CommandModule.getInstance().addListener(this);
    }

    protected static PlatModule instance;
    /**
     * Listeners that receive forwarded results. A concurrent queue lets onResult iterate while
     * other threads add or remove entries without a ConcurrentModificationException.
     */
    protected ConcurrentLinkedQueue<ResultCallback> callbacks = new ConcurrentLinkedQueue<ResultCallback>();

    /**
     * Synchronized so that two threads calling at once cannot build two instances, which would
     * register two listeners with each layer and deliver every result twice.
     */
    public static synchronized PlatModule getInstance() {
        if (instance == null) {
            instance = new PlatModule();
        }

        Logger.info("addCallback", "getModule, Module=" + instance);
        return instance;

    }

    public static String encodeString(String s) {
        return PlatformManager.getInstance().encryptKey(s);
    }

    /**
     * 添加请求结果接口监听
     *
     * @param cb
     */
    public void addCallback(ResultCallback cb) {
        // Skips a listener that is already present, so registering the same one again does not
        // make it receive each result twice.
        if (!callbacks.contains(cb)) {
            callbacks.add(cb);
        }
        Logger.info("addCallback", "addCallback::" + cb + "::" + callbacks);
    }

    /**
     * 平台发送服务器请求后结果回调地方控制
     *
     * @param result
     */
    @Override
    public void onResult(final PlatResult result) {
        // Each case either updates local state and breaks to the common forwarding loop at the
        // end, or returns early. An early return skips that loop, and the delayed cases forward
        // later on the main thread instead.
        PlatResult.PlatCmd cmd = result.getPlatCmd();
        int responseCode = result.getResponseCode();
        switch (cmd) {
            case login:
                LoginResult loginResult = null;
                // Only code 0 is handled. A failed login still breaks out to the forwarding loop,
                // so listeners still see the error.
                if (result.getResponseCode() == 0) {

                    //1.记住长连接的最后地址
                    String host = ServerManager.getInstance().getHost();
                    // The host is stored only when it is non-empty, so a blank value never
                    // overwrites the one already saved.
                    if (!TextUtils.isEmpty(host)) {
                        PrefUtils.put(PreferenceKey.HOST, host);
                    }
                    //2.登录成功
                    loginResult = (LoginResult) result;
                    // Drops a reply for a user other than the one last passed to login, for
                    // example an earlier account's late answer. The return also keeps it from
                    // reaching listeners.
                    if (!TextUtils.equals(loginResult.userName, userName)) {
                        return;
                    }
                    // A new UserInfo replaces the app-wide one. It is built from the credentials
                    // stored by login, not from the reply.
                    UserInfo userInfo = new UserInfo();
                    userInfo.userName = userName;
                    userInfo.psw = password;
                    userInfo.mobileCN = mobileCN;
                    token = loginResult.token;

                    Logger.info("login", "mToken=***");
                    UlifeplusApp.instance.userInfo = userInfo;
                    // On the first success the platform connection is opened with argument 3 and
                    // the login state is saved. Later successes, such as the re-login triggered by
                    // a heartbeat, keep the connection and only restart the heartbeat.
                    if (firstLogin) {
                        // 第一次登陆成功,连接
                        PlatformManager.getInstance().connect(3);
                        //3.保存登录状态，
                        PrefUtils.put(PreferenceKey.LOGGED_OUT, false);
                        //4.更改当前链接状态
                        PrefUtils.put(PreferenceKey.HOST, ServerManager.getInstance().getHost());
                        PushDataModule.destroy();
                    } else {
                        // 非第一次登陆成功,只重新发心跳
                        PlatformManager.getInstance().stopHeartBeat();
                        PlatformManager.getInstance().startHeartBeat();
                    }
                    // Cleared on both branches, so every further login in this session takes the
                    // heartbeat path until logout.
                    firstLogin = false;
                }
                break;
            case modifyUserPassword://修改密码成功后记录修改的密码
                if (result.getResponseCode() == 0) {
                    // The password field already holds the new value, set by changeUserPassword
                    // before the request went out. It is copied into UserInfo only when the reply
                    // has code 0.
                    UlifeplusApp.instance.userInfo.psw = password;
                }
                break;
            case appHeart:
                UserInfo localUserInfo = UlifeplusApp.instance.userInfo;
                // When a heartbeat reply has code -20002 and a user is known, the stored
                // credentials are sent again with connectOnly true, which keeps device connections
                // and the device list.
                if (result.getResponseCode() == -20002) {
                    if (localUserInfo != null) {
                        login(localUserInfo.userName, localUserInfo.psw, true, localUserInfo.mobileCN, false);
                    }
                }
                // Heartbeat results always return here and never reach listeners.
                return;
            case netConnect:
                NetConnectResult connectResult = (NetConnectResult) result;
                // The connection counts as up when either the connect status or the response code
                // is 0.
                if (connectResult.getConnectStatus() == 0 ||
                        connectResult.getResponseCode() == 0) {//连接成功
                    //新推送服务恢复
                    String token = AppUtils.isEnglishUrlEnabled() ? FirebaseInstanceId.getInstance().getToken() : "";
                    registerPushToken(token);
                }

                break;
            case appGetBSAddress:
                bsAddressReady = ((AppGetBsAddressResult) result).getResponseCode() == 0;
                break;

            case bindSmartDevice:
                if (result.getResponseCode() == 0) {
                    // A successful bind reaches listeners 5000 ms later on the main thread. The
                    // return that follows stops the immediate forward, so listeners get it once.
                    // Failed binds break and are forwarded at once.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (ResultCallback cb : callbacks) {
                                cb.onResult(result);
                            }

                        }
                    }, 5000);
                    return;
                }
                break;
            case getDeviceList:
                if (responseCode == 0) {
                    GetDeviceListResult mDeviceListResult = (GetDeviceListResult) result;
                    List<DeviceEntity> deviceEntityList = mDeviceListResult.getDeviceEntityList();
                    // The server entities are turned into Device objects, merged through
                    // syncDeviceList and then sorted by Device's natural order.
                    List<Device> deviceList = DeviceManager.getInstance().syncDeviceList(
                            AppUtils.toDevices(deviceEntityList));
                    Collections.sort(deviceList);

                    List<Device> devicesToUpdate = new ArrayList<>();
                    for (Device device : deviceList) {
                        // A device reported online by the platform opens its connection right
                        // away.
                        if (device.isPlatDevOnline()) {
                            device.getConnection().connect(0);
                        }
                        // Caches each device's name and split flag in preferences under its UID.
                        // For UID "X", the name goes under "X" and the flag under
                        // "X_isMultiSplit".
                        PrefUtils.put(device.deviceUid, device.deviceName);
                        PrefUtils.put(device.deviceUid + "_isMultiSplit", device.isMultiSplit);
                        //获取版本升级
                        if (!TextUtils.isEmpty(device.deviceSfwVer)) {
                            devicesToUpdate.add(device);
                        }
                    }
                    //拉取设备推送状态
                    bindAccount();

                    // The reply to this request is handled in the appGetSubDeviceList case.
                    if (AppUtils.isUserTypeNine()) {
                        // 拉取子设备列表
                        bindDevices();
                    }

                    // For this user type, the UIDs of all type-5 devices are gathered into one
                    // batch request. No request is sent when none match.
                    if (AppUtils.isUserTypeOne() && deviceList.size() > 0) {
                        // 收集类型为5的设备并一起查询
                        List<String> uuids = new ArrayList<>();
                        for (int i = 0; i < deviceList.size(); i++) {
                            if (deviceList.get(i).deviceType == 5) {
                                uuids.add(deviceList.get(i).deviceUid);
                            }
                        }

                        if (uuids.size() > 0) {
                            addDevices(uuids.toArray(new String[uuids.size()]));
                        }
                    }

                    if (AppUtils.isUserTypeSupported()
                            && devicesToUpdate.size() > 0) {
                        // 批量查询版本升级信息
                        for (Device device : devicesToUpdate) {
                            try {
                                if (device.isOwn) {// 只有自己的设备才查询
                                    String[] split = device.deviceSfwVer.split("\\.");
                                    queryNewerVersion(device.deviceUid, split[0], split[1], split[3], split[2],
                                            device.deviceHdwVer);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                break;
            case queryNewerVersion:// 查询升级
                if (responseCode == 0) {
                    VersionInfo versionInfo = ((QueryNewerVersionResult) result)
                            .getQueryVersionInfo();
                    // The device is found by the ID echoed in the reply. If it is no longer known,
                    // the method returns without forwarding.
                    Device device = DeviceManager.getInstance().findDeviceById(versionInfo.devid);
                    if (device == null) {
                        return;
                    }
                    device.hasDevNewUpdate = versionInfo.hasNewVersion;
                    Logger.debug("lm1019  PlatModule  ", "versionInfo.hasDevNewUpdate " + versionInfo.hasNewVersion + " && versionInfo.DevId " + versionInfo.devid);
                    // versionInfo is kept only when an update exists, so a null versionInfo means
                    // no update is pending.
                    device.versionInfo = device.hasDevNewUpdate ? versionInfo : null;
                }
                break;
            case appGetSubDeviceList:
                if (responseCode == 0) {
                    // The map's keys are parent device UIDs. Entries for unknown UIDs are skipped,
                    // and a known device's sub-device list is replaced, not merged.
                    Map<String, List<UpdateInfo2>> devSubEntitis = ((AppGetSubDeviceListResult) result).devSubEntitis;
                    if (devSubEntitis != null) {
                        for (Map.Entry<String, List<UpdateInfo2>> entity : devSubEntitis.entrySet()) {
                            String devUid = entity.getKey();
                            Device deviceById = DeviceManager.getInstance().findDeviceById(devUid);
                            if (deviceById == null)
                                continue;
                            deviceById.subDevList = AppUtils.toSubDevices(entity.getValue());
                        }
                    }
                }
                break;
            case getDevPushStatus:
                if (responseCode == 0) {
                    Map<String, Boolean> map = ((GetDevPushStatusResult) result).getDevPushStatus();
                    // A null or empty map leaves every device unchanged. Otherwise only devices
                    // found in the map are updated, both through DeviceManager.updatePushEnable
                    // and on the Device object.
                    if (map != null && map.size() > 0) {
                        for (Device device : DeviceManager.getInstance().getDeviceList()) {
                            Boolean pushStatus = map.get(device.deviceUid);
                            if (pushStatus != null) {
                                DeviceManager.updatePushEnable(device.deviceUid, pushStatus);
                                device.setPushMsgOpen(pushStatus);
                            }
                        }
                    }
                }
                break;
            case NotifyDeviceStatus:
                List<DeviceGroup> deviceStatusList = ((NotifyDeviceStatusResult) result).getDeviceStatusList();
                List<Device> tempDeviceList = DeviceManager.getInstance().getDeviceList();
                // With no local devices there is nothing to mark, but the break still forwards the
                // notification to listeners.
                if (tempDeviceList.size() == 0)
                    break;

                for (int i = 0; (deviceStatusList != null) && (i < deviceStatusList.size()); i++) {
                    DeviceGroup deviceStatus = deviceStatusList.get(i);
                    for (Device device : tempDeviceList) {
                        // The name is cached again for each device visited before the match, so
                        // one status group can rewrite several preference entries.
                        PrefUtils.put(device.deviceUid, device.deviceName);
                        if (TextUtils.equals(device.deviceUid, deviceStatus.groupName)) {
                            // A device is online only when itemCount is exactly 1. Any other
                            // count, 0 or 2 for example, marks it offline. The inner break stops
                            // at the first matching UID.
                            boolean online = deviceStatus.itemCount == 1 ? true : false;
                            device.setPlatDevOnline(online);
                            if (device.isPlatDevOnline()) {
                                device.getConnection().connect(0);
                            }
                            break;
                        }
                    }
                }

                break;
            case checkDeviceRegister://查询设备绑定状态
                // Always forwarded 500 ms later on the main thread, whatever the response code.
                // The return stops the immediate forward.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (ResultCallback cb : callbacks) {
                            cb.onResult(result);
                        }
                    }
                }, 500);

                return;
            default:
                break;
        }

        // 转发给上游收到回调的结果
        for (ResultCallback cb : callbacks) {
            cb.onResult(result);
        }
    }

    /**
     * 连接
     */
    public boolean appGetBSAddress() {
        // Sends empty strings for both arguments. The reply arrives later as an appGetBSAddress
        // result, which sets bsAddressReady.
        return PlatformManager.getInstance().getBsAddress("", "");
    }

    public boolean getVerifyCode(int a, String b, int c) {
        // a, b and c are passed through unchanged; the app's appId and a null final argument are
        // added.
        return PlatformManager.getInstance().getVerifyCode(a, b, c, UlifeplusApp.appId, null);
    }

    public boolean modifyPasswordByVerify(int appId, String email, String code, String newPsw) {
        return PlatformManager.getInstance().modifyPasswordByVerify(appId, email, code, newPsw, true);
    }

    /**
     * 注册接口
     */
    public boolean register(int lan, String userName, String userNo, String emailTo, String psw, String code,
                                  String name, boolean hasTemporyActivation) {
        // appId comes from the app, not from the caller, and an empty string fills the slot after
        // psw.
        return PlatformManager.getInstance().register(UlifeplusApp.appId, lan, userName, userNo, emailTo, psw, "", code, name,
                hasTemporyActivation);
    }

    /**
     * 退出
     */
    public boolean logout(Context context, boolean isLogin) {
        // isLogin false means the user chose to log out. Stored login flags and the password are
        // cleared, push is unregistered and the login screen opens at the end. isLogin true only
        // tears down the session.
        if (!isLogin) {
            PrefUtils.put(PreferenceKey.LOGGED_OUT, true); // 退出登录
            PrefUtils.put(PreferenceKey.IS_LOGIN, false);
            PrefUtils.put(PreferenceKey.PASSWORD, "");
            PrefUtils.get(PreferenceKey.USERNAME, "");
            PrefUtils.get(PreferenceKey.PASSWORD, "");

            // Unregisters push using the current static userName and the stored googleToken.
            registerDevice();

            try {
                // Waits 200 ms on the calling thread before the teardown below closes the platform
                // connection.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        UpdateInfo.clear();
        // 断开所有设备连接
        for (Device device : DeviceManager.getInstance().getDeviceList()) {
            device.getConnection().disconnect();
        }
        DeviceManager.getInstance().clear();
        PushDataModule.destroy();
        NotificationHelper.getInstance().cancelAll();
        PlatformManager.getInstance().stopHeartBeat();
        // Uses the same argument, 3, that onResult passes to connect on the first login.
        PlatformManager.getInstance().closeNetConnection(3);
        UlifeplusApp.instance.userInfo = null;

        AddDeviceInfo.isAddByAp = false;

        // Makes the next successful login do a full connect again.
        firstLogin = true;

        if (!isLogin) {
            AppManager.getInstance().finishAllActivities();
            // NEW_TASK together with CLEAR_TASK starts the login screen on an empty back stack,
            // and it also lets a context that is not an Activity start it.
            Intent intent = new Intent(context, LoginActivityCM.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        return true;
    }

    /**
     * 设置用户名称
     */
    public boolean checkDeviceBindStatus(String user_nick) {
        // Reads the name from the app's UserInfo, so it needs a logged-in user; a null userInfo
        // throws NullPointerException.
        String userName = UlifeplusApp.instance.userInfo.userName;
        return PlatformManager.getInstance().checkDeviceBindStatus(userName, user_nick);
    }

    /**
     * 发送命令
     */
    public boolean sendIntCommand(String a, int b, long c, int d) {
        // Like every CommandModule wrapper here, it adds the token and user name from the last
        // login. Before any login, the token is empty and userName is null.
        return CommandModule.getInstance().sendIntCommand(a, b, c, d, token, userName);
    }

    /**
     * 发送命令
     */
    public boolean sendLongCommand(String a, int b, long c, long d) {
        return CommandModule.getInstance().sendLongCommand(a, b, c, d, token, userName);
    }

    public boolean sendTimedCommand(String a, long b, long c) {
        return CommandModule.getInstance().sendTimedCommand(a, b, c, token, userName);
    }

    public boolean checkAppVersion(String user_name, String user_pass) {
        return PlatformManager.getInstance().checkAppVersion(user_name, user_pass);
    }

    public boolean sendTriple(String a, String b, String c) {
        return CommandModule.getInstance().sendTriple(a, b, c, token, userName);
    }

    public boolean sendQuad(String a, String b, String c, String d) {
        return CommandModule.getInstance().sendQuad(a, b, c, d, token, userName);
    }

    /**
     * 升级查询
     */
    public boolean queryNewerVersion(String devId, String swVersion, String nativeVersion, String prodVersion,
                                       String domsVersion, String pid) {
        Logger.debug("lm1022", "devId===>" + devId + "  .softVer===>" + swVersion + "  .fwVer===>" + nativeVersion + "  .hardWareVersion===>" + pid);


        // onResult calls this with fields split from a device's firmware version and with its
        // hardware version as pid.
        return PlatformManager.getInstance().queryNewerVersion(devId, swVersion, nativeVersion, prodVersion, domsVersion, pid);
    }

    /**
     * Full login: connectOnly is false, so open device connections and the cached device list are
     * dropped before the request.
     */
    public boolean login(String user_name, String user_pass, String mobileCN, boolean deviceStatus) {
        return login(user_name, user_pass, false, mobileCN, deviceStatus);
    }

    /**
     * The heartbeat re-login calls this with connectOnly true to keep device state. Credentials
     * are stored before the request so that onResult can match the reply against userName.
     */
    private boolean login(String user_name, String user_psw, boolean connectOnly, String mobileCN, boolean deviceStatus) {
        if (!connectOnly) {
            // 断开所有设备连接
            for (Device device : DeviceManager.getInstance().getDeviceList()) {
                device.getConnection().disconnect();
            }
            DeviceManager.getInstance().clear();
            PushDataModule.destroy();
        }
        userName = user_name;
        password = user_psw;
        PlatModule.mobileCN = mobileCN;
        return PlatformManager.getInstance().login(user_name, user_psw, mobileCN, deviceStatus);
    }

    public boolean loginWithFlag(String user_name, String user_psw, boolean deviceStatus) {
        // Sends the platform's unbindSmartDevice request with the given credentials.
        // unbindSmartDevice below routes through here with the logged-in user name.
        return PlatformManager.getInstance().unbindSmartDevice(user_name, user_psw, deviceStatus);
    }

    public boolean loginWithDevice(String user_name, String user_psw, boolean deviceStatus, String mobileCN, int code) {
        // Empty strings fill the last three arguments. The platform call's own return value is
        // ignored and true is always returned. The outcome arrives in onResult as bindSmartDevice.
        PlatformManager.getInstance().bindSmartDevice(user_name, user_psw, deviceStatus, mobileCN, code, "", "", "");
        return true;
    }

    public boolean unbindSmartDevice(String user_psw, boolean deviceStatus) {
        String user_name = UlifeplusApp.instance.userInfo.userName;
        return loginWithFlag(user_name, user_psw, deviceStatus);
    }

    public boolean bindSmartDevice(String user_psw, boolean deviceStatus, String mobileOS, int type) {
        String user_name = UlifeplusApp.instance.userInfo.userName;
        // mobileOS fills loginWithDevice's mobileCN parameter and type fills its code. UserInfo
        // must be set.
        loginWithDevice(user_name, user_psw, deviceStatus, mobileOS, type);
        return true;
    }

    /**
     * 设备同步
     */
    public boolean syncDevices(List<Device> lfList) {
        return CommandModule.getInstance().syncDevices(lfList, token, userName);
    }

    public boolean addDevices(String... devIds) {
        // All the IDs go to getPinPortStatus in one request. onResult uses this for the batch of
        // type-5 devices.
        return PlatformManager.getInstance().getPinPortStatus(devIds);
    }

    public boolean addDevicesWithFlags(String[] uuidList, boolean[] flags) {
        String deviceId = AppUtils.getDeviceUniqueId(SdkBootstrap.getContext());
        String packageId = SdkBootstrap.getContext().getPackageName();
        // The device's unique ID fills two adjacent arguments. uuidList and flags are passed
        // together as two separate arrays.
        return PlatformManager.getInstance().setDevPushStatus(userName, deviceId, deviceId, packageId, uuidList, flags);
    }

    public void removeCallback(ResultCallback cb) {
        Logger.info("addCallback", "removeCallback::" + cb + "::" + callbacks);
        // A removal during a forwarding loop does not throw, because the queue's iterator
        // tolerates concurrent changes.
        callbacks.remove(cb);
    }

    /**
     * Bound to the main looper, so delayed forwards in onResult run on the UI thread. Field
     * initializers run before the constructor body even though this one is declared below it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean bindDevices() {
        return PlatformManager.getInstance().getSubDeviceList(userName);
    }

    public boolean forceUnbindDevice(String a) {
        return PlatformManager.getInstance().forceUnbindDevice(a);
    }

    public boolean sendNamed(String a, String c) {
        return CommandModule.getInstance().sendNamed(a, token, userName, c);
    }

    public boolean sendNamedTriple(String a, String b, String c) {

        // Passes userName before token, the reverse of the order used by the other send methods.
        return CommandModule.getInstance().sendNamedTriple(a, b, c, userName, token);
    }

    public boolean sendBoundedCommand(String a, long b, long c) {
        return CommandModule.getInstance().sendBoundedCommand(a, b, c, token, userName);
    }

    public boolean bindAccount() {
        String deviceId = AppUtils.getDeviceUniqueId(SdkBootstrap.getContext());
        String packageId = SdkBootstrap.getContext().getPackageName();
        // Uses the device's unique ID for two arguments, as addDevicesWithFlags does. The reply is
        // handled in the getDevPushStatus case.
        return PlatformManager.getInstance().getDevPushStatus(userName, deviceId, deviceId, packageId);
    }

    public boolean sendSingle(String a) {
        return CommandModule.getInstance().sendSingle(a, token, userName);
    }

    public boolean sendSingleNamed(String a, String b) {

        return CommandModule.getInstance().sendSingleNamed(a, b, token, userName);
    }

    // 仅在已登录时以当前用户名发送请求
    public boolean requestDeviceList() {
        UlifeplusApp app = UlifeplusApp.instance;
        // Returns false without sending anything when the app or its UserInfo is null. The name
        // comes from UserInfo, not the static userName, and the reply is handled in the
        // getDeviceList case.
        if (app != null) {
            UserInfo info = app.userInfo;
            if (info != null) {
                String userName = info.userName;
                return PlatformManager.getInstance().getDeviceList(userName);
            }
        }
        return false;
    }

    public boolean sendFlagged(String a) {

        return CommandModule.getInstance().sendFlagged(a, token, userName);
    }

    public boolean sendFlaggedPair(String a, String b) {

        return CommandModule.getInstance().sendFlaggedPair(a, token, userName, b);
    }

    public boolean syncAll() {
        return CommandModule.getInstance().syncAll(token, userName);
    }

    public boolean sendOther(String a) {
        return CommandModule.getInstance().sendOther(a, token, userName);
    }

    public boolean modifyDeviceName(String a, String b) {
        // Only the first two attribute arguments are filled; empty strings fill the last two.
        return PlatformManager.getInstance().modifyDeviceAttr(a, b, "", "");
    }

    // 退出登录时解注册推送
    public boolean registerDevice() {
        String deviceId = AppUtils.getDeviceUniqueId(SdkBootstrap.getContext());
        String packageId = SdkBootstrap.getContext().getPackageName();
        // googleToken is the value saved by the last registerPushToken call, or empty if there was
        // none.
        return PlatformManager.getInstance().unregisterPush(userName, googleToken, packageId, deviceId);
    }

    /**
     * 发送远程命令
     */
    public boolean sendRemote(String a) {
        return CommandModule.getInstance().sendRemote(a, token, userName);
    }

    /**
     * 修改用户密码
     */
    public boolean changeUserPassword(String old_psw, String new_psw) {
        String user_name = UlifeplusApp.instance.userInfo.userName;
        // Stored before the request so that onResult can copy it into UserInfo when the reply has
        // code 0. It needs a logged-in UserInfo.
        password = new_psw;
        return PlatformManager.getInstance().modifyUserPassword(user_name, old_psw, new_psw, true);
    }

    public boolean sendStatus(String a) {
        return CommandModule.getInstance().sendStatus(a, token, userName);
    }

    public boolean sendStatusPair(String a, String b) {
        return CommandModule.getInstance().sendStatusPair(a, b, token, userName);
    }

    public boolean sendHealth(String a) {
        return CommandModule.getInstance().sendHealth(a, token, userName);
    }

    public boolean sendInfo(String a) {
        return CommandModule.getInstance().sendInfo(a, token, userName);
    }

    public boolean sendConfig(String a) {
        return CommandModule.getInstance().sendConfig(a, token, userName);
    }

    public boolean registerPushToken(String googleToken1) {
        Logger.info("registPush", "googleToken=***");
        // A null or empty token becomes an empty string. It is kept for later unregistering, and
        // the string "chinese" is sent for both language arguments.
        googleToken = TextUtils.isEmpty(googleToken1) ? "" : googleToken1;
        String deviceId = AppUtils.getDeviceUniqueId(SdkBootstrap.getContext());
        Logger.info("registPush", "uuid=" + deviceId);
        String packageId = SdkBootstrap.getContext().getPackageName();
        return PlatformManager.getInstance().registPush(userName, "chinese", "chinese", googleToken, deviceId, packageId);
    }

}
