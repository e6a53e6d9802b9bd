/*
 * Wraps a native platform session as a single shared instance: the public request methods build
 * request objects, optionally encrypt passwords through the native layer, and queue them as
 * RequestTask runnables on a cached thread pool. Replies come back through onRecvCallBack. It
 * parses them, then lets handleConnectResult update shared state (session ids, crypt key, server
 * list, heartbeat) and possibly hold a reply back, then posts the rest to the main thread for
 * every still-reachable listener. The context stored by init is passed to every parse, so init is
 * meant to run before replies arrive.
 */
package app.device.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.callback.ResultCallback;
import app.model.ServerInfo;
import app.device.session.DeviceConnection;
import platform.executor.TaskExecutors;

import com.obravia.platform.api.jni.PlatformSession;
import com.obravia.platform.api.request.AppGetBSAddressRequest;
import com.obravia.platform.api.request.AppGetSubDeviceListRequest;
import com.obravia.platform.api.request.AppHeartRequest;
import com.obravia.platform.api.request.BindSmartDeviceRequest;
import com.obravia.platform.api.request.CheckAppVersionRequest;
import com.obravia.platform.api.request.CheckDevcieBindStatusRequest;
import com.obravia.platform.api.request.ForceUnbindDeviceRequest;
import com.obravia.platform.api.request.GetDevPushStatusRequest;
import com.obravia.platform.api.request.GetDeviceListRequest;
import com.obravia.platform.api.request.GetPinPortStatusRequest;
import com.obravia.platform.api.request.GetVerifyCodeRequest;
import com.obravia.platform.api.request.LoginRequest;
import com.obravia.platform.api.request.ModifyDeviceAttrRequest;
import com.obravia.platform.api.request.ModifyPasswordByVerifyRequest;
import com.obravia.platform.api.request.ModifyUserPasswordRequest;
import com.obravia.platform.api.request.QueryNewerVersionUPSRequest;
import com.obravia.platform.api.request.RegistPushRequest;
import com.obravia.platform.api.request.RegistRequest;
import com.obravia.platform.api.request.SetDevPushStatusRequest;
import com.obravia.platform.api.request.UnRegistPushRequest;
import com.obravia.platform.api.request.UnbindSmartDeviceRequest;
import com.obravia.platform.api.response.BaseResponse;
import com.obravia.platform.api.result.AppGetBsAddressResult;
import com.obravia.platform.api.result.LoginResult;
import com.obravia.platform.api.result.NetConnectResult;
import com.obravia.platform.api.result.PlatResult;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PlatformManager implements PlatformSession.OnRecvCallback {

    /**
     * Created lazily by getInstance under the class lock, so every caller shares one session,
     * listener queue and session id pair.
     */
    private static PlatformManager instance;
    private PlatformSession session;
    /**
     * Default 10,000 ms timeout given to most RequestTasks; getBsAddress uses 3,000 ms instead.
     */
    protected int timeoutMs = 10*1000;
    protected TaskExecutors.PoolExecutor executor;
    protected Handler mainHandler;
    private static Context appContext;
    /**
     * Listeners are held weakly so registering does not keep them alive; cleared references stay
     * in the queue and are skipped when dispatching. The concurrent queue lets main-thread
     * iteration and additions from other threads proceed without a lock.
     */
    protected ConcurrentLinkedQueue<WeakReference<ResultCallback>> listeners;
    /**
     * Set only when login succeeds; read by getSessionId.
     */
    protected String sessionId;
    /**
     * Set on successful login and reset to null on a failed one; the heartbeat and push
     * unregistration send whatever value it holds at that moment.
     */
    protected String extSessionId;
    /**
     * Carries the parsed result into the runnable posted to the main handler, so the anonymous
     * subclass can read it after onRecvCallBack has returned.
     */
    private abstract class ResultTask implements Runnable {
        public PlatResult result;
        public ResultTask(PlatResult result, String avAddress)
        {
            this.result = result;
        }
    }
	/**
	 * Stores the context used by every parse and initialises the native network layer with the
	 * server domain; SdkBootstrap calls this only in mode 1.
	 */
	public static void init(Context context, String serverDomain) {
		appContext = context;
        PlatformSession.NativeNetInit(serverDomain);
    }
	
    /**
     * Registering this object as the receive callback under a fixed key routes platform replies
     * into onRecvCallBack; the handler is bound to the main looper so dispatch happens on the UI
     * thread.
     */
    private PlatformManager()
    {
        executor = TaskExecutors.getCachedPool();
        mainHandler = new Handler(Looper.getMainLooper());
        listeners = new ConcurrentLinkedQueue<WeakReference<ResultCallback>>();
        session = PlatformSession.getSession();
        session.addOnRecvCallback("CALL_BACK_PLATORM", this);
    }

    /**
     * Runs on the main thread via mainHandler; a listener whose referent has been collected is
     * silently skipped.
     */
    private void dispatchResult(PlatResult result) {
        for ( WeakReference<ResultCallback> weakRef : listeners ) {
            ResultCallback listener = weakRef.get();
            if ( null != listener ) {
                listener.onResult( result );
            }
        }
    }

    /**
     * 处理连接、登录和获取地址的结果；返回false时该结果不再分发给监听者
     */
    private boolean handleConnectResult(PlatResult resp, String avAddress) {
        // Only three commands get extra handling here; every other command keeps send true and
        // reaches the listeners unchanged.
        PlatResult.PlatCmd platCmd = resp.getPlatCmd();
        boolean send = true;
        switch (platCmd) {
            case netConnect: {
                NetConnectResult connectResult = ((NetConnectResult) resp);
                // Status 0 with response code 0 counts as connected: when encryption applies, the
                // key is installed in the session first, then the heartbeat is queued.
                if (connectResult.getConnectStatus() == 0) {
                    if(connectResult.getResponseCode()==0){
                        if (isEncrypted()) {
                            session.NativeSetKey(session.cryptKey,
                                    session.cryptKey.length());
                        }
                        startHeartBeat();
                    }
                } else if (connectResult.getConnectStatus() == 1) {
                } else if (connectResult.getConnectStatus() == 2) {
                    // Status 2 makes this method return false, so onRecvCallBack returns true
                    // without notifying any listener.
                    send = false;
                }
                break;
            }
            case login: {
                LoginResult loginResult = ((LoginResult) resp);

                // On success both session ids are stored before DeviceConnection.configureServer
                // runs; on failure only extSessionId is cleared, and sessionId keeps its earlier
                // value.
                if (resp.getResponseCode() == 0) {
                    sessionId = loginResult.getSessionId();
                    loginResult.getAreaId();
                    extSessionId = loginResult.sessionIdEx;

                    DeviceConnection.configureServer();
                }else{
                	extSessionId = null;
                }
                break;
            }
            case appGetBSAddress: {
                if (resp.getResponseCode() == 0) {
                	AppGetBsAddressResult bsResult = ((AppGetBsAddressResult) resp);
                    // The crypt key is handed to the session only when it is non-empty, but the
                    // server list is replaced on any successful reply, with or without a key.
                    if (!TextUtils.isEmpty(bsResult.cryptKey)) {
                        session.decCrypKey(
                        		bsResult.cryptKey,
                        		bsResult.cryptKey.length());
                    }

                    ServerManager.getInstance().setServers(
                    		bsResult.getServerInfos());
                }
                break;
            }
        }
        return send;
    }

    /**
     * Synchronized so two threads making the first call cannot create two sessions and register
     * two receive callbacks.
     */
    public static synchronized PlatformManager getInstance() {
        if (instance == null) {
            instance = new PlatformManager();
        }
        return instance;
    }
	
    /**
     * Both conditions are required: for example, a non-empty key with ServerManager.forceRegion
     * false gives false, and the connect handler then skips NativeSetKey.
     */
    private boolean isEncrypted() {
        if (!TextUtils.isEmpty(session.cryptKey) && ServerManager.forceRegion) {
            return true;
        }
        return false;
    }
    
    public String getSessionId(){
        return sessionId;
    }
    
    /**
     * Duplicates are found by identity against live referents. A null argument matches any cleared
     * reference and returns early, and in every case null is never added.
     */
    public void addListener(ResultCallback listener) {
        //防止重复加入
        for (WeakReference<ResultCallback> weakRef : listeners) {
            ResultCallback _listener = weakRef.get();

            if (_listener == listener) {
                return;
            }
        }

        if (null != listener) {
            listeners.add(new WeakReference<ResultCallback>(listener));
        }
    }

    /**
     * Runs the task on a pool thread and returns at once; the outcome reaches callers only through
     * the listener callbacks.
     */
    protected void post(Runnable r) {
        executor.execute(r);
    }

    /**
     * 关闭网络连接
     */
    public boolean closeNetConnection(int netId) {
        session.NativeNetClose(netId);
        return true;
    }

    /**
     * 注册用户， 连接服务成功后， 请求此接口
     */
    public boolean register(int appId, int lang, String userId, String password,
                        String mail, String phone, String country, String city, String validatecode, boolean encrypt) {
        RegistRequest request = new RegistRequest(appId, lang, userId,
                encrypt ? encryptKey(password) : password, mail, phone, country, city, validatecode);
        post(new RequestTask(request, timeoutMs));
        return true;
    }

    /**
     * 获取验证码
     */
    public boolean getVerifyCode(int vcType, String address, int appid,
                             int lang, String validatecode) {
        GetVerifyCodeRequest request = new GetVerifyCodeRequest(vcType, address,
                appid, lang, validatecode);
        post(new RequestTask(request, timeoutMs));
        return true;
    }

    /**
     * 验证验证码并修改密码
     */
    public boolean modifyPasswordByVerify(int vcType, String address,
                                          String newPsd, String verifyCode, boolean encrypt) {
        ModifyPasswordByVerifyRequest request = new ModifyPasswordByVerifyRequest(
                vcType, address, encrypt ? encryptKey(newPsd) : newPsd, verifyCode);
        post(new RequestTask(request, timeoutMs));
        return true;
    }

    /**
     * 获取子设备列表
     */
    public boolean getSubDeviceList(String myDevice) {
        AppGetSubDeviceListRequest request = new AppGetSubDeviceListRequest(myDevice);
        post(new RequestTask(request, timeoutMs));
        return true;
    }
    
    /**
     * Clears the known servers before asking, so until the reply's setServers call ServerManager
     * holds no stale entries; the 3-second timeout is shorter than the default.
     */
    public boolean getBsAddress(String sessionId,String validatecode) {
    	ServerManager.getInstance().reset();
		AppGetBSAddressRequest request = new AppGetBSAddressRequest(sessionId, validatecode, new int[]{3, 4});
		post(new RequestTask(0, request, 3*1000, 10, 0));
		return true;
	}
    
    /**
     * 获取设备推送状态
     */
    public boolean getDevPushStatus(String os,String userId,String deviceType,String deviceId) {
    	// The first constructor argument is the fixed string "android"; the caller's os value goes
    	// in second.
    	GetDevPushStatusRequest request=new GetDevPushStatusRequest("android", os, userId, deviceType, deviceId);
        post(new RequestTask(3, request, timeoutMs, 9, 0));
        return true;
    }
    
    /**
     * 获取设备升级信息
     */
    public boolean queryNewerVersion(String userId,String language,String appId,String version,String type,String deviceOs) {
    	QueryNewerVersionUPSRequest request=new QueryNewerVersionUPSRequest(userId, language, appId, version, type,deviceOs);
        post(new RequestTask(4, request, timeoutMs, 10, 0));
        return true;
    }
    
    /**
     * 设置设备推送状态
     */
    public boolean setDevPushStatus(String os,String userId,String deviceType,String deviceId,String[] itemArray,boolean[] enableArray) {
    	SetDevPushStatusRequest request=new SetDevPushStatusRequest("android", os, userId, deviceType, deviceId,itemArray,enableArray);
        post(new RequestTask(3, request, timeoutMs, 9, 0));
        return true;
    }

    public boolean checkDeviceBindStatus(String dstId, String placeId) {
        CheckDevcieBindStatusRequest request = new CheckDevcieBindStatusRequest(dstId, placeId);
        post(new RequestTask(request, timeoutMs));
        return true;
    }

    public boolean forceUnbindDevice(String dstId) {
        ForceUnbindDeviceRequest request = new ForceUnbindDeviceRequest(dstId);
        post(new RequestTask(request, timeoutMs));
        return true;
    }

    /**
     * 发送心跳包
     */
    public int startHeartBeat() {
        post(new Runnable() {
			
			@Override
			public void run() {
				AppHeartRequest request =new AppHeartRequest(extSessionId);
				session.NativeStartHeartBeat(request.toJSON());
			}
		});
        return 0;
    }

    /**
     * 连接指定类型的服务器，只处理类型3，其他类型返回false
     */
    public boolean connect(int serverType) {
        int port = 0;
        if (3 == serverType) {
            ServerInfo serverInfo = ServerManager.getInstance().getAddress(3);
            String host = serverInfo == null ? "" : serverInfo.serverAddress;
            int serverPort = serverInfo != null ? serverInfo.serverPort : port;
            session.NativeNetConnect(host, serverPort, serverType);
            return true;
        }
        return false;
    }

    /**
     * 停止心跳包
     */
    public int stopHeartBeat() {
        session.NativeStopHeartBeat();
        return 0;
    }

    /**
     * 登录
     *
     * @param password 密码
     */
    public boolean login(String userName, String password, String validatecode, boolean encrypt) {
        LoginRequest request = new LoginRequest(userName, encrypt ? encryptKey(password) : password, validatecode);
        post(new RequestTask(request, timeoutMs));
        return true;
    }

    /**
     * 修改密码
     */
    public boolean modifyUserPassword(String username, String oldPassword, String newPassword, boolean encrypt) {
        // Each password is encrypted on its own through encryptKey, so an empty one passes through
        // unchanged.
        oldPassword = encrypt ? encryptKey(oldPassword) : oldPassword;
        newPassword = encrypt ? encryptKey(newPassword) : newPassword;
        ModifyUserPasswordRequest request = new ModifyUserPasswordRequest(username, oldPassword,
                newPassword);
        post(new RequestTask(request, timeoutMs));
        return true;
    }

    /**
     * 绑定智能设备
     */
    public boolean bindSmartDevice(String secondStr, String deviceId, boolean isCheck,
                               String authentication, int appId, String deviceType, String deviceName, String connectType) {
        BindSmartDeviceRequest request = new BindSmartDeviceRequest(secondStr, deviceId,
                isCheck, authentication, appId, deviceType, deviceName, connectType);
        post(new RequestTask(request, timeoutMs));
        return true;
    }

    /**
     * 解绑定智能设备
     */
    public boolean unbindSmartDevice(String authentication, String secondStr, boolean isExt) {
        UnbindSmartDeviceRequest request = new UnbindSmartDeviceRequest(authentication,
                secondStr, isExt);
        post(new RequestTask(request, timeoutMs));
        return true;
    }

    /**
     * 获取PIN状态
     */
    public boolean getPinPortStatus(String... deviceIds) {
        GetPinPortStatusRequest request = new GetPinPortStatusRequest(deviceIds);
        post(new RequestTask(request, timeoutMs));
        return true;
    }

    /**
     * 获取设备列表
     */
    public boolean getDeviceList(String sourceName) {
        GetDeviceListRequest request = new GetDeviceListRequest(sourceName);
        post(new RequestTask(request, timeoutMs));
        return true;
    }

    /**
     * 修改设备属性
     */
    public boolean modifyDeviceAttr(String deviceId, String field, String value,
                                String smartGatewayId) {
        ModifyDeviceAttrRequest request = new ModifyDeviceAttrRequest(deviceId, field,
                value, smartGatewayId);
        post(new RequestTask(request, timeoutMs));
        return true;
    }

    /**
     * 检查应用版本
     */
    public boolean checkAppVersion(String language, String controllerId) {
        CheckAppVersionRequest request = new CheckAppVersionRequest(
                language, controllerId);
        post(new RequestTask(4, request, timeoutMs, 10, 0));
        return true;
    }

    /**
     * 注册推送服务
     */
    public boolean registPush(String deviceType, String isDev, String userId,
                          String registId, String versionCode, String phoneType) {
        RegistPushRequest request = new RegistPushRequest("android", isDev, userId,
                deviceType, registId, versionCode, phoneType);
        post(new RequestTask(3, request, timeoutMs, 9, 0));
        return true;
    }

    /**
     * 注销推送服务
     *
     */
    public boolean unregisterPush(String transferFlag, String os, String userId,
                              String deviceType) {
        // extSessionId is read at call time and is null if the last login failed.
        UnRegistPushRequest request = new UnRegistPushRequest("android",
                transferFlag, os, userId, deviceType,extSessionId);
        post(new RequestTask(3, request, timeoutMs, 9, 0));
        return true;
    }

    /**
     * 加密
     */
    public String encryptKey(String password) {
        if (!TextUtils.isEmpty(password)) {
            return session.NativeGetEncCryptKey(password, password.length());
        }
        return password;
    }

    @Override
    public boolean onRecvCallBack(int call_back_id, int what, String object_id, int iReserve, BaseResponse responseBase) {
    	
        final PlatResult resp = PlatResultParser.parse(appContext, call_back_id, what, object_id, iReserve,
                responseBase);
        if (resp == null) {
            return false;
        }
        if (!handleConnectResult(resp, object_id)) {
            return true;
        }

        mainHandler.post(new ResultTask(resp, object_id) {

            @Override
            public void run() {
            	dispatchResult(this.result);
            }
        });

        return true;
    }
}
