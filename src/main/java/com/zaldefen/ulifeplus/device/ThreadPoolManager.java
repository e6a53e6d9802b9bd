/*
 * Hands out lazily created, process-wide ThreadPool wrappers: one shared two-thread pool and one
 * single-thread pool per name. Each wrapper builds its ThreadPoolExecutor on the first execute and
 * builds a new one whenever the previous executor has been shut down.
 */
package com.zaldefen.ulifeplus.device;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    private static ThreadPool sharedPool = null;
    private static Object sharedLock = new Object();
    private final static String DEFAULT_SINGLE_POOL_NAME = "DEFAULT_SINGLE_POOL_NAME";
    /**
     * Read and written only while holding namedLock, so concurrent callers asking for one name get
     * the same pool.
     */
    private static Map<String, ThreadPool> namedPools = new HashMap<String, ThreadPool>();
    private static Object namedLock = new Object();

    public static ThreadPool getSharedPool() {
        synchronized (sharedLock) {
            if (sharedPool == null) {
                sharedPool = new ThreadPool(2, 2, 5L);
            }
            return sharedPool;
        }

    }

    public static ThreadPool getNamedPool(String name) {
        synchronized (namedLock) {
            ThreadPool pool = namedPools.get(name);
            if (pool  == null) {
                // One thread with a FIFO queue, so tasks sent to the same name run one at a time
                // in submission order.
                pool = new ThreadPool(1, 1, 5);
                namedPools.put(name, pool);
            }
            return pool;
        }
    }

    public static ThreadPool getSinglePool() {
        return getNamedPool(DEFAULT_SINGLE_POOL_NAME);
    }

    public static class ThreadPool {
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;
        private ThreadPoolExecutor executor;

        private ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized void execute(Runnable runnable) {
            // Null tasks are ignored instead of passed to the executor.
            if (runnable == null) {
                return;
            }
            if (executor == null || executor.isShutdown()) {
                // The keep-alive value is read as milliseconds. The queue is unbounded, so the
                // executor never grows beyond its core size; extra tasks wait in the queue.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            executor.execute(runnable);
        }
    }
}
