/*
 * Delegate contract: accepts items, names their layout, binds them into a ViewHolder.
 */
package com.zaldefen.ulifeplus.adapter.recycler;

public interface AdapterItem<T> {
	int getItemLayoutId();

	boolean isForViewType(T t, int i);

	void convert(ViewHolder viewHolder, T t, int i);
}
