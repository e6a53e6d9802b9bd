/*
 * Base for LAN hubs. Commands are queued on the shared default pool, and results are fanned out to
 * the registered listeners on the main thread. Subclasses supply getDevice, which names the device
 * that each event is reported for.
 */
package app.lan;

import android.os.Handler;
import android.os.Looper;

import app.lan.command.LanCommand;
import app.lan.event.LanEvent;
import app.lan.listener.LanEventListener;
import app.lan.pool.ExecutorPools;
import app.lan.pool.ExecutorPools.PoolExecutor;

import java.util.HashSet;

/**
 * 功 能：所有类型的基础Hub类
 */
public abstract class BaseLanHub {

	protected Handler mainHandler;

	/**
	 * 任务池
	 */
	protected PoolExecutor taskPool;
	/**
	 * 事件侦听器
	 */
	protected HashSet<LanEventListener> listeners;

	public BaseLanHub() {
		// A HashSet keeps no order, so listeners are called in no fixed order.
		this.listeners = new HashSet<>();
		this.mainHandler = new Handler(Looper.getMainLooper());
		// Every hub gets the same default pool, which has one thread, so commands from all hubs
		// run one at a time in submission order.
		this.taskPool = ExecutorPools.getDefaultPool();
	}

	/**
	 * 获取对应的设备信息
	 */
	public abstract LanDevice getDevice();

	/**
	 * 添加命令
	 * 
	 * @param command
	 */
	protected void submitCommand(LanCommand command) {
		taskPool.execute(command);
	}

	/**
	 * 派发事件到UI主线程中
	 * 
	 * @param event
	 */
	protected void dispatchEvent(final LanEvent event) {
		Runnable task = null;
		// The set is locked while posting so it is not changed mid-loop. getDevice is evaluated
		// when each posted Runnable runs on the main thread, not at dispatch time.
		synchronized (this.listeners) {
			for (final LanEventListener listener : listeners) {
				task = new Runnable() {
					@Override
					public void run() {
						listener.onEvent(getDevice(), event);
					}
				};
				this.mainHandler.post(task);
			}
		}
	}
}
