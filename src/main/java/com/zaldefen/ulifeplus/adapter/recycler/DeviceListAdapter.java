/*
 * RecyclerView adapter that shows a list through pluggable delegates and forwards clicks to one
 * ItemClickListener. The ItemViewDelegateManager gives each item its view type, the delegate for
 * that type supplies the layout, and the same manager binds the item. Click handlers are attached
 * once, when a holder is created, and read the listener and the adapter position only at click
 * time. As a result, a listener set later is still used, and items that have moved report their
 * new position. When the is_emerson boolean resource is true, three more child views report
 * clicks. When it is false, three icons are hidden on every bind.
 */
package com.zaldefen.ulifeplus.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.annke.annkelight1.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    /**
     * data is the adapter's own list, never the caller's. The constructor and setData copy items
     * into it.
     */
    protected List<T> data;
    protected ItemClickListener listener;
    /**
     * The delegates' view-type keys are their insertion indexes.
     */
    protected ItemViewDelegateManager delegateManager;

    public interface ItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        void onItemChildClick(View view, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    /**
     * Returns this so calls can be chained. The new delegate's view type equals the number of
     * delegates added before it.
     */
    public DeviceListAdapter addItemViewDelegate(AdapterItem<T> delegate) {
        this.delegateManager.addDelegate(delegate);
        return this;
    }

    public DeviceListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = new ArrayList();
        // A null or empty list leaves data empty.
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
        }
        this.delegateManager = new ItemViewDelegateManager();
    }

    public List<T> getData() {
        return data;
    }

    protected boolean hasDelegates() {
        return this.delegateManager.getDelegateCount() > 0;
    }

    public int getItemCount() {
        return this.data == null ? 0 : this.data.size();
    }

    protected boolean isItemEnabled(int position) {
        return true;
    }

    public int getItemViewType(int position) {
        if (!hasDelegates()) {
            // With no delegates, the default type from RecyclerView.Adapter is used.
            return super.getItemViewType(position);
        }
        return this.delegateManager.getItemViewType(this.data.get(position), position);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the key under which the matching delegate was registered, as returned by
        // getItemViewType.
        int layoutId = this.delegateManager.getDelegate(viewType).getItemLayoutId();
        ViewHolder viewHolder = ViewHolder.createFromLayout(this.context, parent, layoutId);
        // Subclass hook, called after inflation and before any listener is attached.
        onViewHolderCreated(viewHolder, viewHolder.getRootView());
        bindClickListeners(parent, viewHolder, viewType);
        return viewHolder;
    }

    protected void onViewHolderCreated(ViewHolder holder, View itemView) {
    }

    protected void bindClickListeners(ViewGroup parent, final ViewHolder holder, int viewType) {
        // isItemEnabled is called with the view type here. The default returns true.
        if (isItemEnabled(viewType)) {
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (listener != null) {
                        // The position is read at click time so it reflects moves and removals
                        // since binding.
                        int pos = holder.getAdapterPosition();
                        listener.onItemClick(v, holder, pos);
                    }
                }
            });

            // ViewHolder.setOnClickListener does nothing when the layout has no ibtn_setting view.
            holder.setOnClickListener(R.id.ibtn_setting, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int pos = holder.getAdapterPosition();
                        listener.onItemChildClick(v, pos);
                    }
                }
            });

            // These child clicks are reported through onItemChildClick with the child view and the
            // current adapter position.
            if (context.getResources().getBoolean(R.bool.is_emerson)) {
                holder.setOnClickListener(R.id.iv_ipc_list_sdcard, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemChildClick(holder.findView(R.id.iv_ipc_list_sdcard), holder.getAdapterPosition());
                        }
                    }
                });

                holder.setOnClickListener(R.id.iv_ipc_list_setting, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemChildClick(holder.findView(R.id.iv_ipc_list_setting), holder.getAdapterPosition());
                        }
                    }
                });

                holder.setOnClickListener(R.id.rl_item_ipcdelagete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemChildClick(holder.findView(R.id.rl_item_ipcdelagete), holder.getAdapterPosition());
                        }
                    }
                });
            }

            holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        return listener.onItemLongClick(v, holder, holder.getAdapterPosition());
                    }
                    // Without a listener, the long click is not consumed.
                    return false;
                }
            });
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each lookup may return null when the layout lacks that view, which is why every icon is
        // null-checked before hiding.
        if (!context.getResources().getBoolean(R.bool.is_emerson)) {
            ImageView sdcardView = (ImageView) holder.findView(R.id.iv_ipc_list_sdcard);
            ImageView settingView = (ImageView) holder.findView(R.id.iv_ipc_list_setting);
            ImageView updataRedPointView = (ImageView) holder.findView(R.id.iv_ipc_list_setting_updata_red_point);

            if (sdcardView != null) {
                sdcardView.setVisibility(View.GONE);
            }

            if (settingView != null) {
                settingView.setVisibility(View.GONE);
            }

            if (updataRedPointView != null) {
                updataRedPointView.setVisibility(View.GONE);
            }
        }

        // convert passes holder.getAdapterPosition() to the delegate, not the position argument.
        convert(holder, (T) this.data.get(position));
    }

    public void convert(ViewHolder holder, T t) {
        this.delegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    public void setData(List<T> data) {
        // Clearing and refilling the same list keeps the reference returned by getData valid. A
        // null argument simply empties the adapter.
        this.data.clear();
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
        }
        // All rows are redrawn because no finer change events are sent.
        notifyDataSetChanged();
    }

}
