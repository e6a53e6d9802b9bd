/*
 * Sends cloud-storage, plan, order and payment requests as form-encoded HTTP POSTs and delivers
 * each parsed result to registered listeners on the main thread. Each public method builds an
 * ordered parameter map that starts with token and userName, then hands it to request together
 * with a command and a factory for the result type. request queues the work on one background
 * thread, so calls run one at a time in submission order, and the URL is the base address plus the
 * command name. The factory turns the HTTP status and body into a PlatResult, which is posted to
 * the main looper and passed to the listeners registered at delivery time.
 */
package com.zaldefen.ulifeplus.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.callback.ResultCallback;
import app.device.config.ServerManager;
import app.model.ServerInfo;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.api.result.PlatResult.PlatCmd;
import com.zaldefen.ulifeplus.cloud.result.AlarmVideoEventListResult;
import com.zaldefen.ulifeplus.cloud.result.AliOrderInfoResult;
import com.zaldefen.ulifeplus.cloud.result.CloudServiceListResult;
import com.zaldefen.ulifeplus.cloud.result.CloudSetMenuInfoResult;
import com.zaldefen.ulifeplus.cloud.result.CloudStreamUrlListResult;
import com.zaldefen.ulifeplus.cloud.result.CreateOrderResult;
import com.zaldefen.ulifeplus.cloud.result.CreateWeixinOrderResult;
import com.zaldefen.ulifeplus.cloud.result.CurrentCloudServiceResult;
import com.zaldefen.ulifeplus.cloud.result.DeviceCloudServiceListResult;
import com.zaldefen.ulifeplus.cloud.result.FreeOrderCreateResult;
import com.zaldefen.ulifeplus.cloud.result.FreePlanResult;
import com.zaldefen.ulifeplus.cloud.result.OssInfoResult;
import com.zaldefen.ulifeplus.cloud.result.PaymentFreeResult;
import com.zaldefen.ulifeplus.cloud.result.PaypalServerPayResult;
import com.zaldefen.ulifeplus.cloud.result.PaypalTokenResult;
import com.zaldefen.ulifeplus.cloud.result.PlanListResult;
import com.zaldefen.ulifeplus.cloud.result.QueryOrderResult;
import com.zaldefen.ulifeplus.cloud.result.VerifyAliOrderResult;
import com.zaldefen.ulifeplus.entity.Device;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 云存储相关接口（套餐、订单、支付、云录像查询）
 * 每个请求以 HTTP POST 发往云平台 {serverUrl}/{PlatCmd 名}，参数为表单字段；
 * 返回的 HTTP 状态码与 json 交给对应的 cloud.result 类解析，再在主线程上分发给监听者。
 */
public class CommandModule {

    /**
     * 云平台 HTTP 接口地址；为空时使用当前选中的平台服务器地址
     */
    public static String serverUrl = "";

    /**
     * Applied separately to connecting and to reading, so one request can wait about ten seconds
     * for each before a timeout IOException ends it.
     */
    private static final int TIMEOUT_MS = 10 * 1000;

    /**
     * Created lazily by getInstance; the synchronized getter keeps concurrent first calls from
     * building two instances, each with its own worker thread and listener queue.
     */
    private static CommandModule instance;

    /**
     * A concurrent queue, so the main thread can iterate it while other threads add or remove
     * listeners without a ConcurrentModificationException.
     */
    private final ConcurrentLinkedQueue<ResultCallback> listeners = new ConcurrentLinkedQueue<ResultCallback>();
    /**
     * One worker thread serializes requests, so a slow request delays every later one, and results
     * are posted in the order the calls were made.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread called
     * a send method.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CommandModule() {
    }

    public static synchronized CommandModule getInstance() {
        if (instance == null) {
            instance = new CommandModule();
        }
        return instance;
    }

    public void addListener(ResultCallback listener) {
        // Duplicates by equals are ignored, so a listener added twice still receives each result
        // once; null is dropped.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ResultCallback listener) {
        listeners.remove(listener);
    }

    /** 按条数查询云录像播放地址 */
    public boolean sendIntCommand(String deviceId, final int playType, final long startTime, int count, String token, String userName) {
        // The count field here and endTime in sendLongCommand are the only form differences
        // between the two stream-list queries sent to the same command.
        Map<String, String> params = params(token, userName);
        params.put("deviceId", deviceId);
        params.put("playType", String.valueOf(playType));
        params.put("startTime", String.valueOf(startTime));
        params.put("count", String.valueOf(count));
        return request(PlatCmd.getCloudStreamUrlList, params, new ResultFactory() {
            @Override
            public PlatResult create(int code, String json) {
                // -1 fills the end-time slot because this query is bounded by count, not by time.
                return new CloudStreamUrlListResult(code, json, playType, startTime, -1);
            }
        });
    }

    /** 按时间段查询云录像播放地址 */
    public boolean sendLongCommand(String deviceId, final int playType, final long startTime, final long endTime, String token, String userName) {
        Map<String, String> params = params(token, userName);
        params.put("deviceId", deviceId);
        params.put("playType", String.valueOf(playType));
        params.put("startTime", String.valueOf(startTime));
        params.put("endTime", String.valueOf(endTime));
        return request(PlatCmd.getCloudStreamUrlList, params, new ResultFactory() {
            @Override
            public PlatResult create(int code, String json) {
                return new CloudStreamUrlListResult(code, json, playType, startTime, endTime);
            }
        });
    }

    /** 按时间段查询报警录像 */
    public boolean sendTimedCommand(String deviceId, long startTime, long endTime, String token, String userName) {
        // Shares requestEvents with sendBoundedCommand; only the command, and so the URL path and
        // the result's command, differ.
        return requestEvents(PlatCmd.getCloudAlarmVideoListByTime, deviceId, startTime, endTime, token, userName);
    }

    /** 按时间段查询云录像 */
    public boolean sendBoundedCommand(String deviceId, long startTime, long endTime, String token, String userName) {
        return requestEvents(PlatCmd.getAllCloudAlarmVideoList, deviceId, startTime, endTime, token, userName);
    }

    /** PayPal 服务端扣款 */
    public boolean sendTriple(String nonce, String amount, String orderNo, String token, String userName) {
        Map<String, String> params = params(token, userName);
        params.put("nonce", nonce);
        params.put("amount", amount);
        params.put("orderNo", orderNo);
        // Constructor references fit ResultFactory because these result classes take (code, json);
        // the factory runs on the worker thread after the request finishes.
        return request(PlatCmd.paypalServerPay, params, PaypalServerPayResult::new);
    }

    /** 创建订单 */
    public boolean sendQuad(String deviceId, String planId, String count, String totalPrice, String token, String userName) {
        Map<String, String> params = params(token, userName);
        params.put("deviceId", deviceId);
        params.put("planId", planId);
        params.put("count", count);
        params.put("totalPrice", totalPrice);
        return request(PlatCmd.createOrder, params, CreateOrderResult::new);
    }

    /** 查询所有设备的云存储套餐 */
    public boolean syncDevices(final List<Device> devices, String token, String userName) {
        Map<String, String> params = params(token, userName);
        return request(PlatCmd.getAllDevicesSetMenuInfo, params, new ResultFactory() {
            @Override
            public PlatResult create(int code, String json) {
                // Only token and userName are sent; the devices list is not transmitted but goes
                // to the result along with the response.
                return new DeviceCloudServiceListResult(code, devices, json);
            }
        });
    }

    /** 创建微信支付订单 */
    public boolean sendNamed(String orderNo, String token, String userName, String payVersion) {
        Map<String, String> params = params(token, userName);
        params.put("orderNo", orderNo);
        params.put("version", payVersion);
        return request(PlatCmd.createWeixinOrder, params, CreateWeixinOrderResult::new);
    }

    /** 校验支付宝支付结果 */
    public boolean sendNamedTriple(String orderNo, String memo, String resultStatus, String userName, String token) {
        // Parameters take userName before token, the reverse of the other methods, though the form
        // still lists token first.
        Map<String, String> params = params(token, userName);
        params.put("orderNo", orderNo);
        params.put("memo", memo);
        params.put("resultStatus", resultStatus);
        return request(PlatCmd.verifyAliOrder, params, VerifyAliOrderResult::new);
    }

    /** 查询设备可用的免费套餐 */
    public boolean sendSingle(String deviceId, String token, String userName) {
        Map<String, String> params = params(token, userName);
        params.put("deviceId", deviceId);
        return request(PlatCmd.freePlan, params, FreePlanResult::new);
    }

    /** 创建免费套餐订单 */
    public boolean sendSingleNamed(String planId, String deviceId, String token, String userName) {
        Map<String, String> params = params(token, userName);
        params.put("planId", planId);
        params.put("deviceId", deviceId);
        return request(PlatCmd.freeOrderCreate, params, FreeOrderCreateResult::new);
    }

    /** 获取支付宝订单信息 */
    public boolean sendFlagged(String orderNo, String token, String userName) {
        Map<String, String> params = params(token, userName);
        params.put("orderNo", orderNo);
        return request(PlatCmd.getAliOrderInfo, params, AliOrderInfoResult::new);
    }

    /** 查询设备当前云存储套餐，key 原样带回结果 */
    public boolean sendFlaggedPair(String deviceId, String token, String userName, final String key) {
        Map<String, String> params = params(token, userName);
        params.put("deviceId", deviceId);
        return request(PlatCmd.getCloudSetMenuInfo, params, new ResultFactory() {
            @Override
            public PlatResult create(int code, String json) {
                // key is not sent; it only travels with the result, so listeners get it back
                // alongside the answer.
                return new CloudSetMenuInfoResult(code, json, key);
            }
        });
    }

    /** 获取套餐列表 */
    public boolean syncAll(String token, String userName) {
        Map<String, String> params = params(token, userName);
        return request(PlatCmd.getPlan, params, PlanListResult::new);
    }

    /** 获取云存储 OSS 访问信息 */
    public boolean sendOther(String deviceId, String token, String userName) {
        Map<String, String> params = params(token, userName);
        params.put("deviceId", deviceId);
        return request(PlatCmd.getCloudOssInfo, params, OssInfoResult::new);
    }

    /** 获取设备当前在用的云服务 */
    public boolean sendRemote(String deviceId, String token, String userName) {
        Map<String, String> params = params(token, userName);
        params.put("deviceId", deviceId);
        return request(PlatCmd.getCloudCurrentService, params, CurrentCloudServiceResult::new);
    }

    /** 获取设备的云存储套餐（购买记录）列表 */
    public boolean sendStatus(String deviceId, String token, String userName) {
        Map<String, String> params = params(token, userName);
        params.put("deviceId", deviceId);
        return request(PlatCmd.getCloudstoreService, params, CloudServiceListResult::new);
    }

    /** 把云服务从一台设备转移到另一台设备 */
    public boolean sendStatusPair(String fromDeviceId, String toDeviceId, String token, String userName) {
        Map<String, String> params = params(token, userName);
        // The source device goes under the same deviceId field the other calls use; the
        // destination goes under targetDeviceId.
        params.put("deviceId", fromDeviceId);
        params.put("targetDeviceId", toDeviceId);
        return request(PlatCmd.transferCloudService, params, new ResultFactory() {
            @Override
            public PlatResult create(int code, String json) {
                // No dedicated result class is used for this command, so codeResult reads the
                // server's code field directly.
                return codeResult(PlatCmd.transferCloudService, code, json);
            }
        });
    }

    /** 获取 PayPal (Braintree) 客户端 token */
    public boolean sendHealth(String orderNo, String token, String userName) {
        Map<String, String> params = params(token, userName);
        params.put("orderNo", orderNo);
        return request(PlatCmd.getPaypalToken, params, PaypalTokenResult::new);
    }

    /** 免费套餐订单支付 */
    public boolean sendInfo(String orderNo, String token, String userName) {
        Map<String, String> params = params(token, userName);
        params.put("orderNo", orderNo);
        return request(PlatCmd.paymentFree, params, PaymentFreeResult::new);
    }

    /** 查询订单支付状态 */
    public boolean sendConfig(String orderNo, String token, String userName) {
        Map<String, String> params = params(token, userName);
        params.put("orderNo", orderNo);
        return request(PlatCmd.queryOrder, params, QueryOrderResult::new);
    }

    /**
     * Builds the deviceId, startTime and endTime form shared by both alarm-video queries and tags
     * the result with cmd, so listeners can tell the two apart.
     */
    private boolean requestEvents(final PlatCmd cmd, String deviceId, long startTime, long endTime, String token, String userName) {
        Map<String, String> params = params(token, userName);
        params.put("deviceId", deviceId);
        params.put("startTime", String.valueOf(startTime));
        params.put("endTime", String.valueOf(endTime));
        return request(cmd, params, new ResultFactory() {
            @Override
            public PlatResult create(int code, String json) {
                return new AlarmVideoEventListResult(cmd, code, json);
            }
        });
    }

    /**
     * 没有专门解析类的结果：HTTP 200 且 json 中 code 为 0 时 responseCode 置 0，否则为服务器 code 或 HTTP 状态码
     */
    private static PlatResult codeResult(PlatCmd cmd, int code, String json) {
        PlatResult result = new PlatResult(cmd, 0, code, json);
        // Only an HTTP 200 with a body is inspected: {"code":0} sets responseCode 0, a body
        // without code sets -1, and unparsable json or any other status keeps what the constructor
        // set.
        if (code == 200 && !TextUtils.isEmpty(json)) {
            try {
                result.setResponseCode(new JSONObject(json).optInt("code", -1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Turns the HTTP status (-1 when no response was read) and the body (null when none was read)
     * into the result delivered to listeners.
     */
    private interface ResultFactory {
        PlatResult create(int code, String json);
    }

    private static Map<String, String> params(String token, String userName) {
        // LinkedHashMap keeps insertion order, so the form body always begins with token and then
        // userName, followed by each method's own fields.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("token", token);
        params.put("userName", userName);
        return params;
    }

    private static String baseUrl() {
        if (!TextUtils.isEmpty(serverUrl)) {
            return serverUrl;
        }
        // Used whenever serverUrl is empty; the base is re-read on every request, so a change to
        // either source takes effect for the next call.
        ServerInfo server = ServerManager.getInstance().getAddress(0);
        return "http://" + server.serverAddress;
    }

    /**
     * 在后台线程发送请求，结果在主线程分发
     */
    private boolean request(final PlatCmd cmd, final Map<String, String> params, final ResultFactory factory) {
        // The HTTP work is queued, so the send methods return before any network activity and
        // never block the caller.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // These defaults survive any IOException, so a failed connection still produces a
                // result, with code -1 and json null, rather than no callback.
                int code = -1;
                String json = null;
                HttpURLConnection conn = null;
                try {
                    // With a base B and cmd queryOrder, the request goes to B/queryOrder; a base
                    // ending in a slash would yield a double slash.
                    conn = (HttpURLConnection) new URL(baseUrl() + "/" + cmd.name()).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    // The form is written as UTF-8 bytes to match the charset declared in
                    // Content-Type.
                    out.write(encode(params).getBytes("UTF-8"));
                    out.close();
                    code = conn.getResponseCode();
                    // At status 400 and above the body comes from the error stream, which can be
                    // null, leaving json null while code keeps the status.
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    if (in != null) {
                        json = readAll(in);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        // disconnect runs whether or not reading succeeded, releasing the
                        // connection before the result is built.
                        conn.disconnect();
                    }
                }
                // The factory runs here on the worker thread, so parsing never blocks the UI; only
                // delivery moves to the main thread.
                final PlatResult result = factory.create(code, json);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The queue is read when the posted task runs, so a listener removed in
                        // the meantime misses this result and one added in the meantime receives
                        // it.
                        for (ResultCallback cb : listeners) {
                            cb.onResult(result);
                        }
                    }
                });
            }
        });
        // Always true: the value only reports that the request was queued, not that it succeeded.
        return true;
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are URL-encoded as UTF-8, and a null value becomes empty, so token
            // "a b" with a null userName gives token=a+b&userName=.
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Reads in 4096-byte chunks until end of stream and decodes only once everything is
        // buffered, so a multibyte character split across chunks still decodes correctly.
        while ((n = in.read(buf)) != -1) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toString("UTF-8");
    }
}
