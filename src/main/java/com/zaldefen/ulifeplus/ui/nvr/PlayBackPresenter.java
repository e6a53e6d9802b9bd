/*
 * Shows the pickers for the playback search screen and passes each choice back to its view. Every
 * picker method builds a TimePickerDialog in one mode, seeds it with the current date, shows it
 * and then sets a listener that calls the matching PlayBackView method. The type and channel
 * pickers share one listener type, and each forwards only its own pair of values. Both onResult
 * callbacks are empty, so device and platform results are ignored here.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.views.TimePickerDialog;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;

import java.util.Date;

/**
 * Nvr 回放主页
 *
 */
public class PlayBackPresenter extends BasePresenter<PlayBackView> implements PlayBackPresenterContract {

    /**
     * 设备数据返回
     * @param event 事件
     * @param result 数据
     */
    @Override
    public void onResult(String event, DevResult result) {

    }

    @Override
    public void onResult(PlatResult result) {

    }

    /**
     * 选择录像类型
     */
    public void showRecordTypePicker() {
        TimePickerDialog pickerDialog = new TimePickerDialog(activity, TimePickerDialog.PickerMode.ALLTYPE);
        pickerDialog.setDate(new Date());
        pickerDialog.setCyclic(false);
        pickerDialog.setCancelable(true);
        pickerDialog.show();
        // Only type and typeNo are forwarded; typeNo is the position that showRecordType maps to a
        // code.
        pickerDialog.setOnChannelPickListener(new TimePickerDialog.OnChannelPickListener() {
            @Override
            public void onChannelPicked(String type, int typeNo, String channel, int channelNo) {
                view.showRecordType(type, typeNo);
            }
        });
    }

    /**
     * 选择通道
     */
    public void showChannelPicker() {
        TimePickerDialog pickerDialog = new TimePickerDialog(activity, TimePickerDialog.PickerMode.CHN);
        pickerDialog.setDate(new Date());
        pickerDialog.setCyclic(false);
        pickerDialog.setCancelable(true);
        pickerDialog.show();
        // Only the channel name and its position go to showChannel, which adds 1 to make the
        // channel number.
        pickerDialog.setOnChannelPickListener(new TimePickerDialog.OnChannelPickListener() {
            @Override
            public void onChannelPicked(String type, int typeNo, String channel, int channelNo) {
                view.showChannel(channel, channelNo);
            }
        });
    }

    public void showDayPicker() {
        // The day picker starts at today; its pick replaces the search date.
        TimePickerDialog pickerDialog = new TimePickerDialog(activity, TimePickerDialog.PickerMode.YEAR_MONTH_DAY);
        pickerDialog.setDate(new Date());
        pickerDialog.setCyclic(true);
        pickerDialog.setCancelable(true);
        pickerDialog.show();
        pickerDialog.setOnDatePickListener(new TimePickerDialog.OnDatePickListener() {
            @Override
            public void onDatePicked(Date date) {
                view.showDay(date);
            }
        });
    }

    public void showStartTimePicker() {
        // The start and end pickers differ only in which view method gets the picked Date, and
        // that method keeps only its hour and minute.
        TimePickerDialog pickerDialog = new TimePickerDialog(activity, TimePickerDialog.PickerMode.HOURS_MINS);
        pickerDialog.setDate(new Date());
        pickerDialog.setCyclic(true);
        pickerDialog.setCancelable(true);
        pickerDialog.show();
        pickerDialog.setOnDatePickListener(new TimePickerDialog.OnDatePickListener() {
            @Override
            public void onDatePicked(Date date) {
                view.showStartTime(date);
            }
        });
    }

    public void showEndTimePicker() {
        TimePickerDialog pickerDialog = new TimePickerDialog(activity, TimePickerDialog.PickerMode.HOURS_MINS);
        pickerDialog.setDate(new Date());
        pickerDialog.setCyclic(true);
        pickerDialog.setCancelable(true);
        pickerDialog.show();
        pickerDialog.setOnDatePickListener(new TimePickerDialog.OnDatePickListener() {
            @Override
            public void onDatePicked(Date date) {
                // The picked Date goes to showEndTime, which stores it as HHmm.
                view.showEndTime(date);
            }
        });
    }

}
