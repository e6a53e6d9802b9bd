/*
 * Read-only indexed access: item count, item at a position, and position of an item.
 */
package com.zaldefen.ulifeplus.adapter;

public interface DataSource<T> {
	int getCount();

	T getItem(int position);

	int indexOf(T a);
}
