/*
 * Binds the six view fields of BackListActivity to views found by id in the source view, and
 * unbind() sets them back to null. Each lookup checks both that the view exists and that it has
 * the expected type.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class BackListActivity_ViewBinding implements Unbinder {
  private BackListActivity target;

  @UiThread
  public BackListActivity_ViewBinding(BackListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field when the id is missing
    // or the view has another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mEmptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyview'", TextView.class);
    target.mBtnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mBtnRetry'", Button.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackListActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mEmptyview = null;
    target.mBtnRetry = null;
    target.mPbLoading = null;
    target.mEmptyLayout = null;
    target.mNumberTv = null;
  }
}
