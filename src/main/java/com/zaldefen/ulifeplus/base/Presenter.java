/*
 * Presenter contract: attach binds a view and host activity; detach releases them.
 */
package com.zaldefen.ulifeplus.base;

import android.app.Activity;

public interface Presenter<T> {
    void attach(T view, Activity activity);
    void detach();
}
