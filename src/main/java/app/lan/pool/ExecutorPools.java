/*
 * Keeps a static map of named pools, each created on first request under one lock, so a name
 * always maps to one PoolExecutor. Each PoolExecutor builds its ThreadPoolExecutor on first
 * execute and rebuilds it if it has been shut down. With one thread and an unbounded queue, tasks
 * in a pool run one at a time in order.
 */
package app.lan.pool;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 功  能： 用于管理命令池，使用结构<范围，具体池>
 */
public class ExecutorPools
{
	/** 范围、具体命令池 */
	private static Map<String, PoolExecutor> pools = new HashMap<String, PoolExecutor>();
	/** 修改对象池对象的锁机制 */
	private static Object lock = new Object();
	/**
	 * 获取默认的单线程池
	 */
	public static PoolExecutor getDefaultPool()
	{
		return getPool("DEFAULT_SINGLE_POOL_NAME");
	}

	/**
	 * 获取线程池，如果不存在，创建单线程池
	 * 
	 * @param key
	 * @return
	 */
	public static PoolExecutor getPool(String key)
	{
		synchronized (lock)
		{
			PoolExecutor pe = pools.get(key);
			if (null == pe)
			{
				// 默认的核心线程数、最大线程数，以及存活时间（毫秒）
				pe = new PoolExecutor(1, 1, 5 * 1);
				pools.put(key, pe);
			}

			return pe;
		}
	}

	/**
	 * 每一个线程池对象
	 */
	public static class PoolExecutor
	{
		/**
		 * 包装线程池
		 */
		private ThreadPoolExecutor executor;
		/**
		 * 核心线程数
		 */
		private int corePoolSize = -1;
		/**
		 * 最大线程数
		 */
		private int maxPoolSize = -1;
		/**
		 * 存活时间
		 */
		private long keepAliveMillis = -1;

		/**
		 * 构造方法，指定三个参数， 核心线程数 最大线程数 存活时间
		 */
		private PoolExecutor(int coreNum, int maxNum, long keepAlive)
		{
			this.corePoolSize = coreNum;
			this.maxPoolSize = maxNum;
			this.keepAliveMillis = keepAlive;
		}

		/**
		 * 绑定线程池的Runable
		 * 
		 * @param run
		 */
		public synchronized void execute(Runnable run)
		{
			// A null task is ignored rather than passed to the executor.
			if (null == run)
			{
				return;
			}
			// The synchronized method keeps two callers from each creating an executor.
			if (null == executor || executor.isShutdown())
			{
				//                  核心线程个数    最大线程个数        空闲线程保持时间     保持时间单位               阻塞队列        创建线程的工厂类                抛弃策略
				executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
			}
			// The queue is unbounded, so tasks are not rejected for lack of space while the
			// executor is running.
			executor.execute(run);
		}
	}
}
