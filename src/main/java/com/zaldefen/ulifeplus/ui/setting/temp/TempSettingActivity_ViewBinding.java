/*
 * Binds the settings activity's views from an inflated layout and undoes that binding later. The
 * constructor looks up each view by id, casts it into the matching field of the target activity,
 * and gives four of them debounced click listeners that all call onViewClicked. Those four views
 * are kept here so unbind can detach their listeners. unbind may run once: it clears every field
 * and listener the constructor set, and a second call throws.
 */
package com.zaldefen.ulifeplus.ui.setting.temp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.views.RadioGroup;
import com.suke.widget.SwitchButton;

public class TempSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null marks the binding as cleared.
   */
  private TempSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the next three fields serve
   * the same purpose for their views.
   */
  private View backImgView;

  private View rightTextView;

  private View upperLimitView;

  private View lowerLimitView;

  /**
   * Must run on the main thread; a missing id or wrong view type fails here with an exception
   * whose message names the field, so the layout and the fields must match.
   */
  @UiThread
  public TempSettingActivity_ViewBinding(final TempSettingActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent; the string only names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener collapses rapid repeat taps into one call; it captures target, which
    // is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and cast in a single step.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onViewClicked'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRadioGroupUnit = Utils.findRequiredViewAsType(source, R.id.radioGroup_unit, "field 'mRadioGroupUnit'", RadioGroup.class);
    target.mTvUpperLimit = Utils.findRequiredViewAsType(source, R.id.tv_upper_limit, "field 'mTvUpperLimit'", TextView.class);
    target.mSwitchButtonUpperLimit = Utils.findRequiredViewAsType(source, R.id.switch_button_upper_limit, "field 'mSwitchButtonUpperLimit'", SwitchButton.class);
    target.mTvLowerLimit = Utils.findRequiredViewAsType(source, R.id.tv_lower_limit, "field 'mTvLowerLimit'", TextView.class);
    target.mSwitchButtonLowerLimit = Utils.findRequiredViewAsType(source, R.id.switch_button_lower_limit, "field 'mSwitchButtonLowerLimit'", SwitchButton.class);
    target.mTvSetTempTip = Utils.findRequiredViewAsType(source, R.id.tv_set_temp_tip, "field 'mTvSetTempTip'", TextView.class);
    target.mWheelPicker = Utils.findRequiredViewAsType(source, R.id.wheelPicker, "field 'mWheelPicker'", WheelPicker.class);
    target.mPickerLayout = Utils.findRequiredViewAsType(source, R.id.pickerLayout, "field 'mPickerLayout'", LinearLayout.class);
    target.mRadioBtnUpperLimit = Utils.findRequiredViewAsType(source, R.id.radioBtn_upperLimit, "field 'mRadioBtnUpperLimit'", RadioButton.class);
    target.mRadioBtnLowerLimit = Utils.findRequiredViewAsType(source, R.id.radioBtn_lowerLimit, "field 'mRadioBtnLowerLimit'", RadioButton.class);
    target.mRadioGroupTempLimitSet = Utils.findRequiredViewAsType(source, R.id.radioGroup_tempLimitSet, "field 'mRadioGroupTempLimitSet'", RadioGroup.class);
    target.mTvCurrentUpperLimit = Utils.findRequiredViewAsType(source, R.id.tv_currentUpperLimit, "field 'mTvCurrentUpperLimit'", TextView.class);
    target.mTvCurrentLowerLimit = Utils.findRequiredViewAsType(source, R.id.tv_currentLowerLimit, "field 'mTvCurrentLowerLimit'", TextView.class);
    target.mLlCurrentTemp = Utils.findRequiredViewAsType(source, R.id.ll_currentTemp, "field 'mLlCurrentTemp'", LinearLayout.class);
    target.mRadioBtnTempC = Utils.findRequiredViewAsType(source, R.id.radioBtn_temp_c, "field 'mRadioBtnTempC'", RadioButton.class);
    target.mRadioBtnTempF = Utils.findRequiredViewAsType(source, R.id.radioBtn_temp_f, "field 'mRadioBtnTempF'", RadioButton.class);
    // Both limit rows route to onViewClicked, which checks the matching radio button.
    view = Utils.findRequiredView(source, R.id.ll_upperLimit, "field 'mLlUpperLimit' and method 'onViewClicked'");
    target.mLlUpperLimit = Utils.castView(view, R.id.ll_upperLimit, "field 'mLlUpperLimit'", LinearLayout.class);
    upperLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lowerLimit, "field 'mLlLowerLimit' and method 'onViewClicked'");
    target.mLlLowerLimit = Utils.castView(view, R.id.ll_lowerLimit, "field 'mLlLowerLimit'", LinearLayout.class);
    lowerLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlTempSet = Utils.findRequiredViewAsType(source, R.id.ll_tempSet, "field 'mLlTempSet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempSettingActivity target = this.target;
    // A second call fails instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding already reads as released while they are
    // reset.
    this.target = null;

    // Dropping every view reference lets the layout be collected while the activity object
    // remains.
    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightText = null;
    target.mRadioGroupUnit = null;
    target.mTvUpperLimit = null;
    target.mSwitchButtonUpperLimit = null;
    target.mTvLowerLimit = null;
    target.mSwitchButtonLowerLimit = null;
    target.mTvSetTempTip = null;
    target.mWheelPicker = null;
    target.mPickerLayout = null;
    target.mRadioBtnUpperLimit = null;
    target.mRadioBtnLowerLimit = null;
    target.mRadioGroupTempLimitSet = null;
    target.mTvCurrentUpperLimit = null;
    target.mTvCurrentLowerLimit = null;
    target.mLlCurrentTemp = null;
    target.mRadioBtnTempC = null;
    target.mRadioBtnTempF = null;
    target.mLlUpperLimit = null;
    target.mLlLowerLimit = null;
    target.mLlTempSet = null;

    // Each anonymous listener holds the old target, so leaving one attached would keep the
    // activity reachable from its view; listeners are removed before the views are forgotten.
    backImgView.setOnClickListener(null);
    backImgView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    upperLimitView.setOnClickListener(null);
    upperLimitView = null;
    lowerLimitView.setOnClickListener(null);
    lowerLimitView = null;
  }
}
