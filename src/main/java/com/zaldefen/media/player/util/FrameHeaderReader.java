/*
 * Reads four bytes from pos as a little-endian int: bytes 01 00 00 80 give 0x80000001, a negative
 * value. pos+3 must lie within b.
 */
package com.zaldefen.media.player.util;

public class FrameHeaderReader {
    public static final int readIntLE(byte[] b, int pos) {
        int v1 = (b[pos + 0] & 0xFF);
        int v2 = (b[pos + 1] & 0xFF);
        int v3 = (b[pos + 2] & 0xFF);
        int v4 = (b[pos + 3] & 0xFF);
        int value = v1 | (v2 << 8) | (v3 << 16) | (v4 << 24);
        return value;
    }
}
