/*
 * Connects CloudPackageActivity's ButterKnife fields and its single onClick handler to views found
 * in the layout. The constructor finds each required view by id and casts it into the matching
 * field. For the ten clickable ids it also keeps the view in a private field and attaches a
 * debouncing listener that forwards to onClick. unbind may run only once. It nulls the target,
 * every bound field and every stored view, and removes the listeners so the activity is no longer
 * reached from those views.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class CloudPackageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private CloudPackageActivity target;

  private View viewPackage1;

  private View viewPackage2;

  private View viewPackage3;

  private View viewPackageType1;

  private View viewPackageType2;

  private View viewMinus;

  private View viewAdd;

  private View viewPay;

  private View viewFree;

  private View viewToPay;

  @UiThread
  public CloudPackageActivity_ViewBinding(final CloudPackageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the message string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_package_1, "field 'mTvPackage1' and method 'onClick'");
    // castView checks that the found view is a TextView before it is stored in the field.
    target.mTvPackage1 = Utils.castView(view, R.id.tv_package_1, "field 'mTvPackage1'", TextView.class);
    viewPackage1 = view;
    // All ten listeners forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_package_2, "field 'mTvPackage2' and method 'onClick'");
    target.mTvPackage2 = Utils.castView(view, R.id.tv_package_2, "field 'mTvPackage2'", TextView.class);
    viewPackage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_package_3, "field 'mTvPackage3' and method 'onClick'");
    target.mTvPackage3 = Utils.castView(view, R.id.tv_package_3, "field 'mTvPackage3'", TextView.class);
    viewPackage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_package_type1, "field 'mTvPackageType1' and method 'onClick'");
    target.mTvPackageType1 = Utils.castView(view, R.id.tv_package_type1, "field 'mTvPackageType1'", TextView.class);
    viewPackageType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_package_type2, "field 'mTvPackageType2' and method 'onClick'");
    target.mTvPackageType2 = Utils.castView(view, R.id.tv_package_type2, "field 'mTvPackageType2'", TextView.class);
    viewPackageType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_minus and tv_add change the number shown in mTvCount, which is bound without a listener.
    view = Utils.findRequiredView(source, R.id.tv_minus, "field 'mTvMinus' and method 'onClick'");
    target.mTvMinus = Utils.castView(view, R.id.tv_minus, "field 'mTvMinus'", TextView.class);
    viewMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType finds and casts in one step, for views that need no listener.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_pay and btn_to_pay both start PayActivity through onClick and differ only in the s value
    // passed.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.packageLin = Utils.findRequiredViewAsType(source, R.id.package_lin, "field 'packageLin'", LinearLayout.class);
    // llPackage is the container that addPackageItem fills with package rows.
    target.llPackage = Utils.findRequiredViewAsType(source, R.id.ll_package, "field 'llPackage'", LinearLayout.class);
    // btnFree is the button that showPackageInfo shows or hides.
    view = Utils.findRequiredView(source, R.id.btn_free, "field 'btnFree' and method 'onClick'");
    target.btnFree = Utils.castView(view, R.id.btn_free, "field 'btnFree'", Button.class);
    viewFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onClick'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", Button.class);
    viewToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvAgreement receives the clickable agreement text in initData.
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudPackageActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared so it holds no view references after unbinding.
    target.mTvPackage1 = null;
    target.mTvPackage2 = null;
    target.mTvPackage3 = null;
    target.mTvPackageType1 = null;
    target.mTvPackageType2 = null;
    target.mTvMinus = null;
    target.mTvCount = null;
    target.mTvAdd = null;
    target.mBtnPay = null;
    target.packageLin = null;
    target.llPackage = null;
    target.btnFree = null;
    target.btnToPay = null;
    target.tvAgreement = null;

    // Listeners are detached from the stored views, and then the references are dropped.
    viewPackage1.setOnClickListener(null);
    viewPackage1 = null;
    viewPackage2.setOnClickListener(null);
    viewPackage2 = null;
    viewPackage3.setOnClickListener(null);
    viewPackage3 = null;
    viewPackageType1.setOnClickListener(null);
    viewPackageType1 = null;
    viewPackageType2.setOnClickListener(null);
    viewPackageType2 = null;
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewFree.setOnClickListener(null);
    viewFree = null;
    viewToPay.setOnClickListener(null);
    viewToPay = null;
  }
}
