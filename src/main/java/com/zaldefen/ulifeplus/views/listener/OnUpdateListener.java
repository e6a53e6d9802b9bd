/*
 * Callback with no arguments or result, carrying no data beyond the call itself.
 */
package com.zaldefen.ulifeplus.views.listener;

public interface OnUpdateListener {
    void onUpdate();
}
