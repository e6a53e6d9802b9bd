/*
 * Task carrying only the updatePushMsg operation and the request id.
 */
package com.zaldefen.ulifeplus.pushdb.task;

import com.zaldefen.ulifeplus.entity.PushMessage;

public class UpdatePushMsgTask extends DbTask {

	public UpdatePushMsgTask(int requestId,PushMessage  message,boolean isSuccess) {
		super(Operation.updatePushMsg,requestId);
	}

}
