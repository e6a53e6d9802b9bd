/*
 * Base request for push-message database work, pairing an Operation that names the action with a
 * caller-chosen request id. The subclasses shown each fix the operation and add their own payload.
 */
package com.zaldefen.ulifeplus.pushdb.task;

/**
 * 任务基类
 */

public class DbTask {

    protected Operation operation;
    /**
     * 请求id
     */
    protected int requestId = 0;

    public DbTask(Operation operation, int requestId) {
        this.operation = operation;
        this.requestId = requestId;
    }

    public Operation getOperation() {
        return operation;
    }

    public int getRequestId() {
        return requestId;
    }

    /**
     * Kinds of database work a task can name; each subclass shown passes one fixed value.
     */
    public enum Operation {
        addPushMsg,
        deleteDevicePushMsg,
        deletePushMsg,
        deletePushMsgList,
        updatePushMsg,
        queryForAllPushMsg,
        queryByDeviceId
    }


}
