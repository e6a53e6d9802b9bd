/*
 * Task for the query-all operation that holds the push-message list passed to it; the list is
 * stored as given, so it may be null.
 */
package com.zaldefen.ulifeplus.pushdb.task;

import com.zaldefen.ulifeplus.entity.PushMessage;

import java.util.List;

public class QueryAllPushMsgTask extends DbTask {
    private List<PushMessage> messages;


    public QueryAllPushMsgTask(int requestId, List<PushMessage> messages ) {
        super(Operation.queryForAllPushMsg, requestId);
        this.messages =messages;

    }

    public List<PushMessage> getMessages() {
        return messages;
    }



}
