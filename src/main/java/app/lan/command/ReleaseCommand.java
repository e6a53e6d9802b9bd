/*
 * Release command of type 102 that runs without opening a channel. It destroys both channels of
 * the session before the native release, and it reports 0 whatever that release returns.
 */
package app.lan.command;

import app.lan.event.LanEvent;
import app.lan.event.LanEvent.EventType;

import com.zaldefen.lan.jni.LanSession;

/**
 * 释放所有资源<br>
 * 
 */
public abstract class ReleaseCommand extends LanCommand<LanEvent>
{

	public ReleaseCommand(LanSession session)
	{
		super(session, 102, EventType.release);
	}

	@Override
	protected int runNative(int type)
	{
		// Both channels are torn down before the session itself is released.
		session.destroyPmChannel();
		session.destroyAmChannel();
		int result = session.NativeRelease();
		return 0;
	}

	@Override
	protected LanEvent buildFailure(int code)
	{
		return new LanEvent(EventType.release, code);
	}

	@Override
	protected LanEvent buildSuccess(int code)
	{
		return new LanEvent(EventType.release, code);
	}

}
