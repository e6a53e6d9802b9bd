/*
 * Shows a list of BackPlayData records as item_file_list rows, each in one of two modes. In normal
 * mode a row shows a download-or-play button. In edit mode it shows a selection checkbox, and
 * swiping is disabled. The adapter keeps the list reference it was given rather than a copy, so
 * the list's owner changes it and then notifies the adapter. Row clicks go to the listener set
 * with setItemClickListener, along with the holder's current adapter position. A mode set with
 * setMode reaches rows only when they are bound again.
 */
package com.zaldefen.ulifeplus.ui.backplay.file;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.device.session.data.FileForDay;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.adapter.recycler.DeviceListAdapter;
import com.zaldefen.ulifeplus.adapter.recycler.ViewHolder;
import com.zaldefen.ulifeplus.entity.BackPlayData;
import com.zaldefen.ulifeplus.util.TimeUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.List;

public class BackPlayFileListAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * getItemCount and onBindViewHolder read this list directly, so every change to it must be
     * followed by the matching notify call, or the rows and the data fall out of step.
     */
    private List<BackPlayData> dataList;
    private DeviceListAdapter.ItemClickListener itemClickListener;
    private AdapterMode mode = AdapterMode.NORMAL;
    /**
     * Parses the compact timestamp stored in each record (pattern yyyyMMddHHmmss) so
     * displayTimeFormat can render it with slashes and colons in tv_timestamp.
     */
    private SimpleDateFormat fileNameTimeFormat;
    private SimpleDateFormat displayTimeFormat;

    public BackPlayFileListAdapter(List<BackPlayData> dataList, int productType) {
        this.dataList = dataList;
        this.fileNameTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        this.displayTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    }

    /**
     * 绑定点击监听
     *
     * @param viewHolder
     */
    private void bindItemClickListener(final ViewHolder viewHolder) {
        // The listener field is read at click time, so a listener set after the holders exist
        // still receives clicks. getAdapterPosition is used instead of the bound position because
        // rows can move or be removed after binding, for example through removeItem.
        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, viewHolder, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 获取报警类型对应的图标资源
     *
     * @param alarmType 报警类型
     * @return 图标资源ID
     */
    public int getAlarmIconRes(int alarmType) {
        // CODE_C and CODE_D share one icon, and CODE_E2 and CODE_F share another. Any code not
        // listed here gets the same icon as CODE_A.
        if (alarmType == FileForDay.CODE_A) {
            return R.drawable.ic_setting_record;

        } else if (alarmType == FileForDay.CODE_B) {
            return R.drawable.message_type1_image;

        } else if (alarmType == FileForDay.CODE_C
                || alarmType == FileForDay.CODE_D) {
            return R.drawable.message_type2_image;

        } else if (alarmType == FileForDay.CODE_E1) {
            return R.drawable.message_type3_image;

        } else if (alarmType == FileForDay.CODE_E2
                || alarmType == FileForDay.CODE_F) {
            return R.drawable.ic_setting_temperature;

        } else if (alarmType == FileForDay.CODE_G) {
            return R.drawable.ic_alerm_doobell_calling;

        } else if (alarmType == FileForDay.CODE_M) {
            return R.drawable.alexa;

        } else {
            return R.drawable.ic_setting_record;
        }
    }

    public AdapterMode getMode() {
        return mode;
    }

    /**
     * 设置点击监听
     *
     * @param itemClickListener
     */
    public void setItemClickListener(DeviceListAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        View itemView = holder.itemView;
        // Only rows whose root view is a SwipeMenuLayout get swipe handling. In edit mode an open
        // menu is closed and swiping is switched off, so no row stays with its menu open while
        // items are being selected.
        if (itemView instanceof SwipeMenuLayout) {
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) itemView;
            if (mode == AdapterMode.EDIT) {
                if (swipeMenuLayout.isMenuOpen()) {
                    swipeMenuLayout.smoothCloseMenu();
                }
                swipeMenuLayout.setSwipeEnable(false);
            } else {
                swipeMenuLayout.setSwipeEnable(true);
            }
        }
        BackPlayData backPlayData = dataList.get(position);
        // Holders are recycled across both modes, so the visibility of the checkbox and of the
        // action button is set on every bind. In normal mode the button shows play when the file
        // is already downloaded and download otherwise.
        if (mode == AdapterMode.EDIT) {
            ((CheckBox) holder.findView(R.id.cbox_select)).setChecked(backPlayData.isSelected());
            holder.setVisible(R.id.cbox_select, View.VISIBLE);
            holder.setVisible(R.id.iv_download_or_play, View.GONE);
        } else {
            holder.setImageResource2(R.id.iv_download_or_play, backPlayData.isDownloaded()
                    ? R.drawable.play_bt_selector : R.drawable.download_bt_selector);
            holder.setVisible(R.id.cbox_select, View.GONE);
            holder.setVisible(R.id.iv_download_or_play, View.VISIBLE);
        }

        int alarmType = backPlayData.getAlarmType();
        Log.e("alarmType", "alarmtype:" + alarmType);
        holder.setImageResource2(R.id.imageView, getAlarmIconRes(alarmType));
        // The stored time is parsed with the file-name pattern and then formatted with the display
        // pattern. What happens with an unparsable value depends on TimeUtils.
        holder.setText2(R.id.tv_timestamp, TimeUtils.formatDate(TimeUtils.parseDate(backPlayData.getTime(), fileNameTimeFormat), displayTimeFormat));
        holder.setText2(R.id.tv_file_size, backPlayData.getFileSize());
        holder.setText2(R.id.tv_name, backPlayData.getFileName());
    }

    public void setMode(AdapterMode mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View realContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_list, parent, false);
        ViewHolder viewHolder = ViewHolder.create(realContentView.getContext(), realContentView);
        // The checkbox is made non-clickable so a tap on it does not toggle it by itself. Its
        // checked state comes only from the record's selected flag when the row is bound.
        viewHolder.findView(R.id.cbox_select).setClickable(false);
        bindItemClickListener(viewHolder);
        return viewHolder;
    }


    public enum AdapterMode {
        NORMAL,
        EDIT

    }
}
