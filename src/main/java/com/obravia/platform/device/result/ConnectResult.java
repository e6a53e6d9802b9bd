/*
 * Connect outcome that takes its status from the event argument and its connection type from
 * ConnectStatus.fromCode, without parsing the JSON.
 */
package com.obravia.platform.device.result;

import app.device.session.conn.ConnectStatus;

public class ConnectResult extends DevResult {

    private ConnectStatus connType;

    private int conStatus;

    public ConnectResult(int session, int event, int msgId, int connType, String json) {
        super(session, DevCmd.connect, event, msgId, json);
        // Set after the superclass constructor has already run parserJson. setConnectStatus may
        // overwrite it later.
        this.conStatus = event;
        this.connType = ConnectStatus.fromCode(connType);
    }

    public ConnectStatus getConnType() {
        return connType;
    }

    public int getConnectStatus() {
        return conStatus;
    }

    /**
     * Empty and widened to public, so no JSON parsing happens for this result.
     */
    @Override
    public void parserJson(String json) {
    }

    public void setConnectStatus(int status) {
        this.conStatus = status;
    }
}
