/*
 * Shows a list of FileData rows, each with timestamp, name, size and image, and switches between a
 * normal mode and a selection mode that reveals a checkbox on each row. Click and long-click
 * listeners are attached once per holder when it is created, and they read the holder's position
 * when the event fires. In normal mode a click goes to the item listener; in selection mode it
 * flips the row's checkbox, and that change is reported to the check listener. The selectionMode
 * flag is shared by the listeners and the binding code, and entering or leaving the mode rebinds
 * every row so checkboxes and swipe menus follow it.
 */
package com.zaldefen.ulifeplus.ui.setting.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.adapter.recycler.DeviceListAdapter;
import com.zaldefen.ulifeplus.adapter.recycler.ViewHolder;
import com.zaldefen.ulifeplus.entity.FileData;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import app.device.session.log.Logger;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Read by the click handlers when an event fires and by onBindViewHolder; change it only
     * through enterSelectionMode or exitSelectionMode so every row gets rebound.
     */
    private boolean selectionMode = false;
    /**
     * The caller's list is kept by reference, so the caller's later changes show only after a
     * notify call. It may be null, which getItemCount treats as empty.
     */
    private List<FileData> files;
    private DeviceListAdapter.ItemClickListener itemListener;
    private ItemCheckedListener checkListener;
    public GalleryAdapter(List<FileData> fileDatas) {
        files = fileDatas;
    }

    /**
     * Rebinding all rows hides every checkbox and turns swiping back on; the selected flags stored
     * in FileData are left as they are.
     */
    public void exitSelectionMode() {
        selectionMode = false;
        this.notifyDataSetChanged();
    }
    public void setItemListener(final DeviceListAdapter.ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Add listener.
     */
    protected void bindViewHolderListeners(final ViewHolder viewHolder) {
        // Called once per holder from onCreateViewHolder, so each handler asks the holder for
        // getAdapterPosition when the event fires; a position captured at bind time would go stale
        // after the list changes.
        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no item listener set, a click does nothing, even in selection mode where it
                // would otherwise flip the checkbox.
                if (itemListener != null) {
                    final int position = viewHolder.getAdapterPosition();
                    Logger.log("GalleryRecyclerViewAdapter", "setOnClickListener >>> viewHolder.getAdapterPosition()=" + viewHolder.getAdapterPosition());
                    if(!selectionMode) {
                        itemListener.onItemClick(v, viewHolder, position);
                    } else {
                        // In selection mode the click flips the checkbox instead of opening the
                        // item; setChecked then triggers the checkbox listener below, which is how
                        // a row click reaches checkListener.
                        CheckBox checkBox = (CheckBox) viewHolder.findView(R.id.cbox_select);
                        Logger.log("GalleryRecyclerViewAdapter", "setOnClickListener >>> checkBox.isChecked()=" + checkBox.isChecked());
                        ((CheckBox) viewHolder.findView(R.id.cbox_select)).setChecked(!checkBox.isChecked());
                    }
                }
            }
        });
        viewHolder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long clicks are ignored in selection mode; returning false there tells the view
                // the event was not consumed.
                if (itemListener != null && !selectionMode) {
                    final int position = viewHolder.getAdapterPosition();
                    return itemListener.onItemLongClick(v, viewHolder, position);
                }
                return false;
            }
        });
        ((CheckBox) viewHolder.findView(R.id.cbox_select)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                // Fires for taps on the checkbox and for row clicks in selection mode. It also
                // fires when onBindViewHolder calls setChecked with a value different from the
                // recycled checkbox's current state, so the check listener can be called during
                // binding too.
                if(checkListener != null) {
                    final int position = viewHolder.getAdapterPosition();
                    Logger.log("GalleryRecyclerViewAdapter", "onCheckedChanged >>> position" + position + " >>> isChecked=" + isChecked);
                    checkListener.onItemChecked(checkBox, position, isChecked);
                }
            }
        });

    }
    /**
     * Handle item data.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The row's swipe menu is adjusted only when the item view is a SwipeMenuLayout.
        View view = holder.itemView;
        // 多选模式下不允许侧滑。
        if (view instanceof SwipeMenuLayout) {
            SwipeMenuLayout layout = (SwipeMenuLayout) view;
            if (isSelectionMode()) {
                if (layout.isMenuOpen())
                    layout.smoothCloseMenu();
                layout.setSwipeEnable(false);
            } else {
                // Swiping is turned back on explicitly because holders are recycled; a holder
                // bound in selection mode would otherwise keep swiping disabled.
                layout.setSwipeEnable(true);
            }
        }


        FileData fileData = files.get(position);
        holder.setText2(R.id.tv_timestamp, fileData.getTimestamp());
        holder.setText2(R.id.tv_name, fileData.getFileName());
        holder.setText2(R.id.tv_file_size, fileData.getFileSize());
        holder.setImageResource2(R.id.imageView, fileData.getImageId());
        // The checkbox mirrors FileData.isSelected only while selecting; otherwise it is GONE and
        // takes no space in the row.
        if(selectionMode) {
            holder.setVisible(R.id.cbox_select, View.VISIBLE);
            ((CheckBox) holder.findView(R.id.cbox_select)).setChecked(fileData.isSelected());
        } else
            holder.setVisible(R.id.cbox_select, View.GONE);

    }

    public void setCheckListener(ItemCheckedListener listener) {
        checkListener = listener;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void enterSelectionMode() {
        selectionMode = true;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position in it.
        return files == null ? 0 : files.size();
    }

    /**
     * Receives the adapter position of the row whose checkbox changed, along with the new checked
     * state.
     */
    public interface ItemCheckedListener {
        void onItemChecked(CompoundButton checkBox, int position, boolean isChecked);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View realContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gallery_item, parent, false);
        ViewHolder viewHolder = ViewHolder.create(realContentView.getContext(), realContentView);
        // Listeners are bound here rather than in onBindViewHolder so each holder gets them only
        // once.
        bindViewHolderListeners(viewHolder);
        return viewHolder;
    }
}
