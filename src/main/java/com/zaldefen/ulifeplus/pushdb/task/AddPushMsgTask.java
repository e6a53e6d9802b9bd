/*
 * Request for adding one push message: it tags itself with Operation.addPushMsg and carries the
 * message along with the caller's request id.
 */
package com.zaldefen.ulifeplus.pushdb.task;

import com.zaldefen.ulifeplus.entity.PushMessage;

public class AddPushMsgTask extends DbTask {
	protected PushMessage message;


	public AddPushMsgTask(int requestId,PushMessage message) {
		super(Operation.addPushMsg,requestId);
		this.message = message;

	}
	public PushMessage getMessage() {
		return message;
	}


}
