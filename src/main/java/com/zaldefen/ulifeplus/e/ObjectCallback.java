/*
 * Single-method callback that passes one result of any object type.
 */
package com.zaldefen.ulifeplus.e;

/**
 * 对象类型回调
 */

public interface ObjectCallback {
    void onResult(Object code);
}
