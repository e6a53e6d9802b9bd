/*
 * Single-method callback that hands an int code to its receiver.
 */
package com.zaldefen.ulifeplus.e;

/**
 * int 回调
 */

public interface IntCallback {
    void onCode(int code);
}
