/*
 * Abstract Runnable base that keeps the device result passed to its constructor for subclasses to
 * use.
 */
package app.device.session;

import com.obravia.platform.device.result.DevResult;

/**
 * 设备任务基类
 */
public abstract class DeviceTask implements Runnable {
    protected DevResult result;

    public DeviceTask(DevResult result) {
        this.result = result;
    }
}
