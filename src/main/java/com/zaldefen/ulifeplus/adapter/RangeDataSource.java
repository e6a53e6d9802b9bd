/*
 * DataSource over the consecutive integers start..end, both ends included. For example, start 1
 * and end 12 give 12 items.
 */
package com.zaldefen.ulifeplus.adapter;

public class RangeDataSource implements DataSource {

	private int start;
	private int end;

	public RangeDataSource(int start, int end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public int getCount() {
		return end - start + 1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 gives start. Any position outside 0..count-1 gives 0.
		if (position >= 0 && position < getCount()) {
			return position + start;
		} else {
			return 0;
		}
	}

	@Override
	public int indexOf(Object a) {
		// With start 1, indexOf(5) gives 4.
		return (Integer) a - start;
	}
}
