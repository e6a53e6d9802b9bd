/*
 * Extends BasePresenter and implements NvrBaseContract with no behavior of its own: both onResult
 * overloads are empty, and onViewSelected reads the task's operation and then defers to
 * BasePresenter.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.pushdb.task.DbTask;

public class NvrFourPresenter extends BasePresenter<Object> implements NvrBaseContract {

    @Override
    public void onResult(PlatResult result) {

    }

    @Override
    public void onResult(String s, DevResult devResult) {

    }

    @Override
    public void onViewSelected(DbTask dbTask) {
        DbTask.Operation op = dbTask.getOperation();
        super.onViewSelected(dbTask);
    }
}
