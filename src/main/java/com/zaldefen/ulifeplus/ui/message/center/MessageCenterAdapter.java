/*
 * Draws each message's icon, name, time and unread mark from a list shared with its owner. It adds
 * a select mode for batch delete, in which rows show checkboxes and cannot be swiped. The click
 * listener is attached once per created row and the check listener on each bind. Both report the
 * row's adapter position at click time and do nothing while no listener is set. Changing mode
 * redraws every row so the checkbox and swipe state reach all of them.
 */
package com.zaldefen.ulifeplus.ui.message.center;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.adapter.recycler.DeviceListAdapter;
import com.zaldefen.ulifeplus.adapter.recycler.ViewHolder;
import com.zaldefen.ulifeplus.entity.MessageData;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.List;

/**
 * Shows the message list; in select mode rows show checkboxes and swiping is turned off.
 */
public class MessageCenterAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List<MessageData> dataList;
    private DeviceListAdapter.ItemClickListener itemClickListener;
    private ItemCheckListener itemCheckListener;
    /**
     * Starts false, so rows first bind with checkboxes hidden and swiping on.
     */
    private boolean selectMode = false;

    /**
     * dataList is held, not copied, so it should be the presenter's list for changes to show.
     */
    public MessageCenterAdapter(List<MessageData> dataList) {
        this.dataList = dataList;
    }

    /**
     * 绑定点击监听
     *
     * @param viewHolder
     */
    private void bindItemClickListener(final ViewHolder viewHolder) {
        // Set once per view holder. The position is read at click time, so it stays right after
        // rows move or are removed, and it may be NO_POSITION while a layout is pending.
        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, viewHolder, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * 进入批量删除模式
     */
    public void enterSelectMode() {
        selectMode = true;
        // A full redraw is needed because every row's checkbox visibility and swipe state change.
        notifyDataSetChanged();
    }

    /**
     * 退出批量删除模式
     */
    public void exitSelectMode() {
        selectMode = false;
        notifyDataSetChanged();
    }

    /**
     * 设置点击监听
     *
     * @param itemClickListener
     */
    public void setItemClickListener(DeviceListAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置勾选监听
     *
     * @param itemCheckListener
     */
    public void setItemCheckListener(ItemCheckListener itemCheckListener) {
        this.itemCheckListener = itemCheckListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        View itemView = holder.itemView;
        // Only rows whose root is a SwipeMenuLayout get swipe handling; other roots go straight to
        // the content.
        if (itemView instanceof SwipeMenuLayout) {
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) itemView;
            // Open menus are closed and swiping is disabled in select mode so a swipe cannot
            // conflict with checking a row.
            if (selectMode) {
                if (swipeMenuLayout.isMenuOpen()) {
                    swipeMenuLayout.smoothCloseMenu();
                }
                swipeMenuLayout.setSwipeEnable(false);
            } else {
                // Re-enabled on each bind because recycled rows may still carry the disabled state
                // from select mode.
                swipeMenuLayout.setSwipeEnable(true);
            }
        }
        MessageData messageData = dataList.get(position);
        CheckBox checkBox = holder.findView(R.id.cbox_select);
        // The listener is cleared while the stored state is shown, so binding a row does not
        // report a check the user never made.
        checkBox.setOnCheckedChangeListener(null);
        // The check state lives in MessageData, not in the view, so recycled rows show the right
        // selection.
        checkBox.setChecked(messageData.isSelected());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (itemCheckListener != null) {
                    // Reports the position at click time, not the one captured at bind, so it
                    // matches the list after changes.
                    itemCheckListener.onItemChecked(buttonView, holder.getAdapterPosition(), isChecked);
                }
            }
        });
        // The stored selection is kept while hidden, so leaving and re-entering select mode keeps
        // the checks unless the owner clears them.
        holder.setVisible(R.id.cbox_select, selectMode ? View.VISIBLE : View.GONE);

        holder.setImageResource2(R.id.imageView, messageData.getMessageTypeDrawableId());
        holder.setText2(R.id.tv_name, messageData.getPushMessage().name);
        holder.setText2(R.id.tv_timestamp, messageData.getTimestamp());
        holder.setVisible(R.id.iv_unread, messageData.getMessageIsReadImageVisible());
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the owner must notify the adapter after changing it.
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);
        ViewHolder viewHolder = ViewHolder.create(parent.getContext(), contentView);
        bindItemClickListener(viewHolder);
        return viewHolder;
    }

    /**
     * 勾选状态变化监听
     */
    public interface ItemCheckListener {
        void onItemChecked(CompoundButton buttonView, int position, boolean isChecked);
    }
}
