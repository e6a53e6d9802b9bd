/*
 * Loads the device's temperature-alarm settings through deviceSession, shows them through
 * TempSettingView, and writes edited settings back. Both requests answer later through onResult,
 * which caches a fetched TempInfo in currentTempInfo. Until that happens, the methods that need
 * stored settings fall back to defaultTempInfo. Limits travel between view and presenter as
 * display strings (a number followed by a unit label), so parseTempValue turns them back into
 * integers before any comparison, conversion or save. refreshTempList builds the picker choices on
 * a background executor and hands them to the view on the UI thread.
 */
package com.zaldefen.ulifeplus.ui.setting.temp;

import android.app.Activity;
import android.text.TextUtils;

import app.device.session.data.TempInfo;
import platform.executor.TaskExecutors;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetTempResult;
import com.obravia.platform.device.result.SetTemperatureResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ToastUtil;

import app.device.session.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class TempSettingPresenter extends BasePresenter<TempSettingView>
        implements TempSettingContract {
    /**
     * Backing list handed to the view by setTempList; refreshTempList clears and refills it in
     * place, so the view keeps receiving the same list object.
     */
    List<String> tempList = new ArrayList();
    /**
     * Null until a getDevTemperature reply with response code 0 reaches onResult; saveTempInfo
     * edits this object in place.
     */
    private TempInfo currentTempInfo;
    private TempInfo defaultTempInfo;

    /**
     * Fallback settings: alarms off, Celsius, upper 50 C / 122 F and lower -10 C / 14 F. Each pair
     * matches celsiusToFahrenheit (50*1.8+32=122, -10*1.8+32=14).
     */
    public TempSettingPresenter() {
        this.defaultTempInfo = new TempInfo();
        this.defaultTempInfo.alarmSwitch = 0;
        this.defaultTempInfo.tempType = 0;
        this.defaultTempInfo.maxTempCelsius = 50;
        this.defaultTempInfo.maxTempFahrenheit = 122;
        this.defaultTempInfo.minTempCelsius = -10;
        this.defaultTempInfo.minTempFahrenheit = 14;
        this.defaultTempInfo.topAlarmValue = 50.0D;
        this.defaultTempInfo.bottomAlarmValue = -10.0D;
    }

    /**
     * Rounds to the nearest whole degree, e.g. 37 C is 98.6 F and returns 99.
     */
    private long celsiusToFahrenheit(double celsius) {
        return Math.round(celsius * 1.8D + 32.0D);
    }

    /**
     * Fills info from the form. The parsed limits go into topAlarmValue and bottomAlarmValue in
     * the chosen unit, and the max/min fields are set for both units, the other unit by rounded
     * conversion. Example in Fahrenheit with upper 100: maxTempFahrenheit 100, maxTempCelsius
     * round(68/1.8=37.8)=38. An unknown unitId leaves tempType and the max/min fields as they
     * were.
     */
    private void applyTempInfo(TempInfo info, int unitId, boolean firstAlarmOn, boolean secondAlarmOn, String upper, String lower) {
        // Both alarm toggles packed as flags: 1, 2, or 3 when both are on
        int alarmSwitch = firstAlarmOn && secondAlarmOn ? 3 : firstAlarmOn ? 1 : secondAlarmOn ? 2 : 0;
        int upperValue = this.parseTempValue(upper);
        int lowerValue = this.parseTempValue(lower);
        info.topAlarmValue = (double) upperValue;
        info.bottomAlarmValue = (double) lowerValue;
        switch (unitId) {
            case R.id.radioBtn_temp_f:
                info.tempType = 1;
                info.maxTempFahrenheit = upperValue;
                info.minTempFahrenheit = lowerValue;
                info.maxTempCelsius = (int) this.fahrenheitToCelsius((double) upperValue);
                info.minTempCelsius = (int) this.fahrenheitToCelsius((double) lowerValue);
                break;
            case R.id.radioBtn_temp_c:
                info.tempType = 0;
                info.maxTempCelsius = upperValue;
                info.minTempCelsius = lowerValue;
                info.maxTempFahrenheit = (int) this.celsiusToFahrenheit((double) upperValue);
                info.minTempFahrenheit = (int) this.celsiusToFahrenheit((double) lowerValue);
                break;
            default:
                break;
        }
        info.alarmSwitch = alarmSwitch;
    }

    /**
     * Keeps only digits and minus signs before parsing, so "-10" followed by a unit label yields
     * -10, and empty or null text gives 0. Text left with no digits, or with a minus sign after a
     * digit, makes Integer.parseInt throw NumberFormatException.
     */
    private int parseTempValue(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        } else {
            text = Pattern.compile("[^-0-9]").matcher(text).replaceAll("").trim();
            return Integer.parseInt(text);
        }
    }

    /**
     * Inverse of celsiusToFahrenheit with the same rounding: 122 gives 50, 14 gives -10, and 100
     * gives 37.8, rounded to 38.
     */
    private long fahrenheitToCelsius(double fahrenheit) {
        return Math.round((fahrenheit - 32.0D) / 1.8D);
    }

    /**
     * Inclusive range with one string per whole degree, each the number with unit appended. From
     * 48 to 50 yields three entries; from greater than to yields an empty list.
     */
    final List<String> buildTempRange(int from, int to, String unit) {
        ArrayList list = new ArrayList();

        while (from <= to) {
            list.add(from + unit);
            ++from;
        }

        return list;
    }

    /**
     * Each limit's choices are bounded by the other limit. Upper-limit choices run from the
     * current lower limit up to 122 F or 50 C. Lower-limit choices run from 14 F or -10 C up to
     * the current upper limit. Any unitId other than the Celsius button gets the Fahrenheit bounds
     * and label.
     */
    public void refreshTempList(final int unitId, final int limitId, final String selectedTemp) {
        // The view getters are read on this executor thread, while every view update happens
        // inside the UI-thread runnable below.
        TaskExecutors.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                // tempList is shared with the UI callback, so it is only cleared and refilled on
                // the UI thread.
                List<String> range;
                if (limitId == R.id.radioBtn_upperLimit) {
                    if (unitId != R.id.radioBtn_temp_c) {
                        int from = TempSettingPresenter.this.parseTempValue(TempSettingPresenter.this.view.getLowerTempLimit());
                        range = buildTempRange(from, 122, TempSettingPresenter.this.activity.getString(R.string.temp_setting_degrees_F));
                    } else {
                        int from = TempSettingPresenter.this.parseTempValue(TempSettingPresenter.this.view.getLowerTempLimit());
                        range = buildTempRange(from, 50, TempSettingPresenter.this.activity.getString(R.string.temp_setting_centigrade));
                    }
                } else {
                    if (unitId != R.id.radioBtn_temp_c) {
                        int to = TempSettingPresenter.this.parseTempValue(TempSettingPresenter.this.view.getUpperTempLimit());
                        range = buildTempRange(14, to, TempSettingPresenter.this.activity.getString(R.string.temp_setting_degrees_F));
                    } else {
                        int to = TempSettingPresenter.this.parseTempValue(TempSettingPresenter.this.view.getUpperTempLimit());
                        range = buildTempRange(-10, to, TempSettingPresenter.this.activity.getString(R.string.temp_setting_centigrade));
                    }
                }

                // Copied into a final local so the UI-thread runnable can capture it.
                final List<String> result = range;
                TempSettingPresenter.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TempSettingPresenter.this.tempList.clear();
                        TempSettingPresenter.this.tempList.addAll(result);
                        Iterator iterator = TempSettingPresenter.this.tempList.iterator();

                        while (iterator.hasNext()) {
                            String temp = (String) iterator.next();
                            Logger.log("TempSettingPresenter", "tempList >>> temp=" + temp);
                        }

                        TempSettingView tempView = TempSettingPresenter.this.view;
                        String title;
                        if (limitId == R.id.radioBtn_upperLimit) {
                            title = TempSettingPresenter.this.activity.getString(R.string.temp_setting_upper_limit_setting);
                        } else {
                            title = TempSettingPresenter.this.activity.getString(R.string.temp_setting_lower_limit_setting);
                        }

                        // The title depends only on which limit button is selected.
                        tempView.setTitle(title);
                        TempSettingPresenter.this.view.setTempList(TempSettingPresenter.this.tempList);
                        // When the lower limit exceeds the upper one, collapse both onto the fixed limit
                        if (limitId == R.id.radioBtn_lowerLimit
                                && TempSettingPresenter.this.parseTempValue(TempSettingPresenter.this.view.getLowerTempLimit()) > TempSettingPresenter.this.parseTempValue(TempSettingPresenter.this.view.getUpperTempLimit())) {
                            Logger.log("TempSettingPresenter", "tempList.indexOf(mView.getUpperTempLimit())=" + TempSettingPresenter.this.tempList.indexOf(TempSettingPresenter.this.view.getUpperTempLimit()));
                            // Both limits are set to the upper value and the picker moves to it;
                            // indexOf returns -1 when that exact string is not in the list.
                            TempSettingPresenter.this.view.setTempRange(TempSettingPresenter.this.view.getUpperTempLimit(), TempSettingPresenter.this.view.getUpperTempLimit());
                            TempSettingPresenter.this.view.setSelectedIndex(TempSettingPresenter.this.tempList.indexOf(TempSettingPresenter.this.view.getUpperTempLimit()));
                        } else if (limitId == R.id.radioBtn_upperLimit
                                && TempSettingPresenter.this.parseTempValue(TempSettingPresenter.this.view.getLowerTempLimit()) > TempSettingPresenter.this.parseTempValue(TempSettingPresenter.this.view.getUpperTempLimit())) {
                            Logger.log("TempSettingPresenter", "tempList.indexOf(mView.getLowerTempLimit())=" + TempSettingPresenter.this.tempList.indexOf(TempSettingPresenter.this.view.getLowerTempLimit()));
                            TempSettingPresenter.this.view.setTempRange(TempSettingPresenter.this.view.getLowerTempLimit(), TempSettingPresenter.this.view.getLowerTempLimit());
                            TempSettingPresenter.this.view.setSelectedIndex(TempSettingPresenter.this.tempList.indexOf(TempSettingPresenter.this.view.getLowerTempLimit()));
                        } else {
                            // Usual case: selects the entry equal to selectedTemp, or index -1 if
                            // the text matches no built entry exactly.
                            TempSettingPresenter.this.view.setSelectedIndex(TempSettingPresenter.this.tempList.indexOf(selectedTemp));
                        }

                    }
                });
            }
        });
    }

    /**
     * Converts the shown limits when the unit changes. With the Celsius button, non-empty upper
     * and lower are read as Fahrenheit and converted to Celsius; otherwise they are read as
     * Celsius and converted to Fahrenheit. Example to Celsius: upper 122 becomes 50, lower 14
     * becomes -10. An empty value is replaced by the default limit for the target unit.
     */
    public void showTempRange(int unitId, String upper, String lower) {
        String unit;
        String upperText;
        int value;
        if (unitId == R.id.radioBtn_temp_c) {
            unit = this.activity.getString(R.string.temp_setting_centigrade);
            if (TextUtils.isEmpty(upper)) {
                value = this.defaultTempInfo.maxTempCelsius;
            } else {
                value = Math.round(this.fahrenheitToCelsius((double) this.parseTempValue(upper)));
            }

            upperText = value + unit;
            if (TextUtils.isEmpty(lower)) {
                value = this.defaultTempInfo.minTempCelsius;
            } else {
                value = Math.round(this.fahrenheitToCelsius((double) this.parseTempValue(lower)));
            }
        } else {
            unit = this.activity.getString(R.string.temp_setting_degrees_F);
            if (TextUtils.isEmpty(upper)) {
                value = this.defaultTempInfo.maxTempFahrenheit;
            } else {
                value = Math.round(this.celsiusToFahrenheit((double) this.parseTempValue(upper)));
            }

            upperText = value + unit;
            if (TextUtils.isEmpty(lower)) {
                value = this.defaultTempInfo.minTempFahrenheit;
            } else {
                value = Math.round(this.celsiusToFahrenheit((double) this.parseTempValue(lower)));
            }
        }

        // value holds the lower limit at this point; upperText already captured the upper one.
        this.view.setTempRange(upperText, value + unit);
    }

    /**
     * Loading is hidden for every reply; commands other than the two temperature ones fall through
     * unhandled.
     */
    @Override
    public void onResult(String deviceId, DevResult result) {
        this.hideLoading();
        DevResult.DevCmd devCmd = result.getDevCmd();
        int responseCode = result.getResponseCode();
        Activity activity;
        if (DevResult.DevCmd.getDevTemperature == devCmd) {
            GetTempResult tempResult = (GetTempResult) result;
            if (responseCode == 0) {
                // Cached so later saves and change checks start from the device's values.
                this.currentTempInfo = tempResult.getTempInfo();
                this.view.showTempInfo(this.currentTempInfo);
            } else {
                activity = this.activity;
                ToastUtil.showIconToast(activity, R.drawable.ic_set_failed, activity.getString(R.string.request_info_failed), R.dimen.w_22px);
            }
        } else if (DevResult.DevCmd.setDevTemperature == devCmd) {
            SetTemperatureResult setResult = (SetTemperatureResult) result;
            // A save succeeds only if both the response code and the device's own result code are
            // 0, and only then is the screen finished after a delay.
            if (responseCode == 0 && setResult.getResultCode() == 0) {
                activity = this.activity;
                ToastUtil.showIconToast(activity, R.drawable.ic_set_success, activity.getString(R.string.set_success), R.dimen.w_22px);
                this.finishDelayed();
            } else {
                activity = this.activity;
                ToastUtil.showIconToast(activity, R.drawable.ic_set_failed, activity.getString(R.string.set_failed), R.dimen.w_22px);
            }
        }

    }

    /**
     * Platform-level results need no handling on this screen.
     */
    @Override
    public void onResult(PlatResult result) {
    }

    /**
     * Builds a fresh TempInfo from the form and compares only alarmSwitch, tempType and the two
     * alarm values against the cached or default info; the max/min fields are not compared. The
     * doubles come from ints, so the != checks are exact. Example: same limits with the second
     * alarm also switched on turns alarmSwitch 1 into 3 and returns true.
     */
    public boolean isTempChanged(int unitId, boolean firstAlarmOn, boolean secondAlarmOn, String upper, String lower) {
        TempInfo newInfo = new TempInfo();
        this.applyTempInfo(newInfo, unitId, firstAlarmOn, secondAlarmOn, upper, lower);
        TempInfo oldInfo;
        if (this.currentTempInfo != null) {
            oldInfo = this.currentTempInfo;
        } else {
            oldInfo = this.defaultTempInfo;
        }

        // Logs each compared pair, the new value first and the stored one second.
        StringBuilder builder = new StringBuilder();
        builder.append("tempInfo1.alarmSwitch=");
        builder.append(newInfo.alarmSwitch);
        builder.append(" >>> tempInfo2.alarmSwitch=");
        builder.append(oldInfo.alarmSwitch);
        Logger.log("TempSettingPresenter", builder.toString());
        builder = new StringBuilder();
        builder.append("tempInfo1.tempType=");
        builder.append(newInfo.tempType);
        builder.append(" >>> tempInfo2.tempType=");
        builder.append(oldInfo.tempType);
        Logger.log("TempSettingPresenter", builder.toString());
        builder = new StringBuilder();
        builder.append("tempInfo1.topAlarmValue=");
        builder.append(newInfo.topAlarmValue);
        builder.append(" >>> tempInfo2.topAlarmValue=");
        builder.append(oldInfo.topAlarmValue);
        Logger.log("TempSettingPresenter", builder.toString());
        builder = new StringBuilder();
        builder.append("tempInfo1.bottomAlarmValue=");
        builder.append(newInfo.bottomAlarmValue);
        builder.append(" >>> tempInfo2.bottomAlarmValue=");
        builder.append(oldInfo.bottomAlarmValue);
        Logger.log("TempSettingPresenter", builder.toString());
        return newInfo.alarmSwitch != oldInfo.alarmSwitch ||
                newInfo.tempType != oldInfo.tempType ||
                newInfo.topAlarmValue != oldInfo.topAlarmValue ||
                newInfo.bottomAlarmValue != oldInfo.bottomAlarmValue;

    }

    /**
     * Writes the form into the cached info object itself (or into the default one) before sending,
     * so those fields hold the edited values from then on. Returns whether the request was issued;
     * the device's answer arrives later in onResult's setDevTemperature branch.
     */
    public boolean saveTempInfo(int unitId, boolean firstAlarmOn, boolean secondAlarmOn, String upper, String lower) {
        this.reloadDialog();
        TempInfo info;
        if (this.currentTempInfo != null) {
            info = this.currentTempInfo;
        } else {
            info = this.defaultTempInfo;
        }

        this.applyTempInfo(info, unitId, firstAlarmOn, secondAlarmOn, upper, lower);
        return deviceSession.setDevTemperature(0, info.alarmSwitch, info.tempType, info.topAlarmValue, info.bottomAlarmValue);
    }

    /**
     * The fetched settings arrive asynchronously in onResult, which stores them and calls
     * showTempInfo.
     */
    public boolean loadTempInfo() {
        this.reloadDialog();
        return deviceSession.getDevTemperature(0);
    }

    /**
     * Before any successful load this shows the constructor's defaults.
     */
    public void showCurrentTempInfo() {
        TempSettingView tempView = this.view;
        TempInfo info;
        if (this.currentTempInfo != null) {
            info = this.currentTempInfo;
        } else {
            info = this.defaultTempInfo;
        }

        tempView.showTempInfo(info);
    }
}
