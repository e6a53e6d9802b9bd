/*
 * Shows one selectable row for each day name in a RecyclerView. The constructor loads day names
 * for the given locale through AppUtils. Each bound row takes its text from that array and its
 * selected state from the caller's Boolean list at the same index. A tap goes from the row's root
 * view through DayViewHolder to the DayItemClickListener that the adapter handed to the holder
 * when the holder was created.
 */
package com.zaldefen.ulifeplus.ui.setting.light;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.util.AppUtils;
import app.device.session.log.Logger;

import java.util.List;
import java.util.Locale;

public class LightDayAdapter extends RecyclerView.Adapter<LightDayAdapter.DayViewHolder> {

    private Context context;
    private int layoutId;
    /**
     * The caller's list is stored by reference and read by position alongside days. It must hold
     * at least days.length entries, or selections.get throws in onBindViewHolder.
     */
    private List<Boolean> selections;
    private String[] days;

    public LightDayAdapter(Context context, int layoutId, List<Boolean> selections, Locale locale) {
        this.context = context;
        this.layoutId = layoutId;
        this.selections = selections;
        days = AppUtils.getDayNames(locale);
    }

    @Override
    public LightDayAdapter.DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DayViewHolder holder = new DayViewHolder(
                LayoutInflater.from(context)
                        .inflate(layoutId, parent, false)
        );
        // Each holder captures the listener once, when it is created. So setOnItemClickListener
        // must be called before rows are first laid out; holders created earlier keep the old
        // listener, or null.
        holder.bindListener(itemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(LightDayAdapter.DayViewHolder holder, int position) {
        Boolean aBoolean = selections.get(position);
        Logger.debug("LightRecyclerViewAdapter", "convert >>> position=" + position + " >>> aBoolean=" + aBoolean.booleanValue());
        holder.bindSelection(aBoolean.booleanValue());
        holder.bindDay(days[position]);
    }


    @Override
    public int getItemCount() {
        // The row count comes from the day names, not from the selections list.
        return days.length;
    }

    public interface DayItemClickListener {
        void onItemClick(View view, int position, RecyclerView.ViewHolder viewHolder);
    }

    private DayItemClickListener itemClickListener;

    public void setOnItemClickListener(DayItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class DayViewHolder extends RecyclerView.ViewHolder {
        private TextView dayText;
        private DayItemClickListener clickListener;
        private View rootView;
        public DayViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            dayText = (TextView) rootView.findViewById(R.id.tv_day);
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is
                    // being removed or rebound, so a listener should check the position before
                    // using it.
                    if (clickListener != null)
                        clickListener.onItemClick(v, getAdapterPosition(), DayViewHolder.this);
                }
            });
        }

        public void bindListener(DayItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void bindDay(String day) {
            dayText.setText(day);
        }

        /**
         * Sets the selected state on both the row and its text, so state-based drawables or
         * colours on either view can show it.
         */
        public void bindSelection(boolean selection) {
            rootView.setSelected(selection);
            dayText.setSelected(selection);
        }
    }
}
