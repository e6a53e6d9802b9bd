/*
 * Registry of item delegates keyed by view type, where each new delegate's type is its insertion
 * index. The adapter asks it for an item's view type, for the delegate of a type when creating a
 * holder, and to bind an item. Both item searches throw IllegalArgumentException when no delegate
 * accepts the item.
 */
package com.zaldefen.ulifeplus.adapter.recycler;

import android.support.v4.util.SparseArrayCompat;

public class ItemViewDelegateManager<T> {
    SparseArrayCompat<AdapterItem<T>> delegates = new SparseArrayCompat();

    public int getDelegateCount() {
        return this.delegates.size();
    }

    public int getItemViewType(T item, int position) {
        // The search starts from the last-added delegate, so a later delegate wins when several
        // accept the same item.
        for (int i = this.delegates.size() - 1; i >= 0; i--) {
            if (((AdapterItem) this.delegates.valueAt(i)).isForViewType(item, position)) {
                return this.delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public ItemViewDelegateManager<T> addDelegate(AdapterItem<T> delegate) {
        // With delegates A then B, A gets type 0 and B gets type 1. A null delegate is skipped and
        // uses no type.
        int viewType = this.delegates.size();
        if (delegate != null) {
            this.delegates.put(viewType, delegate);
        }
        return this;
    }

    public AdapterItem getDelegate(int viewType) {
        // An unknown view type gives null.
        return (AdapterItem) this.delegates.get(viewType);
    }

    public void convert(ViewHolder holder, T item, int position) {
        int delegateCount = this.delegates.size();
        // Binding checks delegates in insertion order and uses the first one that accepts the
        // item.
        for (int i = 0; i < delegateCount; i++) {
            AdapterItem<T> delegate = (AdapterItem) this.delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }
}
