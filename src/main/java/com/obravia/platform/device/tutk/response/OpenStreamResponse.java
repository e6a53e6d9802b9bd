/*
 * Holds the stream type value from an open-stream reply.
 */
package com.obravia.platform.device.tutk.response;

public class OpenStreamResponse {

    public int streamType;

}
