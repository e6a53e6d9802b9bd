/*
 * Shows and edits a device's temperature alarm settings: a unit (Celsius or Fahrenheit), an upper
 * and a lower limit, and an on/off switch for each limit. The activity is a passive view of a
 * presenter: it hands user actions and the current widget state to the presenter, and the
 * presenter pushes values back through showTempInfo, setTempRange, setTempList and
 * setSelectedIndex. The screen has a view mode that shows the committed limits and an edit mode
 * that shows a wheel picker, and the picker layout's visibility is the only record of which mode
 * is active. Edited limits live in one pair of text views and committed ones in another, and the
 * edited pair is copied onto the committed pair when the user saves.
 */
package com.zaldefen.ulifeplus.ui.setting.temp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.device.session.data.TempInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.views.RadioGroup;
import com.suke.widget.SwitchButton;

import java.util.List;

/**
 * Limit values travel as the trimmed text of the limit views rather than as numbers, so whatever
 * those views show is what the presenter compares and saves.
 */
public class TempSettingActivity extends BaseActivity<TempSettingPresenter> implements TempSettingView {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.radioGroup_unit)
    RadioGroup mRadioGroupUnit;
    /**
     * Edited upper limit in the setting row; the wheel writes here, and the save and change checks
     * read from here.
     */
    @BindView(R.id.tv_upper_limit)
    TextView mTvUpperLimit;
    @BindView(R.id.switch_button_upper_limit)
    SwitchButton mSwitchButtonUpperLimit;
    @BindView(R.id.tv_lower_limit)
    TextView mTvLowerLimit;
    @BindView(R.id.switch_button_lower_limit)
    SwitchButton mSwitchButtonLowerLimit;
    @BindView(R.id.tv_set_temp_tip)
    TextView mTvSetTempTip;
    @BindView(R.id.wheelPicker)
    WheelPicker mWheelPicker;
    /**
     * Its isShown() state doubles as the edit-mode flag read by onBackPressed and by the
     * right-hand title button.
     */
    @BindView(R.id.pickerLayout)
    LinearLayout mPickerLayout;
    @BindView(R.id.radioBtn_upperLimit)
    RadioButton mRadioBtnUpperLimit;
    @BindView(R.id.radioBtn_lowerLimit)
    RadioButton mRadioBtnLowerLimit;
    /**
     * Chooses which limit the wheel edits, and its checked id is passed to the presenter to build
     * the value list.
     */
    @BindView(R.id.radioGroup_tempLimitSet)
    RadioGroup mRadioGroupTempLimitSet;
    /**
     * Committed upper limit shown in view mode; in this class only showTempInfo and
     * setCurrentLimits change it.
     */
    @BindView(R.id.tv_currentUpperLimit)
    TextView mTvCurrentUpperLimit;
    @BindView(R.id.tv_currentLowerLimit)
    TextView mTvCurrentLowerLimit;
    @BindView(R.id.ll_currentTemp)
    LinearLayout mLlCurrentTemp;
    @BindView(R.id.radioBtn_temp_c)
    RadioButton mRadioBtnTempC;
    @BindView(R.id.radioBtn_temp_f)
    RadioButton mRadioBtnTempF;
    @BindView(R.id.ll_upperLimit)
    LinearLayout mLlUpperLimit;
    @BindView(R.id.ll_lowerLimit)
    LinearLayout mLlLowerLimit;
    @BindView(R.id.ll_tempSet)
    LinearLayout mLlTempSet;

    /**
     * Launches the CM subclass rather than this class, passing the device id under the extra key
     * EXTRA_DEVICE_ID.
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, TempSettingActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temp_setting;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts in view mode, so the picker is hidden and the edit-only row is gone.
        setEditMode(false);
        mRightText.setVisibility(View.VISIBLE);
        mTextTitle.setText(getString(R.string.temp_setting_page_title));
        mRightText.setText(getString(R.string.edit));
        // Shows the stored or default values before the read below starts.
        presenter.showCurrentTempInfo();
        mWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Keeps the limit that is not being edited and replaces the other with the picked
                // string; with the upper button checked and item "35" picked, the upper text
                // becomes "35" while the lower text stays as it was.
                String upperLimit = getUpperTempLimit();
                String lowerLimit = getLowerTempLimit();
                boolean isUpperCheck = mRadioGroupTempLimitSet.getCheckedRadioButtonId() == R.id.radioBtn_upperLimit;
                upperLimit = (isUpperCheck) ? (String) data : upperLimit;
                lowerLimit = (!isUpperCheck) ? (String) data : lowerLimit;
                setTempRange(upperLimit, lowerLimit);
            }
        });
        presenter.loadTempInfo();
    }

    /**
     * Switches modes by visibility alone; the picker goes INVISIBLE rather than GONE, so it keeps
     * its space in the layout while hidden, yet isShown() reports false.
     */
    public void setEditMode(boolean isEdit) {
        mRightText.setText((isEdit) ? getString(R.string.save) : getString(R.string.edit));
        mLlCurrentTemp.setVisibility((isEdit) ? View.GONE : View.VISIBLE);
        mLlTempSet.setVisibility((isEdit) ? View.VISIBLE : View.GONE);
        mPickerLayout.setVisibility((isEdit) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showTempInfo(TempInfo tempInfo) {
        boolean isCentigrade = tempInfo.tempType == 0;//是否摄氏度
        // Any tempType other than 0 is treated as Fahrenheit.
        String unitStr = getString(isCentigrade ? R.string.temp_setting_centigrade : R.string.temp_setting_degrees_F);
        String upperValue = String.valueOf(isCentigrade ? tempInfo.maxTempCelsius : tempInfo.maxTempFahrenheit);
        String lowerValue = String.valueOf(isCentigrade ? tempInfo.minTempCelsius : tempInfo.minTempFahrenheit);
        mTvCurrentUpperLimit.setText(upperValue + unitStr);
        mTvCurrentLowerLimit.setText(lowerValue + unitStr);
        // Edit fields start as copies of the committed values, so entering edit mode shows the
        // stored limits.
        mTvUpperLimit.setText(mTvCurrentUpperLimit.getText());
        mTvLowerLimit.setText(mTvCurrentLowerLimit.getText());
        // alarmSwitch packs both switches: 1 turns on the upper only, 2 the lower only, 3 both,
        // and any other value leaves both off.
        mSwitchButtonUpperLimit.setChecked(tempInfo.alarmSwitch == 3 || tempInfo.alarmSwitch == 1);
        mSwitchButtonLowerLimit.setChecked(tempInfo.alarmSwitch == 3 || tempInfo.alarmSwitch == 2);
        // Detaches the listeners so the programmatic checks below cannot reach the presenter
        // through handlers left from an earlier call; the list is refreshed once explicitly and
        // the handlers are attached again afterward.
        mRadioGroupUnit.setOnCheckedChangeListener(null);
        mRadioGroupTempLimitSet.setOnCheckedChangeListener(null);
        mRadioGroupUnit.check(isCentigrade ? R.id.radioBtn_temp_c : R.id.radioBtn_temp_f);
        // Editing restarts on the upper limit whenever new info arrives.
        int checkedId = R.id.radioBtn_upperLimit;
        mRadioGroupTempLimitSet.check(checkedId);
        // Builds the wheel list once for the freshly set unit and the upper limit, seeded with the
        // upper limit text.
        presenter.refreshTempList(mRadioGroupUnit.getCheckedRadioButtonId(), mRadioGroupTempLimitSet.getCheckedRadioButtonId(), AppUtils.getTrimmedText((mRadioGroupTempLimitSet.getCheckedRadioButtonId() == R.id.radioBtn_upperLimit) ? mTvUpperLimit : mTvLowerLimit));
        //设置监听器
        mRadioGroupUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.RadioGroup group, @IdRes int checkedId) {
                // Runs before the refresh so that, if it rewrites the limit texts through
                // setTempRange, the list below is built from the rewritten text.
                presenter.showTempRange(checkedId, AppUtils.getTrimmedText(mTvUpperLimit), AppUtils.getTrimmedText(mTvLowerLimit));
                presenter.refreshTempList(checkedId, mRadioGroupTempLimitSet.getCheckedRadioButtonId(), AppUtils.getTrimmedText((mRadioGroupTempLimitSet.getCheckedRadioButtonId() == R.id.radioBtn_upperLimit) ? mTvUpperLimit : mTvLowerLimit));
            }
        });

        mRadioGroupTempLimitSet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.RadioGroup group, @IdRes int checkedId) {
                // Builds the list for the newly chosen limit, seeded with that limit's current
                // text.
                presenter.refreshTempList(mRadioGroupUnit.getCheckedRadioButtonId(), checkedId, AppUtils.getTrimmedText((mRadioGroupTempLimitSet.getCheckedRadioButtonId() == R.id.radioBtn_upperLimit) ? mTvUpperLimit : mTvLowerLimit));
            }
        });
    }

    @Override
    public void setTempRange(String upper, String lower) {
        mTvUpperLimit.setText(upper);
        mTvLowerLimit.setText(lower);
    }

    public void setCurrentLimits(String upper, String lower) {
        mTvCurrentUpperLimit.setText(upper);
        mTvCurrentLowerLimit.setText(lower);
    }

    /**
     * Hands the comparison to the presenter with the unit radio id, both alarm switches and both
     * edited limit texts as shown.
     */
    protected boolean isChanged() {
        return presenter.isTempChanged(mRadioGroupUnit.getCheckedRadioButtonId(),
                mSwitchButtonUpperLimit.isChecked(),
                mSwitchButtonLowerLimit.isChecked(),
                AppUtils.getTrimmedText(mTvUpperLimit),
                AppUtils.getTrimmedText(mTvLowerLimit));
    }

    protected void saveSettings() {
        presenter.saveTempInfo(mRadioGroupUnit.getCheckedRadioButtonId(),
                mSwitchButtonUpperLimit.isChecked(),
                mSwitchButtonLowerLimit.isChecked(),
                AppUtils.getTrimmedText(mTvUpperLimit),
                AppUtils.getTrimmedText(mTvLowerLimit));
    }

    @Override
    public void setTempList(List<String> tempList) {
        // Wraps around only with seven or more items; a list of 5 stops at its ends.
        mWheelPicker.setCyclic(tempList.size() >= 7);
        mWheelPicker.setData(tempList);
        mWheelPicker.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSelectedIndex(int position) {
        mWheelPicker.setSelectedItemPosition(position);
    }

    @Override
    public void onBackPressed() {
        // isShown() serves as the edit-mode test; outside edit mode, back behaves as usual.
        if (mPickerLayout.isShown()) {
            // Unsaved edits prompt for confirmation unless the is_voxx boolean resource is true,
            // in which case they are dropped without asking, like unchanged ones.
            if (isChanged() && !getResources().getBoolean(R.bool.is_voxx)) {
                AppUtils.showConfirmDialog(this, getString(R.string.save_dialog_title), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Commits the edited limits to the view-mode labels before saving them.
                        setEditMode(false);
                        setCurrentLimits(AppUtils.getTrimmedText(mTvUpperLimit), AppUtils.getTrimmedText(mTvLowerLimit));
                        saveSettings();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setEditMode(false);
                        // Asks the presenter to show the current values again in place of the
                        // discarded edits.
                        presenter.showCurrentTempInfo();
                    }
                });
            } else {
                setEditMode(false);
                presenter.showCurrentTempInfo();
            }
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.back_img, R.id.ll_upperLimit, R.id.ll_lowerLimit, R.id.right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            // Tapping a limit row selects that limit for the wheel the same way as tapping its
            // radio button.
            case R.id.ll_upperLimit:
                mRadioBtnUpperLimit.setChecked(true);
                break;
            case R.id.ll_lowerLimit:
                mRadioBtnLowerLimit.setChecked(true);
                break;
            case R.id.right_text:
                // In edit mode the button saves and returns to view mode; otherwise it enters edit
                // mode.
                if (mPickerLayout.isShown()) {
                    setEditMode(false);
                    setCurrentLimits(AppUtils.getTrimmedText(mTvUpperLimit), AppUtils.getTrimmedText(mTvLowerLimit));
                    saveSettings();
                } else {
                    setEditMode(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both getters read the edit fields, not the committed labels.
     */
    @Override
    public String getLowerTempLimit() {
        return AppUtils.getTrimmedText(mTvLowerLimit);
    }

    @Override
    public String getUpperTempLimit() {
        return AppUtils.getTrimmedText(mTvUpperLimit);
    }

    /**
     * Writes the hint above the picker, not the toolbar title.
     */
    @Override
    public void setTitle(String title) {
        mTvSetTempTip.setText(title);
    }
}
