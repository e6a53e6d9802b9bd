package com.zaldefen.ulifeplus.util;

import java.util.List;

import app.lan.LanDevice;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 定时扫描的线程切换：每次扫描在 IO 线程执行，结果回到主线程。
 * Typed for the LAN device lists the interval scans emit, so callers keep the element type.
 */
public class IntervalTransformer {
    public static final ObservableTransformer<List<LanDevice>, List<LanDevice>> TRANSFORMER =
            new ObservableTransformer<List<LanDevice>, List<LanDevice>>() {
                @Override
                public ObservableSource<List<LanDevice>> apply(Observable<List<LanDevice>> upstream) {
                    // subscribeOn runs the upstream's subscription, and so each scan, on the IO
                    // pool. observeOn hands every emitted list to the main thread, so subscribers
                    // may touch views.
                    return upstream.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                }
            };
}
