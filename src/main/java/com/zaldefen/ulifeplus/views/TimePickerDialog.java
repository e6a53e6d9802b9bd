/*
 * Confirms or cancels a pick made on DateTimeWheels, which is built over the inflated layout with
 * the dialog's mode. Both buttons dismiss the dialog. Confirm first calls the channel listener for
 * CHN and ALLTYPE; in the other modes it parses the wheels' date string and calls the date
 * listener.
 */
package com.zaldefen.ulifeplus.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.annke.annkelight1.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间/通道/录像类型选择对话框：DateTimeWheels 的滚轮按模式显示。
 * The pick is delivered on confirm: a date for the date and time modes, labels and positions for
 * CHN and ALLTYPE. setDate must come before setCyclic, since the wheels are set up by setDate.
 */
public class TimePickerDialog extends Dialog implements View.OnClickListener {

    // 显示模式
    public enum PickerMode {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR, CHN, ALLTYPE
    }

    public interface OnDatePickListener {
        void onDatePicked(Date date);
    }

    public interface OnChannelPickListener {
        void onChannelPicked(String type, int typeNo, String channel, int channelNo);
    }

    /**
     * Fixed at construction; it decides both which wheels are shown and which listener confirm
     * uses.
     */
    private final PickerMode mode;
    private final DateTimeWheels wheels;

    private OnDatePickListener datePickListener;
    private OnChannelPickListener channelPickListener;

    public TimePickerDialog(Context context, PickerMode mode) {
        super(context);
        this.mode = mode;
        View root = View.inflate(context, R.layout.dialog_time_picker, null);
        root.findViewById(R.id.btn_cancel).setOnClickListener(this);
        root.findViewById(R.id.btn_confirm).setOnClickListener(this);
        setContentView(root);
        // Built after setContentView from the same root, so the wheels wrap the views the dialog
        // shows.
        wheels = new DateTimeWheels(root, mode);
    }

    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, with January as 0, and is passed on unchanged; the
        // calendar uses the default time zone.
        wheels.setDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public void setCyclic(boolean isCyclic) {
        wheels.setCyclic(isCyclic);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.datePickListener = listener;
    }

    public void setOnChannelPickListener(OnChannelPickListener listener) {
        this.channelPickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            // Only the listener for the current mode is called; the other one, if set, is ignored.
            if (mode == PickerMode.CHN || mode == PickerMode.ALLTYPE) {
                if (channelPickListener != null) {
                    channelPickListener.onChannelPicked(wheels.getTypeName(), wheels.getTypeIndex(), wheels.getChnName(), wheels.getChnIndex());
                }
            } else if (datePickListener != null) {
                try {
                    // Single-letter fields accept unpadded numbers, so a string ending in "9:7"
                    // parses to 09:07 in the default time zone.
                    datePickListener.onDatePicked(new SimpleDateFormat("yyyy-M-d H:m").parse(wheels.getDateTimeString()));
                } catch (ParseException e) {
                    // On a parse failure the listener is not called, but the dialog still closes
                    // below.
                    e.printStackTrace();
                }
            }
        }
        // Runs after any listener call, and for the cancel button too.
        dismiss();
    }
}
