package app.lan.listener;

import app.lan.LanDevice;
import app.lan.event.LanEvent;

/**
 * 事件监听器
 */
public interface LanEventListener {
	/** 回调方法，在主线程中执行 */
	void onEvent(LanDevice device, LanEvent event);
}
