/*
 * Single-layout adapter built on DeviceListAdapter. The constructor registers one delegate that
 * accepts every item, inflates layoutId and forwards binding to the subclass's convert. Besides
 * the adapter's data, it keeps a separate items list. That list starts as a copy and, after
 * replaceData, refers to the caller's list.
 */
package com.zaldefen.ulifeplus.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends DeviceListAdapter<T> {

	protected Context context2;
	protected List<T> items;

	public BaseRecyclerAdapter(Context context, int layoutId, final List<T> datas) {
		super(context, datas);
		this.context2 = context;
		this.items = new ArrayList();
		LayoutInflater.from(context);
		if (datas != null && datas.size() > 0) {
			this.items.addAll(datas);
		}
		// Because it is registered first, this delegate gets view type 0.
		addItemViewDelegate(new AdapterItem<T>() {
			public boolean isForViewType(T item, int position) {
				return true;
			}

			public int getItemLayoutId() {
				return layoutId;
			}

			public void convert(ViewHolder holder, T t, int position) {
				BaseRecyclerAdapter.this.convert(holder, (T) t, position);
			}
		});
	}

	protected abstract void convert(ViewHolder viewHolder, T t, int i);

	public void replaceData(List<T> t) {
		setData(t);
		// setData copies t into the adapter's data, while items keeps the reference to t itself.
		items = t;
	}

	public List<T> getItems(){
		return items;
	}
}
