package com.zaldefen.ulifeplus.views;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.annke.annkelight1.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间/通道/录像类型选择对话框，按模式显示对应的滚轮。
 * The pick is delivered on confirm: a date for the date and time modes, labels and positions for
 * CHN and ALLTYPE.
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

    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;

    private final PickerMode mode;
    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minPicker, typePicker, chnPicker;
    private Button confirmBtn, cancelBtn;
    private String[] typeLabels, chnLabels;

    private OnDatePickListener datePickListener;
    private OnChannelPickListener channelPickListener;

    public TimePickerDialog(Context context, PickerMode mode) {
        super(context);
        this.mode = mode;
        initViews(context);
    }

    private void initViews(Context context) {
        typeLabels = new String[]{
                context.getString(R.string.string_all_txt), //全部
                context.getString(R.string.string_manual), // 手动
                context.getString(R.string.string_plan), // 计划
                context.getString(R.string.string_police)}; // 警报
        chnLabels = new String[]{
                context.getString(R.string.string_chn1),
                context.getString(R.string.string_chn2),
                context.getString(R.string.string_chn3),
                context.getString(R.string.string_chn4)};

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);

        yearPicker = addPicker(context, wheels, START_YEAR, END_YEAR);
        monthPicker = addPicker(context, wheels, 1, 12);
        dayPicker = addPicker(context, wheels, 1, 31);
        hourPicker = addPicker(context, wheels, 0, 23);
        minPicker = addPicker(context, wheels, 0, 59);
        typePicker = addPicker(context, wheels, 0, typeLabels.length - 1);
        typePicker.setDisplayedValues(typeLabels);
        chnPicker = addPicker(context, wheels, 0, chnLabels.length - 1);
        chnPicker.setDisplayedValues(chnLabels);

        // 年或月改变时重新计算当月天数
        NumberPicker.OnValueChangeListener dayRangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(dayRangeListener);
        monthPicker.setOnValueChangedListener(dayRangeListener);

        applyMode();

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        cancelBtn = new Button(context);
        cancelBtn.setText(android.R.string.cancel);
        cancelBtn.setOnClickListener(this);
        confirmBtn = new Button(context);
        confirmBtn.setText(android.R.string.ok);
        confirmBtn.setOnClickListener(this);
        buttons.addView(cancelBtn);
        buttons.addView(confirmBtn);
        root.addView(buttons);

        setContentView(root);
    }

    private NumberPicker addPicker(Context context, LinearLayout parent, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    // 按模式隐藏不需要的滚轮
    private void applyMode() {
        switch (mode) {
            case ALL:// 全部显示
                hide(typePicker, chnPicker);
                break;
            case HOURS_MINS:// 时分显示
                hide(yearPicker, monthPicker, dayPicker, typePicker, chnPicker);
                break;
            case YEAR_MONTH_DAY:// 年月日显示
                hide(hourPicker, minPicker, typePicker, chnPicker);
                break;
            case MONTH_DAY_HOUR_MIN:// 月日时分显示
                hide(yearPicker, typePicker, chnPicker);
                break;
            case YEAR: // 年显示
                hide(monthPicker, dayPicker, hourPicker, minPicker, typePicker, chnPicker);
                break;
            case YEAR_MONTH: // 年月显示
                hide(dayPicker, hourPicker, minPicker, typePicker, chnPicker);
                break;
            case CHN:// 通道选择
                hide(yearPicker, monthPicker, dayPicker, hourPicker, minPicker, typePicker);
                break;
            case ALLTYPE:// 录像类型选择
                hide(yearPicker, monthPicker, dayPicker, hourPicker, minPicker, chnPicker);
                break;
        }
    }

    private void hide(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (dayPicker.getValue() > dayCount) {
            dayPicker.setValue(dayCount);
        }
        dayPicker.setMaxValue(dayCount);
    }

    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDayRange();
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minPicker.setValue(calendar.get(Calendar.MINUTE));
    }

    public void setCyclic(boolean isCyclic) {
        yearPicker.setWrapSelectorWheel(isCyclic);
        monthPicker.setWrapSelectorWheel(isCyclic);
        dayPicker.setWrapSelectorWheel(isCyclic);
        hourPicker.setWrapSelectorWheel(isCyclic);
        minPicker.setWrapSelectorWheel(isCyclic);
        typePicker.setWrapSelectorWheel(isCyclic);
        chnPicker.setWrapSelectorWheel(isCyclic);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.datePickListener = listener;
    }

    public void setOnChannelPickListener(OnChannelPickListener listener) {
        this.channelPickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == confirmBtn) {
            if (mode == PickerMode.CHN || mode == PickerMode.ALLTYPE) {
                if (channelPickListener != null) {
                    int typeNo = typePicker.getValue();
                    int channelNo = chnPicker.getValue();
                    channelPickListener.onChannelPicked(typeLabels[typeNo], typeNo, chnLabels[channelNo], channelNo);
                }
            } else if (datePickListener != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(),
                        hourPicker.getValue(), minPicker.getValue());
                datePickListener.onDatePicked(calendar.getTime());
            }
        }
        dismiss();
    }
}
