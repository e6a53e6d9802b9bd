/*
 * Base for command tasks that carry a DevResult.DevCmd and an optional ConnectStatus listener;
 * run() only delegates to the subclass's execute(), so a pool thread that runs the task does the
 * subclass's work.
 */
package app.device.session.task;

import com.obravia.platform.device.result.DevResult;

import app.device.session.conn.ConnectStatus;

public abstract class DevApiRunnable implements Runnable {
    public DevResult.DevCmd cmd;
    protected ConnectStatus listener;

    public DevApiRunnable(DevResult.DevCmd cmd) {
        this.cmd = cmd;
    }

    public DevApiRunnable(DevResult.DevCmd cmd, ConnectStatus listener) {
        this(cmd);
        this.listener = listener;
    }

    public DevResult.DevCmd getCmd() {
        return cmd;
    }

    @Override
    public void run() {
        execute();
    }

    public abstract void execute();

    @Override
    public String toString() {
        return "DevApiRunnable [cmd=" + cmd + "]";
    }
}
