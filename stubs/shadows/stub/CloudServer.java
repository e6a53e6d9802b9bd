// Stands in for the cloud-storage HTTP server behind CommandModule: a small server on 127.0.0.1
// that keeps each camera's cloud services and answers from them. The requests are not documented
// in the tree, so they are kept as plain as the app's result parsers allow: POST /{PlatCmd name}
// with form fields (token, userName, deviceId, ...), answered {"code": c, "data": ...}; code 0 is
// success, 1204 a camera with no service, 1200 a camera whose services have all expired (the codes
// the app's cloud playback tells apart). A command it does not keep answers 404.
//   getCloudSetMenuInfo {deviceId} -> data: the camera's services, oldest first:
//     [{deviceId, status ("1" in use, "0" expired), dateLife (days kept), startTime,
//       preinvalidTime, dataExpiredTime (epoch seconds)}]
//   getCloudstoreService {deviceId} -> code 0, data: the same services (an empty list for none)
//   getPlan -> code "0", data: the plans [{planId, price, originalPrice, dataLife, serviceLife}]
//   freePlan {deviceId} -> code "0", data: the free plan (price "0") while the camera never had a trial
//   createOrder {deviceId, planId, count, totalPrice} -> code "0", data {orderNo}: an unpaid order
//   freeOrderCreate {planId, deviceId} -> the same for the free plan, once per camera (else code "1")
//   paymentFree {orderNo} -> a free order is paid and its service starts (code "1" for any other order)
//   getPaypalToken {orderNo} -> code "0", data: a client token for the order
//   createWeixinOrder {orderNo, version} -> code "0", data: WeChat's pay request for the order
//   getAliOrderInfo {orderNo} -> code "0", data {signParam}: Alipay's order string
//   queryOrder {orderNo} -> code "0", data {status}: "1" paid, "0" not (only a test's own call pays)
//   getCloudCurrentService {deviceId} -> code 0, data: the service in use (none: no data)
//   getAllDevicesSetMenuInfo -> code 0, data: every camera's services
//   transferCloudService {deviceId, targetDeviceId} -> code 0: the services move to the target camera
//   getCloudOssInfo {deviceId} -> code 0, data {key, secret, token, endPoint (this server), durationSeconds}
//   getAllCloudAlarmVideoList, getCloudAlarmVideoListByTime {deviceId, startTime, endTime} -> code 0,
//     data: the alarm recordings the camera uploaded in that time [{startTime, endTime, alarmType}]
//   getCloudStreamUrlList {deviceId, playType, startTime, endTime or count} -> code 0, data: the
//     recordings' 6-second pieces from startTime on [{bucket, key, startTime, endTime}]
//   GET /{bucket}/{key} (the storage side, as the OSS SDK signs it) -> a piece: the camera stand-in's
//     frames of those seconds, one a second (Camera.frame)
// CommandModule.serverUrl is pointed at it by the Launcher, so no run reaches the fixed address.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class CloudServer {
    private static CloudServer instance;
    private final HttpServer server;
    /** Each camera's services, oldest first. */
    private final Map<String, List<JsonObject>> services = new HashMap<>();
    private final List<JsonObject> plans = new ArrayList<>();
    /** Orders by number: deviceId, planId, paid. */
    private final Map<String, JsonObject> orders = new java.util.LinkedHashMap<>();
    private final java.util.Set<String> trials = new java.util.HashSet<>();
    /** Each camera's uploaded alarm recordings: start, end (epoch seconds), alarm type. */
    private final Map<String, List<long[]>> recordings = new HashMap<>();
    private static final int PIECE = 6;
    private final List<String> asked = new ArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger served = new java.util.concurrent.atomic.AtomicInteger();

    /** How many recording pieces the storage side has handed out. */
    public int piecesServed() {
        return served.get();
    }

    private CloudServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static synchronized CloudServer get() throws IOException {
        if (instance == null) instance = new CloudServer();
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Forgets every service. */
    public synchronized void reset() {
        services.clear();
        plans.clear();
        orders.clear();
        trials.clear();
        recordings.clear();
        served.set(0);
        asked.clear();
    }

    /** An alarm recording the camera uploaded. */
    public synchronized CloudServer addRecording(String deviceId, long startSec, int seconds, int alarmType) {
        recordings.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(new long[]{startSec, startSec + seconds, alarmType});
        return this;
    }

    /** Pays an order: only a test's own call does this; the billing stand-ins never pay. */
    public synchronized void pay(String orderNo) {
        JsonObject o = orders.get(orderNo);
        if (o.get("paid").getAsBoolean()) return;
        o.addProperty("paid", true);
        for (JsonObject p : plans) {
            if (p.get("planId").getAsString().equals(o.get("planId").getAsString())) {
                addService(o.get("deviceId").getAsString(), p.get("dataLife").getAsInt(), System.currentTimeMillis() / 1000, p.get("serviceLife").getAsInt());
            }
        }
    }

    /** How many services the camera has had. */
    public synchronized int servicesOf(String deviceId) {
        return services.getOrDefault(deviceId, new ArrayList<>()).size();
    }

    /** The numbers of the orders made for the camera, oldest first. */
    public synchronized List<String> orders(String deviceId) {
        List<String> l = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : orders.entrySet()) {
            if (e.getValue().get("deviceId").getAsString().equals(deviceId)) l.add(e.getKey());
        }
        return l;
    }

    private String order(String deviceId, String planId) {
        String orderNo = String.valueOf(100001 + orders.size());
        JsonObject o = new JsonObject();
        o.addProperty("deviceId", deviceId);
        o.addProperty("planId", planId);
        o.addProperty("paid", false);
        orders.put(orderNo, o);
        return orderNo;
    }

    private static JsonObject orderNo(String orderNo) {
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", orderNo);
        return d;
    }

    /** A plan on sale: its price, the days recordings are kept and the days the service lasts. */
    public synchronized CloudServer addPlan(String planId, String price, int dataLife, int serviceLife) {
        JsonObject p = new JsonObject();
        p.addProperty("planId", planId);
        p.addProperty("price", price);
        p.addProperty("originalPrice", price);
        p.addProperty("dataLife", String.valueOf(dataLife));
        p.addProperty("serviceLife", String.valueOf(serviceLife));
        plans.add(p);
        return this;
    }

    /** A service of the camera that keeps recordings dateLife days, from startSec for the given days. */
    public synchronized CloudServer addService(String deviceId, int dateLife, long startSec, int days) {
        long end = startSec + days * 86400L;
        JsonObject s = new JsonObject();
        s.addProperty("deviceId", deviceId);
        s.addProperty("status", end > System.currentTimeMillis() / 1000 ? "1" : "0");
        s.addProperty("dateLife", dateLife);
        s.addProperty("startTime", String.valueOf(startSec));
        s.addProperty("preinvalidTime", String.valueOf(end));
        s.addProperty("dataExpiredTime", String.valueOf(end + dateLife * 86400L));
        services.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(s);
        return this;
    }

    /** The commands asked, in order. */
    public synchronized List<String> asked() {
        return new ArrayList<>(asked);
    }

    private synchronized JsonObject answer(String command, Map<String, String> form) {
        asked.add(command);
        JsonObject r = new JsonObject();
        String deviceId = form.get("deviceId"), orderNo = form.get("orderNo");
        List<JsonObject> list = services.getOrDefault(deviceId, new ArrayList<>());
        if ("getCloudstoreService".equals(command) || "getPlan".equals(command)) {
            r.addProperty("code", 0);
            JsonArray data = new JsonArray();
            for (JsonObject item : "getPlan".equals(command) ? plans : list) data.add(item);
            r.add("data", data);
            return r;
        }
        JsonObject order = orderNo == null ? null : orders.get(orderNo);
        r.addProperty("code", "0");
        switch (command) {
            case "freePlan":
                for (JsonObject p : plans) {
                    if ("0".equals(p.get("price").getAsString()) && !trials.contains(deviceId)) r.add("data", p);
                }
                return r;
            case "createOrder":
                r.add("data", orderNo(order(deviceId, form.get("planId"))));
                return r;
            case "freeOrderCreate":
                if (!trials.add(deviceId)) r.addProperty("code", "1");
                else r.add("data", orderNo(order(deviceId, form.get("planId"))));
                return r;
            case "paymentFree":
                boolean free = false;
                for (JsonObject p : plans) {
                    free |= order != null && "0".equals(p.get("price").getAsString()) && p.get("planId").getAsString().equals(order.get("planId").getAsString());
                }
                if (!free) r.addProperty("code", "1");
                else pay(orderNo);
                return r;
            case "createWeixinOrder":
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", "wx-standin");
                wx.addProperty("partnerid", "standin");
                wx.addProperty("prepayid", "prepay-" + orderNo);
                wx.addProperty("package", "Sign=WXPay");
                wx.addProperty("noncestr", orderNo);
                wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign here is a fixed string. WeChat Pay requires a sign computed over the
                // other fields with the merchant key, so WeChat itself would refuse this request.
                wx.addProperty("sign", "unsigned");
                wx.addProperty("out_trade_no", orderNo);
                r.add("data", wx);
                return r;
            case "getAliOrderInfo":
                JsonObject ali = new JsonObject();
                // A real Alipay order string carries the app id, the order content and a
                // signature. This one holds only the order number.
                ali.addProperty("signParam", "out_trade_no=" + orderNo);
                r.add("data", ali);
                return r;
            case "getPaypalToken":
                r.addProperty("data", "sandbox-token-" + orderNo);
                return r;
            case "queryOrder":
                JsonObject status = new JsonObject();
                status.addProperty("status", order != null && order.get("paid").getAsBoolean() ? "1" : "0");
                r.add("data", status);
                return r;
            default:
                break;
        }
        r.addProperty("code", 0);
        JsonArray data = new JsonArray();
        long from = form.containsKey("startTime") ? Long.parseLong(form.get("startTime")) : 0;
        long to = form.containsKey("endTime") && Long.parseLong(form.get("endTime")) > 0 ? Long.parseLong(form.get("endTime")) : Long.MAX_VALUE;
        switch (command) {
            case "getCloudCurrentService":
                for (JsonObject service : list) if ("1".equals(service.get("status").getAsString())) r.add("data", service);
                return r;
            case "getAllDevicesSetMenuInfo":
                for (List<JsonObject> each : services.values()) for (JsonObject service : each) data.add(service);
                r.add("data", data);
                return r;
            case "transferCloudService":
                String target = form.get("targetDeviceId");
                for (JsonObject service : list) service.addProperty("deviceId", target);
                services.computeIfAbsent(target, k -> new ArrayList<>()).addAll(list);
                services.remove(deviceId);
                return r;
            case "getCloudOssInfo":
                JsonObject oss = new JsonObject();
                oss.addProperty("deviceid", deviceId);
                oss.addProperty("key", "key-" + deviceId);
                oss.addProperty("secret", "secret-" + deviceId);
                oss.addProperty("token", "token-" + deviceId);
                oss.addProperty("endPoint", url());
                oss.addProperty("durationSeconds", 3600);
                r.add("data", oss);
                return r;
            case "getAllCloudAlarmVideoList":
            case "getCloudAlarmVideoListByTime":
                for (long[] rec : recordings.getOrDefault(deviceId, new ArrayList<>())) {
                    if (rec[1] <= from || rec[0] >= to) continue;
                    JsonObject event = new JsonObject();
                    event.addProperty("startTime", rec[0]);
                    event.addProperty("endTime", rec[1]);
                    event.addProperty("alarmType", String.valueOf(rec[2]));
                    data.add(event);
                }
                r.add("data", data);
                return r;
            case "getCloudStreamUrlList":
                int count = form.containsKey("count") ? Integer.parseInt(form.get("count")) : Integer.MAX_VALUE;
                for (long[] rec : recordings.getOrDefault(deviceId, new ArrayList<>())) {
                    for (long at = rec[0]; at < rec[1] && data.size() < count; at += PIECE) {
                        if (Math.min(at + PIECE, rec[1]) <= from || at >= to) continue;
                        JsonObject piece = new JsonObject();
                        piece.addProperty("bucket", "cloud");
                        piece.addProperty("key", deviceId + "/" + at + "-" + Math.min(at + PIECE, rec[1]));
                        piece.addProperty("startTime", at);
                        piece.addProperty("endTime", Math.min(at + PIECE, rec[1]));
                        data.add(piece);
                    }
                }
                r.add("data", data);
                return r;
            default:
                break;
        }
        if (!"getCloudSetMenuInfo".equals(command)) return null;
        boolean inUse = false;
        for (JsonObject s : list) {
            inUse |= "1".equals(s.get("status").getAsString());
            data.add(s);
        }
        r.addProperty("code", list.isEmpty() ? 1204 : inUse ? 0 : 1200);
        r.add("data", data);
        return r;
    }

    /** A piece of a recording: {deviceId}/{start}-{end}, the camera's frames of those seconds. */
    private byte[] piece(String key) throws IOException {
        String[] parts = key.split("/");
        String[] span = parts[parts.length - 1].split("-");
        Camera camera = Camera.get(parts[parts.length - 2]);
        if (camera == null || span.length != 2) return null;
        served.incrementAndGet();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int s = 0; s < Integer.parseInt(span[1]) - Integer.parseInt(span[0]); s++) out.write(camera.frame(0, s, s * 1000));
        return out.toByteArray();
    }

    private void serve(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            byte[] bytes = piece(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            if (bytes != null) try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            exchange.close();
            return;
        }
        Map<String, String> form = new HashMap<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) body.write(buf, 0, n);
        }
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        JsonObject r = answer(exchange.getRequestURI().getPath().substring(1), form);
        if (r == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] bytes = r.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
