/*
 * An unbounded byte queue. Its methods synchronize on the instance, so writes, clears and reads
 * never interleave, and readFully takes all or nothing.
 */
package com.zaldefen.media.player.util;

import java.util.concurrent.LinkedBlockingQueue;

public class ByteFifo {
    public LinkedBlockingQueue<Byte> queue = new LinkedBlockingQueue<Byte>();

    public synchronized void clear() {
        queue.clear();
    }

    // len is the end index (exclusive), not a count
    public synchronized void write(byte[] buff, int off, int len) {
        int index = off;
        // For example, write(b, 2, 5) copies indices 2, 3 and 4, which is three bytes.
        while (index < len) {
            queue.add(buff[index]);
            index++;
        }
    }

    public synchronized boolean readFully(byte[] buff) {
        int len = buff.length;
        int size = queue.size();
        // With fewer than buff.length bytes queued, it returns false and consumes nothing.
        if (size >= len) {
            int index = 0;
            while (index < len) {
                buff[index] = queue.poll();
                index++;
            }
            return true;
        }
        return false;
    }
}
