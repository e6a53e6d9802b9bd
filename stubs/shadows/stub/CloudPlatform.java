// Stands in for the vendor's cloud platform servers that the native platform library talks to:
// the address service (AppGetBSAddress), the user service (login, register, verify codes,
// passwords), the heartbeat, push registration, each camera's push switch and the app-version
// service (UPS), the users' bound cameras (GetUserDeviceList, then NotifyDeviceStatus with their
// states, which it also sends when a bound camera goes on or off line) and the relay of device
// commands (BypassParamRequest) to the Camera stand-ins; pushAlarm sends a camera's alarm through
// the push service to the app. It keeps its own state and answers every request from it, one at a
// time, on a background thread of its own, through PlatformSession.RecvCallBack (event 3, JSON
// {"MessageType","ResultCode","Body"}).
package stub;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obravia.platform.api.jni.PlatformSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudPlatform {

    public static final int OK = 0;
    public static final int FAILED = -1;
    public static final int USER_NOT_EXIST = -10001;
    public static final int PASSWORD_ERROR = -10002;
    public static final int VERIFY_CODE_ERROR = -10003;
    public static final int USER_EXISTS = -10004;
    public static final int SESSION_EXPIRED = -20002;
    public static final int DEVICE_NOT_EXIST = -10090;
    public static final int ALREADY_BOUND_TO_YOU = -10091;
    public static final int BOUND_TO_ANOTHER = -10101;

    public static final String HOST = "127.0.0.1";
    /** {server type, port}: 3 UL interface, 4 TCP push channel, 5 UPS upgrade interface. */
    private static final int[][] SERVERS = {{3, 16003}, {4, 16004}, {5, 16005}};

    /** The platform's single wire thread: every answer is delivered from here, in order. */
    private static final ExecutorService WIRE = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "cloud-platform");
        t.setDaemon(true);
        return t;
    });
    private static final SecureRandom RANDOM = new SecureRandom();
    private static CloudPlatform instance;

    private static final class Account {
        final String name;
        String password;
        final String email, phone, areaId;
        Account(String name, String password, String email, String phone, String areaId) {
            this.name = name; this.password = password; this.email = email; this.phone = phone; this.areaId = areaId;
        }
    }

    private static final class Session {
        final String user, id, idEx;
        Session(String user, String id, String idEx) { this.user = user; this.id = id; this.idEx = idEx; }
    }

    private static final class Binding {
        final String name;
        final boolean owner;
        final int type;
        Binding(String name, boolean owner, int type) { this.name = name; this.owner = owner; this.type = type; }
    }

    private final String cryptKey = randomId();
    /** user -> (device id -> binding), in the order bound. */
    private final Map<String, Map<String, Binding>> bindings = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessionsById = new HashMap<>();
    private final Map<String, Session> sessionsByIdEx = new HashMap<>();
    /** address -> the last verify code sent there; it stays valid until a new one is sent. */
    private final Map<String, String> verifyCodes = new HashMap<>();
    /** package name -> app version the UPS service offers. */
    private final Map<String, JsonObject> appVersions = new HashMap<>();
    /** user + "\n" + token of every registered push token. */
    private final Set<String> pushTokens = new HashSet<>();
    /** user + "\n" + phone UUID -> (device id -> push on), as the phone last set it. */
    private final Map<String, Map<String, Boolean>> pushFlags = new HashMap<>();
    /** device id -> the firmware version the UPS service offers it. */
    private final Map<String, String> firmware = new HashMap<>();
    /** "host:port" of every server named in an AppGetBSAddress answer. */
    private final Set<String> advertised = new HashSet<>();

    private CloudPlatform() {}

    public static synchronized CloudPlatform get() {
        if (instance == null) instance = new CloudPlatform();
        return instance;
    }

    /** A fresh platform: no accounts, sessions, codes, versions, push tokens, bindings or cameras; a new crypt key. */
    public static synchronized void reset() {
        instance = new CloudPlatform();
        Camera.clear();
    }

    /** Binds the camera (added with Camera.add) to the user; it then shows in the user's device list. */
    public synchronized void bindDevice(String user, String deviceId, String name, boolean owner, int type) {
        bindings.computeIfAbsent(user, k -> new LinkedHashMap<>()).put(deviceId, new Binding(name, owner, type));
    }

    public synchronized boolean isBound(String user, String deviceId) {
        return bindings.containsKey(user) && bindings.get(user).containsKey(deviceId);
    }


    public synchronized void addAccount(String user, String password) {
        accounts.put(user, new Account(user, password, null, null, "1"));
    }

    /** The last verify code the platform sent to this address (null if none). */
    public synchronized String lastVerifyCode(String address) {
        return verifyCodes.get(address);
    }

    /** The newest app the version service offers for packageName. */
    public synchronized void setAppVersion(String packageName, String appName, int versionNumber,
                                           String versionName, String updateDes, String packageUrl) {
        appVersions.put(packageName, versionBody(packageName, appName, versionNumber, versionName, updateDes, packageUrl));
    }

    public synchronized boolean isPushRegistered(String user, String token) {
        return pushTokens.contains(user + "\n" + token);
    }

    /** Ends the user's login sessions, so the next heartbeat answers SESSION_EXPIRED. */
    public synchronized void expireSessions(String user) {
        sessionsById.values().removeIf(s -> s.user.equals(user));
        sessionsByIdEx.values().removeIf(s -> s.user.equals(user));
    }

    /** The one-way password encoding the native library applies: lowercase hex SHA-256 of UTF-8. */
    public static String encode(String password) {
        if (password == null) return null;
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }


    void send(final String json, final int tag) {
        WIRE.execute(() -> {
            for (String answer : answers(json)) deliver(3, 0, answer, tag);
            // A device list answered, the platform notifies its devices' states; the notice comes
            // over the network after the app's main thread took the answer.
            final String notice = deviceListNotice(json);
            if (notice != null) new Handler(Looper.getMainLooper()).post(() -> WIRE.execute(() -> deliver(3, 0, notice, 0)));
        });
    }

    void connect(String host, int port) {
        final boolean known;
        synchronized (this) { known = advertised.contains(host + ":" + port); }
        WIRE.execute(() -> deliver(known ? 0 : 2, known ? 0 : -1, null, 0));
    }

    void heartBeat(final String json) {
        WIRE.execute(() -> deliver(3, 0, answerHeartBeat(json), 0));
    }

    private static void deliver(int event, int ret, String data, int tag) {
        try {
            PlatformSession.getSession().RecvCallBack(event, ret, data, tag);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /** The answers to one request: several for a device command that answers in batches. */
    synchronized List<String> answers(String json) {
        JsonObject req = null;
        try {
            req = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException ignored) {
            // answer() reports it
        }
        if (req != null && "BypassParamRequest".equals(str(req, "MessageType"))) {
            return bypass(req.has("Body") && req.get("Body").isJsonObject() ? req.getAsJsonObject("Body") : new JsonObject());
        }
        String answer = answer(json);
        return answer == null ? Collections.<String>emptyList() : Collections.singletonList(answer);
    }

    /** After a device list answered to a live session, the notice of that user's devices' states; else null. */
    synchronized String deviceListNotice(String json) {
        JsonObject req = JsonParser.parseString(json).getAsJsonObject();
        Session s = req.has("Body") ? sessionsById.get(str(req.getAsJsonObject("Body"), "SessionId")) : null;
        return s != null && "GetUserDeviceListRequest".equals(str(req, "MessageType")) ? deviceStatus(s.user) : null;
    }

    /** A camera went on or off line: the phone hears the states of the devices of each logged-in user it is bound to. */
    void deviceStatusChanged(String deviceId) {
        final List<String> notices = new ArrayList<>();
        synchronized (this) {
            Set<String> users = new HashSet<>();
            for (Session s : sessionsById.values()) {
                if (isBound(s.user, deviceId) && users.add(s.user)) notices.add(deviceStatus(s.user));
            }
        }
        WIRE.execute(() -> {
            for (String notice : notices) deliver(3, 0, notice, 0);
        });
    }

    /** NotifyDeviceStatus: each device bound to the user, online (Status 1) or not (0). */
    private String deviceStatus(String user) {
        JsonArray list = new JsonArray();
        Map<String, Binding> bound = bindings.get(user);
        for (String deviceId : bound == null ? Collections.<String>emptySet() : bound.keySet()) {
            Camera c = Camera.get(deviceId);
            JsonObject d = new JsonObject();
            d.addProperty("DeviceId", deviceId);
            d.addProperty("Status", c != null && c.isOnline() ? 1 : 0);
            list.add(d);
        }
        JsonObject body = new JsonObject();
        body.add("DeviceStatus", list);
        return reply("NotifyDeviceStatus", OK, body);
    }

    synchronized String answer(String json) {
        JsonObject req;
        try {
            req = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            System.err.println("CloudPlatform: unreadable request " + json);
            return null;
        }
        String type = str(req, "MessageType");
        if (type == null) return null;
        JsonObject b = req.has("Body") && req.get("Body").isJsonObject() ? req.getAsJsonObject("Body") : new JsonObject();
        String rt = (type.endsWith("Request") ? type.substring(0, type.length() - "Request".length()) : type) + "Response";
        JsonObject body = new JsonObject();
        int code;
        switch (type) {
            case "AppGetBSAddressRequest": code = bsAddress(b, body); break;
            case "LoginCGSARequest": code = login(b, body); break;
            case "GetVerifyCodeRequest": code = verifyCode(b); break;
            case "UserRegisterRequest": code = register(b); break;
            case "ModifyPasswordByVerifyRequest": code = resetPassword(b); break;
            case "ModifyUserPasswordRequest": code = changePassword(b); break;
            case "GetAppNewestFromUPSRequest": code = appVersion(b, body); break;
            case "LoginRequest": code = pushRegister(b, true); break;
            case "LogoutRequest": code = pushRegister(b, false); break;
            case "GetUserDeviceListRequest": code = deviceList(b, body); break;
            case "GetDevicePushStateRequest": code = pushState(b, body); break;
            case "QueryDeviceBindRequest": code = bindStatus(b, body); break;
            case "BindSmartDeviceRequest": code = bind(b); break;
            case "ForceUnbindDeviceRequest": code = forceUnbind(b); break;
            case "UnbindSmartDeviceRequest": code = unbind(b); break;
            case "ModifyDeviceAttrRequest": code = rename(b); break;
            case "QueryNewerVersionUPSRequest": code = newerFirmware(b, body); break;
            case "SetDevicePushStateRequest": code = setPushState(b); break;
            default:
                // Not served yet; echo what routes the answer (a bypass answer goes by DeviceId).
                for (String k : new String[]{"SessionId", "DeviceId", "DeviceParam"}) {
                    if (b.has(k)) body.add(k, b.get(k));
                }
                code = FAILED;
        }
        return reply(rt, code, body);
    }

    private int bsAddress(JsonObject b, JsonObject body) {
        Set<Integer> wanted = new HashSet<>();
        if (b.has("ServerType") && b.get("ServerType").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("ServerType")) wanted.add(e.getAsInt());
        }
        JsonArray list = new JsonArray();
        for (int[] s : SERVERS) {
            if (wanted.isEmpty() || wanted.contains(s[0])) {
                JsonObject o = new JsonObject();
                o.addProperty("Type", s[0]);
                o.addProperty("Address", HOST);
                o.addProperty("Port", s[1]);
                list.add(o);
                advertised.add(HOST + ":" + s[1]);
            }
        }
        body.addProperty("UserName", str(b, "UserName"));
        body.addProperty("CryptKey", cryptKey);
        body.addProperty("PushType", 0);
        body.add("ServerList", list);
        return OK;
    }

    private int login(JsonObject b, JsonObject body) {
        Account a = find(str(b, "UserName"));
        if (a == null) return USER_NOT_EXIST;
        if (!matches(str(b, "Password"), a.password)) return PASSWORD_ERROR;
        Session s = new Session(a.name, randomId(), randomId());
        sessionsById.put(s.id, s);
        sessionsByIdEx.put(s.idEx, s);
        body.addProperty("SessionId", s.id);
        body.addProperty("SessionIdEx", s.idEx);
        body.addProperty("UserName", a.name);
        body.addProperty("UserToken", randomId());
        body.addProperty("AreaId", a.areaId);
        body.addProperty("KeepAliveTime", 30);
        return OK;
    }

    private int verifyCode(JsonObject b) {
        String address = str(b, "UserInfo");
        if (empty(address)) return FAILED;
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        verifyCodes.put(address, code);
        return OK;
    }

    private int register(JsonObject b) {
        String user = str(b, "UserName"), email = str(b, "EmailAddr"), phone = str(b, "PhoneNumber");
        String address = codeAddress(str(b, "VerifyCode"), user, email, phone);
        if (address == null) return VERIFY_CODE_ERROR;
        if (empty(user) || empty(str(b, "Password"))) return FAILED;
        if (find(user) != null) return USER_EXISTS;
        String area = str(b, "AreaId");
        accounts.put(user, new Account(user, str(b, "Password"), email, phone, empty(area) ? "1" : area));
        return OK;
    }

    private int resetPassword(JsonObject b) {
        String address = str(b, "UserInfo");
        Account a = find(address);
        if (a == null) return USER_NOT_EXIST;
        if (codeAddress(str(b, "VerifyCode"), address) == null) return VERIFY_CODE_ERROR;
        if (empty(str(b, "NewPassword"))) return FAILED;
        a.password = str(b, "NewPassword");
        return OK;
    }

    private int changePassword(JsonObject b) {
        Account a = find(str(b, "UserName"));
        if (a == null) return USER_NOT_EXIST;
        if (!matches(str(b, "OldPassword"), a.password)) return PASSWORD_ERROR;
        if (empty(str(b, "NewPassword"))) return FAILED;
        a.password = str(b, "NewPassword");
        return OK;
    }

    private int appVersion(JsonObject b, JsonObject body) {
        String pkg = str(b, "PackageName");
        JsonObject v = appVersions.get(pkg);
        // Nothing offered for this package: version number 0, so no installed app is older.
        if (v == null) v = versionBody(pkg, str(b, "AppName"), 0, "", "", "");
        for (Map.Entry<String, JsonElement> e : v.entrySet()) body.add(e.getKey(), e.getValue());
        return OK;
    }

    private int pushRegister(JsonObject b, boolean register) {
        String user = str(b, "UserName"), token = str(b, "Token");
        if (empty(user) || empty(token)) return register ? FAILED : OK;
        if (register) pushTokens.add(user + "\n" + token);
        else pushTokens.remove(user + "\n" + token);
        return OK;
    }

    /** 0 free, 1 owned by the asking user, 2 shared with the asking user, 3 owned by another user. */
    private int bindStatus(JsonObject b, JsonObject body) {
        String user = str(b, "UserName"), deviceId = str(b, "DeviceId");
        if (Camera.get(deviceId) == null) return DEVICE_NOT_EXIST;
        int status = 0;
        for (Map.Entry<String, Map<String, Binding>> e : bindings.entrySet()) {
            Binding bound = e.getValue().get(deviceId);
            if (bound == null) continue;
            if (e.getKey().equals(user)) status = bound.owner ? 1 : 2;
            else if (bound.owner && status == 0) status = 3;
        }
        body.addProperty("DeviceId", deviceId);
        body.addProperty("BindStatus", status);
        return OK;
    }

    /**
     * Binds a camera the camera stand-in has, online, to the user: as its owner when no other user
     * owns it, or shared (owner 0) when someone owns it; the shared camera keeps the owner's name.
     */
    private int bind(JsonObject b) {
        String user = str(b, "UserName"), deviceId = str(b, "DeviceId");
        Camera c = Camera.get(deviceId);
        if (!accounts.containsKey(user)) return USER_NOT_EXIST;
        if (c == null || !c.isOnline()) return DEVICE_NOT_EXIST;
        if (isBound(user, deviceId)) return ALREADY_BOUND_TO_YOU;
        String owner = ownerOf(deviceId);
        boolean asOwner = Camera.num(b, "DeviceOwner") == 1;
        if (asOwner && owner != null) return BOUND_TO_ANOTHER;
        if (!asOwner && owner == null) return DEVICE_NOT_EXIST;
        String name = str(b, "DeviceName");
        if (empty(name)) name = asOwner ? deviceId : bindings.get(owner).get(deviceId).name;
        bindDevice(user, deviceId, name, asOwner, Camera.num(b, "DeviceType"));
        return OK;
    }

    /** The UPS service offers this firmware version to the camera. */
    public synchronized void offerFirmware(String deviceId, String version) {
        firmware.put(deviceId, version);
    }

    synchronized String offeredFirmware(String deviceId) {
        return firmware.get(deviceId);
    }

    /** Whether a firmware newer than the camera's is offered, and where the camera fetches it (UPS, server type 5). */
    private int newerFirmware(JsonObject b, JsonObject body) {
        String deviceId = str(b, "DeviceId"), offered = firmware.get(deviceId);
        Camera c = Camera.get(deviceId);
        if (c == null) return DEVICE_NOT_EXIST;
        body.addProperty("DeviceId", deviceId);
        body.addProperty("HasNewer", offered != null && !offered.equals(c.firmware()) ? 1 : 0);
        body.addProperty("NewVersion", offered != null ? offered : c.firmware());
        body.addProperty("UpsIp", HOST);
        body.addProperty("UpsPort", SERVERS[2][1]);
        return OK;
    }

    /** The session's user renames a camera bound to them. */
    private int rename(JsonObject b) {
        Session s = sessionsById.get(str(b, "SessionId"));
        if (s == null) return SESSION_EXPIRED;
        String deviceId = str(b, "DeviceId"), name = str(b, "DeviceName");
        if (!isBound(s.user, deviceId) || empty(name)) return FAILED;
        Binding old = bindings.get(s.user).get(deviceId);
        bindings.get(s.user).put(deviceId, new Binding(name, old.owner, old.type));
        return OK;
    }

    /** The user lets the camera go; when the owner does, the users it was shared with lose it too. */
    private int unbind(JsonObject b) {
        String user = str(b, "UserName"), deviceId = str(b, "DeviceId");
        if (!isBound(user, deviceId)) return DEVICE_NOT_EXIST;
        if (user.equals(ownerOf(deviceId))) return forceUnbind(b);
        bindings.get(user).remove(deviceId);
        return OK;
    }

    private int forceUnbind(JsonObject b) {
        String deviceId = str(b, "DeviceId");
        if (Camera.get(deviceId) == null) return DEVICE_NOT_EXIST;
        for (Map<String, Binding> bound : bindings.values()) bound.remove(deviceId);
        return OK;
    }

    synchronized String ownerOf(String deviceId) {
        for (Map.Entry<String, Map<String, Binding>> e : bindings.entrySet()) {
            Binding bound = e.getValue().get(deviceId);
            if (bound != null && bound.owner) return e.getKey();
        }
        return null;
    }

    /** Each bound camera's push switch for this user's phone (on unless the phone turned it off). */
    private int pushState(JsonObject b, JsonObject body) {
        String user = str(b, "UserName");
        if (empty(user) || !accounts.containsKey(user)) return USER_NOT_EXIST;
        Map<String, Boolean> flags = pushFlags.getOrDefault(user + "\n" + str(b, "UUID"), Collections.<String, Boolean>emptyMap());
        JsonArray list = new JsonArray();
        Map<String, Binding> bound = bindings.get(user);
        for (String deviceId : bound == null ? Collections.<String>emptySet() : bound.keySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("DeviceId", deviceId);
            d.addProperty("PushFlag", flags.getOrDefault(deviceId, true) ? 1 : 0);
            list.add(d);
        }
        body.addProperty("UserName", user);
        body.addProperty("UUID", str(b, "UUID"));
        body.addProperty("AppId", str(b, "AppId"));
        body.add("DeviceList", list);
        return OK;
    }

    private int setPushState(JsonObject b) {
        String user = str(b, "UserName");
        if (empty(user) || !accounts.containsKey(user) || !b.has("DeviceList")) return FAILED;
        Map<String, Boolean> flags = pushFlags.computeIfAbsent(user + "\n" + str(b, "UUID"), k -> new HashMap<>());
        for (JsonElement e : b.getAsJsonArray("DeviceList")) {
            JsonObject d = e.getAsJsonObject();
            if (!isBound(user, str(d, "DeviceId"))) return FAILED;
            flags.put(str(d, "DeviceId"), Camera.num(d, "PushFlag") == 1);
        }
        return OK;
    }

    /** The camera's push switch for the user's phone, turned on or off on the platform. */
    public synchronized void setPushOn(String user, String phoneId, String deviceId, boolean on) {
        pushFlags.computeIfAbsent(user + "\n" + phoneId, k -> new HashMap<>()).put(deviceId, on);
    }

    /** Whether the camera's alarms are pushed to the user's phone (its push switch). */
    public synchronized boolean isPushOn(String user, String phoneId, String deviceId) {
        return pushFlags.getOrDefault(user + "\n" + phoneId, Collections.<String, Boolean>emptyMap()).getOrDefault(deviceId, true);
    }

    /**
     * An alarm of the camera, pushed the way the push service hands it to the app: to the service
     * the app's manifest names for push messages, with the data field "Body" = {"Type": T, T: {devid,
     * type, msg (picture address), time}}, on the main thread.
     */
    public void pushAlarm(String deviceId, int alarmType, String picUrl, String time) throws Exception {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("devid", deviceId);
        alarm.addProperty("type", alarmType);
        alarm.addProperty("msg", picUrl);
        alarm.addProperty("time", time);
        JsonObject body = new JsonObject();
        body.addProperty("Type", "DevAlarm");
        body.add("DevAlarm", alarm);
        Map<String, String> data = new HashMap<>();
        data.put("Body", body.toString());
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo found = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(
                Class.forName(found.serviceInfo.name).asSubclass(Service.class)).create().get();
        // This stub calls onMessageReceived directly on the caller's thread and creates the
        // service without starting it through an intent. Firebase instead hands the message to the
        // service's own worker thread.
        service.onMessageReceived(new RemoteMessage(HOST, data));
    }

    private int deviceList(JsonObject b, JsonObject body) {
        Session s = sessionsById.get(str(b, "SessionId"));
        if (s == null) return SESSION_EXPIRED;
        Account a = accounts.get(s.user);
        JsonArray list = new JsonArray();
        Map<String, Binding> bound = bindings.get(s.user);
        for (Map.Entry<String, Binding> e : bound == null ? Collections.<Map.Entry<String, Binding>>emptySet() : bound.entrySet()) {
            Camera c = Camera.get(e.getKey());
            JsonObject d = new JsonObject();
            d.addProperty("DeviceId", e.getKey());
            d.addProperty("DeviceName", e.getValue().name);
            d.addProperty("DeviceOwner", e.getValue().owner ? 1 : 0);
            d.addProperty("DeviceType", e.getValue().type);
            d.addProperty("Status", c != null && c.isOnline() ? 1 : 0);
            d.addProperty("AreaId", a != null ? a.areaId : "1");
            d.addProperty("StreamUser", c != null ? c.streamUser() : "");
            d.addProperty("StreamPassword", c != null ? c.streamPassword() : "");
            d.addProperty("DeviceSfwVer", c != null ? c.firmware() : "");
            d.addProperty("DeviceHdwVer", c != null ? c.hardware() : "");
            d.addProperty("DeviceCap", c != null ? c.capabilityMask() : "0");
            list.add(d);
        }
        body.addProperty("SessionId", s.id);
        body.add("DeviceList", list);
        return OK;
    }

    /**
     * A device command for the camera Body.DeviceId, from a live session of a user it is bound to
     * (else SESSION_EXPIRED or FAILED); answered as BypassParamResponse with the camera's answers.
     */
    private List<String> bypass(JsonObject b) {
        String deviceId = str(b, "DeviceId"), sessionId = str(b, "SessionId");
        JsonObject param = b.has("DeviceParam") && b.get("DeviceParam").isJsonObject() ? b.getAsJsonObject("DeviceParam") : new JsonObject();
        int cmd = Camera.num(param, "CMDType");
        Session s = sessionId == null ? null : sessionsById.get(sessionId);
        Camera c = Camera.get(deviceId);
        List<JsonObject> answers;
        if (s == null) answers = Collections.singletonList(Camera.answer(cmd, SESSION_EXPIRED, null));
        else if (c == null || !isBound(s.user, deviceId)) answers = Collections.singletonList(Camera.answer(cmd, FAILED, null));
        else answers = c.command(param);
        List<String> out = new ArrayList<>();
        for (JsonObject a : answers) {
            JsonObject body = new JsonObject();
            body.addProperty("SessionId", sessionId);
            body.addProperty("DeviceId", deviceId);
            body.add("DeviceParam", a.get("DeviceParam"));
            out.add(reply("BypassParamResponse", a.get("ResultCode").getAsInt(), body));
        }
        return out;
    }

    synchronized String answerHeartBeat(String json) {
        String idEx = null, id = null;
        try {
            JsonObject b = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("Body");
            idEx = str(b, "SessionIdEx");
            id = str(b, "SessionId");
        } catch (RuntimeException ignored) {
            // an unreadable heartbeat names no session
        }
        Session s = idEx == null ? null : sessionsByIdEx.get(idEx);
        JsonObject body = new JsonObject();
        body.addProperty("SessionId", s != null ? s.id : id);
        body.addProperty("CGSATime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        return reply("AppHeartResponse", s != null ? OK : SESSION_EXPIRED, body);
    }


    /** By user name, else by the email address or phone number given at register. */
    private Account find(String nameOrAddress) {
        if (empty(nameOrAddress)) return null;
        Account a = accounts.get(nameOrAddress);
        if (a != null) return a;
        for (Account x : accounts.values()) {
            if (nameOrAddress.equals(x.email) || nameOrAddress.equals(x.phone)) return x;
        }
        return null;
    }

    /** The address among candidates whose valid verify code equals code, or null. */
    private String codeAddress(String code, String... candidates) {
        if (empty(code)) return null;
        for (String c : candidates) {
            if (!empty(c) && code.equals(verifyCodes.get(c))) return c;
        }
        return null;
    }

    /** A password sent plain or encoded matches a password stored plain or encoded. */
    private static boolean matches(String sent, String stored) {
        return sent != null && stored != null
                && (sent.equals(stored) || sent.equals(encode(stored)) || encode(sent).equals(stored));
    }

    private static JsonObject versionBody(String pkg, String appName, int number, String name, String des, String url) {
        JsonObject v = new JsonObject();
        v.addProperty("PackageUrl", url);
        v.addProperty("AppName", appName);
        v.addProperty("VersionName", name);
        v.addProperty("UpdateDes", des);
        v.addProperty("PackageName", pkg);
        v.addProperty("VersionNumber", number);
        return v;
    }

    private static String reply(String type, int code, JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("MessageType", type);
        o.addProperty("ResultCode", code);
        o.add("Body", body);
        return o.toString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String randomId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
