/*
 * DataSource backed by the caller's own ArrayList, stored without copying, so later changes to
 * that list show through.
 */
package com.zaldefen.ulifeplus.adapter;

import java.util.ArrayList;

public class ListDataSource<T> implements DataSource {

	private ArrayList<T> items;

	public ListDataSource(ArrayList<T> items, int ignored) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions outside 0..size-1 return an empty string instead of throwing.
		if (position >= 0 && position < items.size()) {
			return items.get(position);
		} else {
			return "";
		}
	}

	@Override
	public int indexOf(Object a) {
		return items.indexOf(a);
	}
}
