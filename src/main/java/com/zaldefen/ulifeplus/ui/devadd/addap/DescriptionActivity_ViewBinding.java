/*
 * Butter Knife binding for DescriptionActivity. It assigns next_btn to mNextBtn and sends its
 * clicks through a debouncing listener to onViewClicked. unbind clears the field and the listener,
 * and can run only once.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class DescriptionActivity_ViewBinding implements Unbinder {
    @UiThread
    public DescriptionActivity_ViewBinding(final DescriptionActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException when the layout has no next_btn.
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onViewClicked'");
        target.mNextBtn = Utils.findRequiredViewAsType(view, R.id.next_btn, "field 'mNextBtn'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        final com.zaldefen.ulifeplus.ui.devadd.addap.DescriptionActivity target = this.target;
        // A second unbind call fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNextBtn = null;

        // Clearing the listener drops the anonymous class's hold on the activity.
        view.setOnClickListener(null);
        view = null;
    }

    private com.zaldefen.ulifeplus.ui.devadd.addap.DescriptionActivity target;

    private View view;

}
