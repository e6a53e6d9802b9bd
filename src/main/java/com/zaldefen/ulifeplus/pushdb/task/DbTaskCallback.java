package com.zaldefen.ulifeplus.pushdb.task;

/**
 * 任务回调
 *
 */

public interface DbTaskCallback {

	/**
	 * 回调方法
	 * 
	 * @param taskResult
	 */
	void onViewSelected(DbTask taskResult );

}
