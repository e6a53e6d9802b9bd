/*
 * Binds WbgtActivity's title, three indicator icons and pager from its layout, with no click
 * handlers, and unbind clears them again. unbind may run once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.zaldefen.ulifeplus.ui.setting.wbgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class WbgtActivity_ViewBinding implements Unbinder {
    private WbgtActivity target;

    @UiThread
    public WbgtActivity_ViewBinding(WbgtActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, so layout errors
        // surface when the activity binds.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mIvWbgt2 = Utils.findRequiredViewAsType(source, R.id.iv_wbgt_2, "field 'mIvWbgt2'", ImageView.class);
        target.mIvWbgt1 = Utils.findRequiredViewAsType(source, R.id.iv_wbgt_1, "field 'mIvWbgt1'", ImageView.class);
        target.mIvWbgt3 = Utils.findRequiredViewAsType(source, R.id.iv_wbgt_3, "field 'mIvWbgt3'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WbgtActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first is what makes the guard reject a second unbind.
            this.target = null;
            target.mTextTitle = null;
            target.mIvWbgt2 = null;
            target.mIvWbgt1 = null;
            target.mIvWbgt3 = null;
            target.mViewPager = null;
        }
    }
}
