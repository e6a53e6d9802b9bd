/*
 * Runnable template for one native LAN operation. run first opens the channel that the command
 * type requires. It then calls the subclass's runNative with the channel number and turns the
 * outcome into a success or failure event through the subclass builders. That event is passed to
 * onResult on the pool thread. Equality depends only on class, event type and session.
 */
package app.lan.command;

import app.lan.event.LanEvent;
import app.lan.event.LanEvent.EventType;
import app.lan.event.LanEvent.ResultCode;

import com.zaldefen.lan.jni.LanSession;

/**
 * 局域网命令，保存了关于LanSession 的引用
 */

public abstract class LanCommand<T extends LanEvent> implements Runnable
{
	protected LanSession session;
	private int type;
	protected EventType eventType;

	/**
	 * Holds the channel number from the last connect attempt. It stays -1 for type 102, which is
	 * the value runNative then receives.
	 */
	private int resultCode = -1;

	public LanCommand(LanSession session, EventType eventType)
	{
		// Without an explicit type, commands use 101, the direct channel.
		this(session, 101, eventType);
	}

	public LanCommand(LanSession session, int type, EventType eventType)
	{
		this.session = session;
		this.type = type;
		this.eventType = eventType;
	}

	@Override
	public void run()
	{
		int tempResult = ResultCode.failure;

		T event = null;
		if (shouldConnect())
		{
			// The channel number from shouldConnect is passed in as the argument.
			tempResult = this.runNative(resultCode);
			// Only a return equal to the success code counts as success; any other value is passed
			// to buildFailure unchanged.
			if (tempResult == ResultCode.success)
			{
				event = buildSuccess(ResultCode.success);
			}
			else
			{
				event = buildFailure(tempResult);
			}
		}
		else
		{
			// This path covers an unknown type or a negative channel number.
			tempResult = ResultCode.failure;
			event = buildFailure(tempResult);
		}

		onResult(event);
	}

	public abstract void onResult(T event);

	/**
	 * 根据命令类型建立通道，102 不需要建立通道
	 * 
	 * @return
	 */
	protected boolean shouldConnect()
	{
		// Type 101 opens the direct channel, type 100 opens the session channel, type 102 opens
		// none, and any other type fails.
		if (101 == this.type)
		{
			return connectDirect();
		}
		else if (100 == this.type)
		{
			return connectSession();
		}
		else if (102 == this.type)
		{
			return true;
		}

		return false;
	}

	protected boolean connectSession()
	{
		resultCode = session.getAmChannel();
		// Any channel number of zero or above counts as open, so 0 is a valid channel.
		return resultCode >= 0 ? true : false;
	}

	protected boolean connectDirect()
	{
		resultCode = session.getPmChannel();
		return resultCode >= 0 ? true : false;
	}

	/**
	 * 在子类中，用于调用实际的Native方法
	 * 
	 * @param type
	 *            已建立的通道号
	 */
	protected abstract int runNative(int type);

	/**
	 * 构造失败的具体事件
	 * 
	 * @param code
	 *            结果码
	 */
	protected abstract T buildFailure(int code);

	/**
	 * 构造成功的具体事件
	 * 
	 * @param code
	 *            结果码
	 */
	protected abstract T buildSuccess(int code);

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		LanCommand other = (LanCommand) obj;
		// The type and the command's own parameters are not compared, e.g. two SetWifiCommand
		// objects with different ssids on the same session and event type are equal.
		if (eventType != other.eventType)
		{
			return false;
		}
		if (session == null)
		{
			if (other.session != null)
			{
				return false;
			}
		}
		else if (!session.equals(other.session))
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Hashes the same two fields that equals compares, which keeps the two consistent.
		result = prime * result + ((eventType == null) ? 0 : eventType.hashCode());
		result = prime * result + ((session == null) ? 0 : session.hashCode());
		return result;
	}
}
