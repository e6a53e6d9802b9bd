/*
 * Connects AboutActivity's annotated fields to the views under the given root, and routes clicks
 * on the back image to onViewClicked. The constructor throws an exception naming the field if a
 * required view is missing or has the wrong type. unbind reverses this work and clears target on
 * its first call, so a second call throws.
 */
package com.zaldefen.ulifeplus.ui.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * Kept so that unbind can still detach the click listener after the activity's own field has
     * been cleared.
     */
    private View backImgView;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        backImgView = view;
        // The debouncing listener drops a click that comes too soon after another, so a quick
        // double tap does not call onBackPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'mTvVersionName'", TextView.class);
        target.mIvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.iv_company_info, "field 'mIvCompanyInfo'", ImageView.class);
    }

    @Override
    @CallSuper public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImg = null;
        target.mTextTitle = null;
        target.mTvVersionName = null;
        target.mIvCompanyInfo = null;

        backImgView.setOnClickListener(null);
        backImgView = null;
    }
}
