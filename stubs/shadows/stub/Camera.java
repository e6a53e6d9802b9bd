// Stands in for the IP cameras themselves: each is known by its device id, has a stream user and
// password, is online or offline, keeps every parameter as last set, holds its device info, SD card,
// Wi-Fi, sensors and TF-card files, and makes the frames of its live stream (an NVR's streams 4-7
// show channels 0-3's pictures). The native device SDK stand-in (ShadowDevSession) and the
// platform's bypass relay (CloudPlatform) both talk to it.
//
// Bypass commands (DeviceParam.CMDType N; the answer carries N+1, except 959 and 4097, which the
// app maps under their own number). Each get answers with the fields of the response class that
// app.device.config.DevResultParser's result for it reads:
//   set (its Param fields are stored, ResultCode 0) -> the get that answers them
//   788 SetDevRecordDuration -> 790 {un_duration}   804 SetMotionDetect -> 806 (804's fields)
//   950 SetDevRing -> 952 {alarm_ring_no, alarm_ring_play_flag}   991 SetPirDetect -> 993 {un_switch, un_sensitivity}
//   995 ResetDevTime -> 997 (995's fields, AppTimeSec = the camera clock)   999 SetDevTemp -> 1001 (+curr_temperature_value)
//   1007 SetAudioDetect -> 1009 {un_switch, un_sensitivity}
//   1018 SetLightTimeInfo -> 1020 {un_on_hour, un_on_min, un_off_hour, un_off_min, un_wday_switch}
//   1542 SetDevNightSwitch -> 1544 {un_auto, un_day_night}   1536 SetDevSwitch -> 1556 {device_switch}
//   965 SetStreamPsw {passwd}, 818 ModifyStreamPsw {oldpasswd, newpasswd} -> 967 {passwd}
//   834 SetDevWifiInfo {a_SSID,...} -> 1554 GetDevWifiListResponse, 816 GetDevInfoResponse (a_SSID)
//   983, 1538, 1540, 880 (record, mic, LED switches, video mode) -> 969 GetDevParamInfoResponse
//   2052 SetHumidity -> 2054, 2056 SetDevWbgt -> 2058, 2060 SetTempHumWbgt -> 2062 GetTempHumWbgtResponse
//   800, 1003, 1552, 2114, 4097 (quality, light, Hz, bitrate, PTZ) are kept; 2114 -> 2116.
//   960 GetDevCapabilityResponse, 985 GetDevSdInfoResponse, 987 format SD card, 2048 {battery_level},
//   2050 {netlink_signal}, 4100 {camera_status} (0 can work), 957/959 ring start/stop,
//   1104 SetUpdate -> {result} 0, 125 .. 200 (100 + percent), 4 (done) to the firmware the platform
//   offers (3 when none), 1106 CancelUpdate {result}.
//   Files: 971 {page_data:[{time:yyyy-MM-dd,count,duration}]}, 973 GetFileForDayResponse
//   {page_total_num, page_data:[{date:yyyy-MM-dd-HH-mm-ss,name,type,duration}], direction},
//   981 delete {file_name_list:[{a_file_name}]}, 1920/1922 all recordings/alarms between start_time and
//   end_time (epoch seconds): batches {TagCode, total_num, list:[{start_time,end_time,alarm_type}]},
//   then one with an empty list; 1924/1926 the same from ReferenceTime on in one answer; 1928 {oldest_time}.
//   File types: 0 recording, 1 picture, 2 and up alarm recording of that alarm type.
//   An empty file list answers ResultCode 2 (end of list); an unknown CMDType answers -1.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Camera {

    public static final int OK = 0;
    /** Wrong stream user or password (connect, ModifyStreamPsw); also any failed or unknown command. */
    public static final int WRONG_PASSWORD = -1, FAILED = -1;
    public static final int UNKNOWN_DEVICE = -2, OFFLINE = -3, NOT_CONNECTED = -4, NO_CHANNEL = -5;
    public static final int END_OF_LIST = 2;

    /** Frame header: eight little-endian int32 (sequence, frame type, codec, frame rate, timestamp
     *  in camera seconds, width, height, payload length), then an I420 picture of width x height. */
    public static final int HEADER = 32, FRAME_HEADER = 50, FRAME_KEY = 12, CODEC = 0x0b;
    private static final int PAGE = 20;

    /** Settings by the set command that writes them, with a new camera's values. */
    private static final String DEFAULTS = "{788:{un_duration:10},800:{quality:1},"
            + "804:{c_switch:0,c_sensitivity:1,un_mode:0,un_submode:0,un_enable:0},880:{mode:0},"
            + "950:{alarm_ring_no:0,alarm_ring_play_flag:0},983:{manual_record_switch:0},991:{un_switch:0,un_sensitivity:1},"
            + "995:{un_NtpOpen:1,un_EuroTime:0,un_NtpRefTime:0,un_TimeZone:0,a_NtpServer:'pool.ntp.org',un_ntp_port:123},"
            + "999:{alarm_enale:0,temperature_type:0,max_alarm_value:35.0,min_alarm_value:5.0},1003:{un_light_switch:0},"
            + "1007:{un_switch:0,un_sensitivity:1},1018:{un_on_hour:18,un_on_min:0,un_off_hour:6,un_off_min:0,un_wday_switch:127},"
            + "1536:{device_switch:1},1538:{device_mic_switch:1},1540:{device_led_switch:1},1542:{un_auto:1,un_day_night:0},"
            + "1552:{Hz:50},2052:{alarm_enale:0,humidity_type:0,max_alarm_value:80.0,min_alarm_value:20.0},"
            + "2056:{alarm_enale:0,max_alarm_value:32.0,min_alarm_value:0.0},2114:{stream0BitrateLevel:0},4097:{control:0}}";
    /** get command -> the set command whose settings it answers. */
    private static final int[] ECHO = {790, 788, 806, 804, 952, 950, 993, 991, 997, 995, 1001, 999, 1009, 1007,
            1020, 1018, 1544, 1542, 2054, 2052, 2058, 2056, 2116, 2114};
    /** GetDevParamInfoResponse field = set command . field (969). */
    private static final String PARAM_INFO = "device_switch=1536.device_switch un_manual_record_switch=983.manual_record_switch "
            + "motion_detect_switch=804.c_switch motion_detect_sensitivity=804.c_sensitivity pir_detect_switch=991.un_switch "
            + "pir_detect_sensitivity=991.un_sensitivity audio_alarm_switch=1007.un_switch audio_alarm_sensitivity=1007.un_sensitivity "
            + "device_led_switch=1540.device_led_switch device_mic_switch=1538.device_mic_switch mode=880.mode";
    private static final String[] CAPS = ("c_iot_sensor_flag c_device_type c_sd_flag c_battery_flag c_battery_level_flag align1 "
            + "un_resolution_0_flag un_resolution_1_flag un_resolution_2_flag c_audio_alarm_detection_flag c_mic_flag "
            + "c_camera_mic_sw_flag c_pir_flag c_record_duration_flag c_timezone_flag c_motion_detection_flag c_light_flag "
            + "c_smart_connect_flag c_netlink_signal_flag c_ptz_flag c_led_sw_flag c_wake_on_lan_flag c_camera_sw_flag "
            + "c_speaker_flag c_cloud_storage_flag c_stream_authentication_flag ethernet_flag c_avs_cry_flag "
            + "c_pir_distance_flag c_doorbell_ring c_doorbell_led c_Alexa_Skills_Kit_flag c_sound_light_shock_flag "
            + "c_temperature_flag c_humidity_flag c_wbgt_flag c_encrypted_ic_flag c_Alexa_Voice_Service_flag").split(" ");
    private static final List<String> ON_BY_DEFAULT = Arrays.asList("c_device_type", "c_sd_flag", "un_resolution_0_flag",
            "c_audio_alarm_detection_flag", "c_mic_flag", "c_camera_mic_sw_flag", "c_record_duration_flag", "c_timezone_flag",
            "c_motion_detection_flag", "c_netlink_signal_flag", "c_led_sw_flag", "c_camera_sw_flag", "c_speaker_flag");

    private static final Map<String, Camera> CAMERAS = new LinkedHashMap<>();

    private static final class RecFile {
        final String name;
        final long start;
        final int seconds, type, channel;
        RecFile(String name, long start, int seconds, int type, int channel) {
            this.name = name; this.start = start; this.seconds = seconds; this.type = type; this.channel = channel;
        }
    }

    public final String id;
    private String streamUser, streamPassword, name, model = "IPC-64", firmware = "1.0.0.0", hardware = "1.0.0.0", ssid = "";
    private volatile boolean online = true;
    /** The camera's address on the phone's LAN (cabled, or its own hotspot in AP mode), or null. */
    private String lanIp;
    private boolean waiting;
    /** Playing its ring (957 starts it, 959 stops it). */
    private boolean ringing;
    private int channels = 1, width = 64, height = 48, frameRate = 10;
    private int sdStatus = 1, battery = 3, signal = 3;
    private long sdTotal = 30000, sdFree = 30000;
    private double temperature = 22.5, humidity = 45.0, wbgt = 20.0;
    private long clockOffset;
    private final JsonObject settings = JsonParser.parseString(DEFAULTS).getAsJsonObject();
    private final JsonObject last = new JsonObject();
    private final JsonObject caps = new JsonObject();
    private final JsonArray networks = new JsonArray();
    private final List<RecFile> files = new ArrayList<>();

    private Camera(String id, String streamUser, String streamPassword) {
        this.id = id;
        this.streamUser = streamUser;
        this.streamPassword = streamPassword;
        this.name = id;
        for (String c : CAPS) caps.addProperty(c, ON_BY_DEFAULT.contains(c) ? 1 : 0);
    }

    /** A new camera, online, one channel, 64x48 video; it replaces any camera with this id. */
    public static synchronized Camera add(String deviceId, String streamUser, String streamPassword) {
        Camera c = new Camera(deviceId, streamUser, streamPassword);
        CAMERAS.put(deviceId, c);
        return c;
    }

    /** The camera with this id, or whose id ends with it (TUTK ids drop a prefix), or null. */
    public static synchronized Camera get(String deviceId) {
        if (deviceId == null || deviceId.isEmpty()) return null;
        Camera c = CAMERAS.get(deviceId);
        if (c != null) return c;
        for (Camera x : CAMERAS.values()) {
            if (x.id.endsWith(deviceId) || deviceId.endsWith(x.id)) return x;
        }
        return null;
    }

    static synchronized void clear() {
        CAMERAS.clear();
    }

    // ---- state a test sets ----
    /** Going on or off line, the camera is seen by the platform, which notifies the phones of users it is bound to. */
    public Camera setOnline(boolean online) {
        boolean changed = this.online != online;
        this.online = online;
        if (changed) CloudPlatform.get().deviceStatusChanged(id);
        return this;
    }
    public synchronized Camera setChannels(int channels) { this.channels = channels; return this; }
    public synchronized Camera setVideo(int width, int height, int frameRate) {
        this.width = width; this.height = height; this.frameRate = frameRate; return this;
    }
    public synchronized Camera setInfo(String name, String model, String firmware, String hardware) {
        this.name = name; this.model = model; this.firmware = firmware; this.hardware = hardware; return this;
    }
    /** status 0 no card, 1 normal, 4 card error, 5 formatting; sizes in MB. */
    public synchronized Camera setSdCard(int status, long totalMb, long freeMb) {
        sdStatus = status; sdTotal = totalMb; sdFree = freeMb; return this;
    }
    /** The network the camera is on. */
    public synchronized Camera setWifi(String ssid) { this.ssid = ssid; return this; }
    /** A network the camera sees, with its signal level. */
    public synchronized Camera addNetwork(String ssid, int signalLevel) {
        JsonObject n = new JsonObject();
        n.addProperty("un_signal_level", signalLevel);
        n.addProperty("a_SSID", ssid);
        networks.add(n);
        return this;
    }
    public synchronized Camera setSensors(double temperature, double humidity, double wbgt) {
        this.temperature = temperature; this.humidity = humidity; this.wbgt = wbgt; return this;
    }
    public synchronized Camera setBattery(int level) { battery = level; return this; }
    public synchronized Camera setSignal(int level) { signal = level; return this; }
    /** One GetDevCapabilityResponse flag, e.g. c_ptz_flag. */
    public synchronized Camera setCapability(String flag, int value) { caps.addProperty(flag, value); return this; }
    /** A TF-card file; a null name makes one of the form yyyyMMddHHmmss_ab_DDD.mp4 (25 characters). */
    public synchronized Camera addFile(String fileName, long startSec, int seconds, int type) {
        return addFile(fileName, startSec, seconds, type, 1);
    }

    /** A recording of an NVR's channel (from 1). */
    public synchronized Camera addFile(String fileName, long startSec, int seconds, int type, int channel) {
        String n = fileName != null ? fileName : fmt("yyyyMMddHHmmss", startSec) + "_" + (type == 1 ? 'b' : 'a')
                + (char) ('a' + Math.min(type, 25)) + String.format(Locale.ROOT, "_%03d.mp4", seconds % 1000);
        files.add(new RecFile(n, startSec, seconds, type, channel));
        return this;
    }

    // ---- state a test reads ----
    /**
     * The camera is new and in pairing mode: offline, listening on the loopback "air" (PairingAir)
     * for Wi-Fi details sent by smart config or a pairing tone.
     */
    public synchronized Camera waitToBeAdded() {
        online = false;
        waiting = true;
        PairingAir.listen();
        return this;
    }

    synchronized boolean isWaiting() { return waiting; }

    /** The cameras in pairing mode, in the order added. */
    static synchronized List<Camera> waiting() {
        List<Camera> found = new ArrayList<>();
        for (Camera c : CAMERAS.values()) if (c.waiting) found.add(c);
        return found;
    }

    /** Puts the camera on the phone's LAN at this address, where a LAN search finds it. */
    public synchronized Camera setLan(String ip) { lanIp = ip; return this; }

    /**
     * The Wi-Fi details reached the camera (AP set-up over the LAN, smart config, a QR code or a
     * pairing tone): it joins that network and comes online.
     */
    public synchronized void joinWifi(String ssid, String password) {
        if (ssid == null || ssid.isEmpty() || password == null) return;
        this.ssid = ssid;
        online = true;
        waiting = false;
    }

    /**
     * A camera waiting to be added sees a QR code held up to its lens: a Wi-Fi code
     * (GQR1|W|ssid|password|user, fields URL-encoded, see android.goscam.qrcode.QRCodec) makes it join.
     */
    public void sees(String qrText) throws java.io.UnsupportedEncodingException {
        String[] f = qrText == null ? new String[0] : qrText.split("\\|", -1);
        if (!isWaiting() || f.length != 5 || !"GQR1".equals(f[0]) || !"W".equals(f[1])) return;
        joinWifi(java.net.URLDecoder.decode(f[2], "UTF-8"), java.net.URLDecoder.decode(f[3], "UTF-8"));
    }

    public synchronized String lanIp() { return lanIp; }

    public synchronized boolean isRinging() { return ringing; }

    /** The cameras a LAN search finds, in the order added. */
    static synchronized List<Camera> onLan() {
        List<Camera> found = new ArrayList<>();
        for (Camera c : CAMERAS.values()) if (c.lanIp != null) found.add(c);
        return found;
    }

    public boolean isOnline() { return online; }
    public synchronized int channels() { return channels; }
    public synchronized String streamUser() { return streamUser; }
    public synchronized String streamPassword() { return streamPassword; }
    public synchronized String name() { return name; }
    public synchronized String firmware() { return firmware; }
    public synchronized String hardware() { return hardware; }
    public synchronized String ssid() { return ssid; }
    public synchronized int lightState() { return settings.getAsJsonObject("1003").get("un_light_switch").getAsInt(); }
    /** The value last set for this Param field by any command, or null. */
    public synchronized JsonElement param(String field) { return last.get(field); }
    /** The settings a set command keeps (a copy). */
    public synchronized JsonObject settings(int setCmd) {
        JsonObject g = settings.getAsJsonObject(String.valueOf(setCmd));
        return g == null ? new JsonObject() : g.deepCopy();
    }
    /** A card file's bytes, null when the card lacks it: a recording's frames, one a second. */
    synchronized byte[] fileBytes(String fileName) {
        for (RecFile f : files) {
            if (!f.name.equals(fileName)) continue;
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int s = 0; s < Math.max(1, f.seconds); s++) out.write(frame(f.channel - 1, s, s * 1000), 0, HEADER + width * height * 3 / 2);
            return out.toByteArray();
        }
        return null;
    }

    /** Whether a card recording covers this second (epoch seconds). */
    synchronized boolean recordedAt(long sec) {
        for (RecFile f : files) if (sec >= f.start && sec < f.start + f.seconds) return true;
        return false;
    }

    public synchronized boolean hasFile(String fileName) {
        for (RecFile f : files) if (f.name.equals(fileName)) return true;
        return false;
    }
    /** A capability bitmask (bit i = i-th GetDevCapabilityResponse flag), as the device list shows it. */
    synchronized String capabilityMask() {
        long m = 0;
        for (int i = 0; i < CAPS.length; i++) if (caps.get(CAPS[i]).getAsInt() != 0) m |= 1L << i;
        return Long.toString(m);
    }

    synchronized boolean accepts(String user, String password) {
        return streamUser != null && streamUser.equals(user) && streamPassword != null && streamPassword.equals(password);
    }

    /** The length in seconds of the recording with this name, or -1 when there is none. */
    synchronized int fileSeconds(String fileName) {
        for (RecFile f : files) if (f.name.equals(fileName)) return f.seconds;
        return -1;
    }

    /** The talk audio the camera's speaker played, in order. */
    private final List<byte[]> heard = new ArrayList<>();

    synchronized void hear(byte[] audio) { heard.add(audio); }

    public synchronized List<byte[]> heard() { return new ArrayList<>(heard); }

    /** The camera's own on/off switch (1536 device_switch); switched off it sends no picture. */
    public synchronized Camera setSwitchedOn(boolean on) {
        settings.getAsJsonObject("1536").addProperty("device_switch", on ? 1 : 0);
        return this;
    }

    synchronized void setQuality(int value) {
        settings.getAsJsonObject("800").addProperty("quality", value);
        last.addProperty("quality", value);
    }

    public synchronized int quality() { return settings.getAsJsonObject("800").get("quality").getAsInt(); }

    synchronized void setLight(int value) {
        settings.getAsJsonObject("1003").addProperty("un_light_switch", value);
        last.addProperty("un_light_switch", value);
    }

    /** One frame of channel's live stream: the first is a header frame, then key frames; a bar moves.
     *  An NVR's streams 4-7 (its single-channel view) are channels 0-3's cameras, drawn as theirs. */
    synchronized byte[] frame(int channel, int seq) {
        return frame(channel < 8 ? channel % 4 : channel, seq, (int) (now() / 1000));
    }

    /** A frame whose time field is given: a recording's frames carry the milliseconds played. */
    public synchronized byte[] frame(int channel, int seq, int time) {
        int w = width, h = height, ySize = w * h, payload = ySize * 3 / 2;
        ByteBuffer b = ByteBuffer.allocate(HEADER + payload).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(seq).putInt(seq == 0 ? FRAME_HEADER : FRAME_KEY).putInt(CODEC).putInt(frameRate)
                .putInt(time).putInt(w).putInt(h).putInt(payload);
        int bar = (seq * 3) % Math.max(1, w);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                b.put((byte) (x >= bar && x < bar + 6 ? 235 : 16 + (y * 180 / h + channel * 20) % 200));
            }
        }
        for (int i = 0; i < ySize / 4; i++) b.put((byte) (128 + seq % 32));
        for (int i = 0; i < ySize / 4; i++) b.put((byte) (128 - seq % 32));
        return b.array();
    }

    private long now() { return System.currentTimeMillis() + clockOffset; }

    /** The answers to one bypass command: each {"ResultCode":r,"DeviceParam":{"CMDType":..,...}}. */
    synchronized List<JsonObject> command(JsonObject p) {
        int cmd = num(p, "CMDType");
        List<JsonObject> out = new ArrayList<>();
        JsonObject r = new JsonObject();
        int code = OK;
        JsonObject group = settings.getAsJsonObject(String.valueOf(cmd));
        int echo = echoOf(cmd);
        if (!online) {
            code = OFFLINE;
        } else if (group != null) {
            store(p, group);
            if (cmd == 995) {
                group.remove("AppTimeSec");
                clockOffset = num(p, "AppTimeSec") * 1000L - System.currentTimeMillis();
            }
        } else if (echo != 0) {
            copy(settings.getAsJsonObject(String.valueOf(echo)), r);
            if (cmd == 997) r.addProperty("AppTimeSec", now() / 1000);
            if (cmd == 1001) r.addProperty("curr_temperature_value", temperature);
            if (cmd == 2054) r.addProperty("curr_humidity_value", humidity);
            if (cmd == 2058) r.addProperty("curr_wbgt_value", wbgt);
        } else {
            switch (cmd) {
                case 965: store(p, null); streamPassword = str(p, "passwd"); break;
                case 818: store(p, null);
                    if (streamPassword == null || !streamPassword.equals(str(p, "oldpasswd"))) code = WRONG_PASSWORD;
                    else streamPassword = str(p, "newpasswd");
                    break;
                case 967: r.addProperty("passwd", streamPassword); break;
                case 834: store(p, null); ssid = str(p, "a_SSID"); break;
                case 1554: r.addProperty("un_ssid_num", networks.size()); r.add("ssid_info", networks.deepCopy()); break;
                case 2060:
                    mergeInto(p, "temp_info", "999"); mergeInto(p, "hum_info", "2052"); mergeInto(p, "wbgt_info", "2056"); break;
                case 2062:
                    r.add("temp_info", sensor("999", "temperature_type", "curr_temperature_value", temperature));
                    r.add("hum_info", sensor("2052", "humidity_type", "curr_humidity_value", humidity));
                    r.add("wbgt_info", sensor("2056", null, "curr_wbgt_value", wbgt)); break;
                case 816: devInfo(r); break;
                case 960: copy(caps, r); break;
                case 985: sdInfo(r); break;
                case 987: if (sdStatus == 0) code = FAILED; else { files.clear(); sdFree = sdTotal; } break;
                case 1556: r.add("device_switch", settings.getAsJsonObject("1536").get("device_switch")); break;
                case 4100: r.addProperty("camera_status", 0); break;
                case 969:
                    for (String f : PARAM_INFO.split(" ")) {
                        String[] kv = f.split("[=.]");
                        r.add(kv[0], settings.getAsJsonObject(kv[1]).get(kv[2]));
                    }
                    for (String f : new String[]{"voice_operated_switch", "doorbell_led", "doorbell_ring"}) r.addProperty(f, 0);
                    r.addProperty("battery_level", battery); break;
                case 2048: r.addProperty("battery_level", battery); break;
                case 2050: r.addProperty("netlink_signal", signal); break;
                case 957: case 959: ringing = cmd == 957; break;
                case 1104: return update(p);
                case 1106: store(p, null); r.addProperty("result", 0); break;
                case 971: code = month(r); break;
                case 973: code = day(p, r); break;
                case 981: code = delete(p); break;
                case 1920: case 1922: return lists(p, cmd, cmd == 1922);
                case 1924: case 1926: code = refresh(p, r, cmd == 1926); break;
                case 1928: code = oldest(r); break;
                default: code = FAILED;
            }
        }
        out.add(answer(cmd, code, r));
        return out;
    }

    /**
     * SetUpdate: the camera fetches the firmware the platform's UPS offers it and installs it,
     * answering the progress as it goes: 0 (started), 100 + percent, then 4 (done); 3 (check
     * error) when nothing newer is offered.
     */
    private List<JsonObject> update(JsonObject p) {
        store(p, null);
        List<JsonObject> out = new ArrayList<>();
        String offered = CloudPlatform.get().offeredFirmware(id);
        int[] steps = offered == null || offered.equals(firmware) ? new int[]{3} : new int[]{0, 125, 150, 175, 200, 4};
        for (int step : steps) {
            JsonObject r = new JsonObject();
            r.addProperty("result", step);
            out.add(answer(1104, OK, r));
        }
        if (offered != null) firmware = offered;
        return out;
    }

    static JsonObject answer(int cmd, int code, JsonObject r) {
        JsonObject p = new JsonObject();
        p.addProperty("CMDType", cmd == 959 || cmd == 4097 ? cmd : cmd + 1);
        if (r != null) for (Map.Entry<String, JsonElement> e : r.entrySet()) p.add(e.getKey(), e.getValue());
        JsonObject o = new JsonObject();
        o.addProperty("ResultCode", code);
        o.add("DeviceParam", p);
        return o;
    }

    private static int echoOf(int cmd) {
        for (int i = 0; i < ECHO.length; i += 2) if (ECHO[i] == cmd) return ECHO[i + 1];
        return 0;
    }

    /** Keeps the command's own fields in group (if any) and as the last value of each field. */
    private void store(JsonObject p, JsonObject group) {
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            String k = e.getKey();
            if (k.equals("CMDType") || k.equals("channel") || k.equals("subId") || e.getValue().isJsonNull()) continue;
            if (group != null) group.add(k, e.getValue());
            last.add(k, e.getValue());
        }
    }

    private void mergeInto(JsonObject p, String key, String group) {
        if (!p.has(key) || !p.get(key).isJsonObject()) return;
        JsonObject v = p.getAsJsonObject(key).deepCopy();
        for (String cur : new String[]{"curr_temperature_value", "curr_humidity_value", "curr_wbgt_value"}) v.remove(cur);
        store(v, settings.getAsJsonObject(group));
        last.add(key, p.get(key));
    }

    private JsonObject sensor(String group, String typeKey, String currentKey, double current) {
        JsonObject g = settings.getAsJsonObject(group), o = new JsonObject();
        o.add("alarm_enale", g.get("alarm_enale"));
        if (typeKey != null) o.add(typeKey, g.get(typeKey));
        o.addProperty(currentKey, current);
        o.add("max_alarm_value", g.get("max_alarm_value"));
        o.add("min_alarm_value", g.get("min_alarm_value"));
        return o;
    }

    private void devInfo(JsonObject r) {
        r.addProperty("a_id", id);
        r.addProperty("a_type", model);
        r.addProperty("a_gateway_version", firmware);
        r.addProperty("a_software_version", firmware);
        r.addProperty("a_hardware_version", hardware);
        String mac = String.format(Locale.ROOT, "02:00:00:%02x:%02x:%02x", id.hashCode() & 0xff, (id.hashCode() >> 8) & 0xff, (id.hashCode() >> 16) & 0xff);
        r.addProperty("a_line_mac", mac);
        r.addProperty("a_wifi_mac", mac.replace("02:", "06:"));
        r.add("Hz", settings.getAsJsonObject("1552").get("Hz"));
        r.addProperty("a_SSID", ssid);
        sdInfo(r);
        r.addProperty("a_name", name);
    }

    private void sdInfo(JsonObject r) {
        r.addProperty("a_sd_status", sdStatus);
        r.addProperty("a_total_size", sdStatus == 0 ? 0 : sdTotal);
        r.addProperty("a_free_size", sdStatus == 0 ? 0 : sdFree);
        r.addProperty("a_used_size", sdStatus == 0 ? 0 : sdTotal - sdFree);
    }

    /** Files newest first; pictures (type 1) or videos (any other type). */
    private List<RecFile> sorted(boolean pictures) {
        List<RecFile> l = new ArrayList<>();
        for (RecFile f : files) if ((f.type == 1) == pictures) l.add(f);
        l.sort((a, b) -> Long.compare(b.start, a.start));
        return l;
    }

    private int month(JsonObject r) {
        Map<String, long[]> days = new LinkedHashMap<>();
        for (RecFile f : sorted(false)) {
            long[] d = days.computeIfAbsent(fmt("yyyy-MM-dd", f.start), k -> new long[2]);
            d[0]++;
            d[1] += f.seconds;
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, long[]> e : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("time", e.getKey());
            o.addProperty("count", e.getValue()[0]);
            o.addProperty("duration", e.getValue()[1]);
            a.add(o);
        }
        r.addProperty("page_data", a.toString());
        return a.size() == 0 ? END_OF_LIST : OK;
    }

    /** page_num 0: the newest page; otherwise the page next to the file named by filename, newer
     *  (direction 0) or older (direction 1). a_day, when it is a date, limits the files to that day. */
    private int day(JsonObject p, JsonObject r) {
        String day = String.valueOf(str(p, "a_day")).replaceAll("[^0-9]", "");
        List<RecFile> l = sorted(num(p, "file_type") == 1);
        if (day.length() == 8) l.removeIf(f -> !fmt("yyyyMMdd", f.start).equals(day));
        int total = l.size(), direction = num(p, "direction"), from = 0, to = Math.min(PAGE, total);
        for (int i = 0; num(p, "page_num") != 0 && i < total; i++) {
            if (l.get(i).name.equals(str(p, "filename"))) {
                from = direction == 0 ? Math.max(0, i - PAGE) : i + 1;
                to = direction == 0 ? i : Math.min(total, i + 1 + PAGE);
            }
        }
        JsonArray a = new JsonArray();
        for (RecFile f : l.subList(from, Math.max(from, to))) {
            JsonObject o = new JsonObject();
            o.addProperty("date", fmt("yyyy-MM-dd-HH-mm-ss", f.start));
            o.addProperty("name", f.name);
            o.addProperty("type", f.type);
            o.addProperty("duration", f.seconds);
            a.add(o);
        }
        r.addProperty("page_total_num", (total + PAGE - 1) / PAGE);
        r.addProperty("page_data", a.toString());
        r.addProperty("direction", direction);
        return a.size() == 0 ? END_OF_LIST : OK;
    }

    private int delete(JsonObject p) {
        int before = files.size();
        if (p.has("file_name_list") && p.get("file_name_list").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("file_name_list")) {
                String n = e.isJsonObject() ? str(e.getAsJsonObject(), "a_file_name") : null;
                files.removeIf(f -> f.name.equals(n));
            }
        }
        return files.size() < before ? OK : FAILED;
    }

    /** Recordings (or alarm recordings) that overlap [from, to], oldest first. */
    private JsonArray events(boolean alarms, long from, long to) {
        List<RecFile> l = sorted(false);
        JsonArray a = new JsonArray();
        for (int i = l.size() - 1; i >= 0; i--) {
            RecFile f = l.get(i);
            if ((f.type >= 2) != alarms || f.start + f.seconds < from || f.start > to) continue;
            JsonObject o = new JsonObject();
            o.addProperty("start_time", f.start);
            o.addProperty("end_time", f.start + f.seconds);
            o.addProperty("alarm_type", f.type);
            a.add(o);
        }
        return a;
    }

    private List<JsonObject> lists(JsonObject p, int cmd, boolean alarms) {
        JsonArray all = events(alarms, seconds(str(p, "start_time"), 0), seconds(str(p, "end_time"), Long.MAX_VALUE));
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; ; i += PAGE) {
            JsonArray batch = new JsonArray();
            for (int j = i; j < Math.min(all.size(), i + PAGE); j++) batch.add(all.get(j));
            JsonObject r = new JsonObject();
            r.addProperty("TagCode", num(p, "TagCode"));
            r.addProperty("total_num", all.size());
            r.add("list", batch);
            out.add(answer(cmd, OK, r));
            if (batch.size() == 0) return out;
        }
    }

    private int refresh(JsonObject p, JsonObject r, boolean alarms) {
        JsonArray a = events(alarms, seconds(str(p, "ReferenceTime"), 0), Long.MAX_VALUE);
        r.addProperty("total_num", a.size());
        r.add("list", a);
        return OK;
    }

    private int oldest(JsonObject r) {
        List<RecFile> l = sorted(false);
        if (l.isEmpty()) return END_OF_LIST;
        r.addProperty("oldest_time", String.valueOf(l.get(l.size() - 1).start));
        return OK;
    }

    private static long seconds(String s, long otherwise) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /**
     * The NVR's recordings of channel that start between from and to (epoch seconds), of record type
     * 255 (all), 1 (recordings) or 3 (alarm recordings), as GetNvrRecFileResult reads them.
     */
    synchronized JsonObject nvrRecordings(int channel, int type, long from, long to) {
        JsonArray list = new JsonArray();
        for (RecFile f : files) {
            boolean typeMatches = type == 255 || (type == 1 ? f.type == 0 : f.type >= 2);
            if (f.channel != channel || !typeMatches || f.start < from || f.start > to) continue;
            JsonObject o = new JsonObject();
            o.addProperty("channel", channel);
            o.addProperty("recordType", f.type);
            o.addProperty("fileName", f.name);
            o.addProperty("length", f.seconds * 1000);
            o.add("startTime", nvrTime(f.start));
            o.add("endTime", nvrTime(f.start + f.seconds));
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("size", list.size());
        r.addProperty("length", list.size());
        r.add("files", list);
        return r;
    }

    private static JsonObject nvrTime(long sec) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(sec * 1000);
        JsonObject t = new JsonObject();
        t.addProperty("m_year", c.get(java.util.Calendar.YEAR));
        t.addProperty("m_month", c.get(java.util.Calendar.MONTH) + 1);
        t.addProperty("m_day", c.get(java.util.Calendar.DAY_OF_MONTH));
        t.addProperty("m_hour", c.get(java.util.Calendar.HOUR_OF_DAY));
        t.addProperty("m_minute", c.get(java.util.Calendar.MINUTE));
        t.addProperty("m_second", c.get(java.util.Calendar.SECOND));
        return t;
    }

    private static String fmt(String pattern, long sec) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(sec * 1000));
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue().deepCopy());
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e != null && e.isJsonPrimitive() ? e.getAsInt() : 0;
        } catch (RuntimeException x) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }
}
