/*
 * Provides two lazily created shared pools, handed out as PoolExecutor wrappers. Each getter
 * builds its wrapper once under its own lock, and the wrapper builds its ThreadPoolExecutor on the
 * first execute.
 */
package platform.executor;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutors {
    private static PoolExecutor cachedPool;
    private static PoolExecutor singlePool;

    private static Object cachedLock = new Object();
    private static Object singleLock = new Object();

    static {
        new HashMap<>();
    }

    public static PoolExecutor getCachedPool() {
        synchronized (cachedLock) {
            if (cachedPool == null) {
                // Five core threads. Because the queue is unbounded, extra tasks wait in the
                // queue, and the pool does not grow past those five.
                cachedPool = new PoolExecutor(5, 20, 5l);
            }
            return cachedPool;
        }
    }

    public static PoolExecutor getSinglePool() {
        synchronized (singleLock) {
            if (singlePool == null) {
                singlePool = new PoolExecutor(2, 2, 5l);
            }
            return singlePool;
        }
    }

    public static class PoolExecutor {
        private ThreadPoolExecutor executor;

        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;

        private PoolExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * Synchronized so that creating or replacing the executor cannot interleave with
         * submitting to it; a null task is silently dropped.
         */
        public synchronized void execute(Runnable task) {
            if (task == null) {
                return;
            }
            // the pool is created lazily and recreated after a shutdown
            if (executor == null || executor.isShutdown()) {
                // keepAliveTime is read as milliseconds, so the 5 passed by the getters means 5
                // ms.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime,
                                                  TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                                                  Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            executor.execute(task);
        }
    }
}
