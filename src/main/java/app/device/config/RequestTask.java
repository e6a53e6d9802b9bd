/*
 * Wraps one platform request so it can run on any executor. run serializes the request to JSON and
 * hands it to the shared native platform session, together with its message type and the stored
 * service type, timeout, sync type and tag.
 */
package app.device.config;

import com.obravia.platform.api.jni.PlatformSession;
import com.obravia.platform.api.request.Request;

/**
 * 请求任务：把请求的JSON交给平台会话发送，应答经 PlatformSession.RecvCallBack 返回
 */
public class RequestTask implements Runnable {

    /** 服务类型：0 地址服务，3 UL接口，4 升级接口 */
    private int srvType;
    private Request request;
    private int timeout;
    /** 9 或 10 */
    private int syncType;
    private int tag;

    /**
     * Shorthand for the UL interface service (3), sync type 10 and tag 0.
     */
    public RequestTask(Request request, int timeout) {
        this(3, request, timeout, 10, 0);
    }

    public RequestTask(int srvType, Request request, int timeout, int syncType, int tag) {
        this.srvType = srvType;
        this.request = request;
        this.timeout = timeout;
        this.syncType = syncType;
        this.tag = tag;
    }

    @Override
    public void run() {
        // The request is serialized when the task runs, not when it is built.
        PlatformSession.getSession().NativeNetSend(request.toJSON(), syncType, request.MessageType,
                srvType, timeout, null, 0, tag);
    }
}
