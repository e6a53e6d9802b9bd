/*
 * ButterKnife binding for SettingSoundMotionActivity: it fills six view fields from the layout and
 * routes clicks on the back image and the save text to the activity's onClick, which switches on
 * the view id. unbind reverses this, clearing the fields and both listeners.
 */
package com.zaldefen.ulifeplus.ui.setting.sound;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.views.MotionLevelView;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class SettingSoundMotionActivity_ViewBinding implements Unbinder {
  private SettingSoundMotionActivity target;

  private View backImgView;

  private View rightTextView;

  @UiThread
  public SettingSoundMotionActivity_ViewBinding(final SettingSoundMotionActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    // The lookup fails if the layout holds a view of another type under these ids.
    target.mSivSoundSwitch = Utils.findRequiredViewAsType(source, R.id.siv_sound_switch, "field 'mSivSoundSwitch'", SettingItemView.class);
    target.mMlvSound = Utils.findRequiredViewAsType(source, R.id.mlv_sound, "field 'mMlvSound'", MotionLevelView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    rightTextView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap on
    // save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSoundMotionActivity target = this.target;
    // A second unbind fails here, because target is cleared before the fields.
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mSivSoundSwitch = null;
    target.mMlvSound = null;
    target.mRightImg = null;
    target.mRightText = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
