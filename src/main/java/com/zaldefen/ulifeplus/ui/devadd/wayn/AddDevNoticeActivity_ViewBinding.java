/*
 * Connects AddDevNoticeActivity's title field and next-step click to views found in the given
 * source view, and undoes that in unbind. It keeps the button view so the listener can be detached
 * later.
 */
package com.zaldefen.ulifeplus.ui.devadd.wayn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class AddDevNoticeActivity_ViewBinding implements Unbinder {
    private AddDevNoticeActivity target;

    private View viewNextStep;

    @UiThread
    public AddDevNoticeActivity_ViewBinding(final AddDevNoticeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the layout lacks text_title or it is not a TextView, so
        // the layout and this binding must stay in step.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_dev_next_step, "method 'onClick'");
        viewNextStep = view;
        // The debouncing listener drops a tap that arrives before the previous one is handled, so
        // a quick double tap opens the next screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddDevNoticeActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextTitle = null;

        // Detaching the listener drops the anonymous class's reference to the activity, so the
        // button no longer keeps the activity reachable.
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
    }
}
