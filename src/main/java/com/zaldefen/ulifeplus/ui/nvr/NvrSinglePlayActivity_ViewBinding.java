/*
 * Wires NvrSinglePlayActivity's fields to views in the given layout and routes clicks on the
 * record, snapshot and gallery buttons to onViewClicked. The constructor looks up each required
 * view, casts it to the field's type and keeps the three clickable views so unbind can later
 * remove their listeners. unbind clears every field and listener and can run only once per
 * binding.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.media.player.nvr.FourNvrPlayView;

public class NvrSinglePlayActivity_ViewBinding implements Unbinder {
    private NvrSinglePlayActivity target;

    private View viewRecordTv;
    private View viewSpeakTv;
    private View viewPhoneTv;

    @UiThread
    public NvrSinglePlayActivity_ViewBinding(NvrSinglePlayActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field when the id is missing or has
        // another type, instead of leaving the field null.
        target.mNvrPlayView = Utils.findRequiredViewAsType(source, R.id.nvr_playView, "field 'mNvrPlayView'", FourNvrPlayView.class);
        view = Utils.findRequiredView(source, R.id.record_tv, "field 'mRecordTv' and method 'onViewClicked'");
        target.mRecordTv = Utils.castView(view, R.id.record_tv, "field 'mRecordTv'", TextView.class);
        // Kept so unbind can still reach the view to detach its listener after the activity's
        // field is nulled.
        viewRecordTv = view;
        // The debouncing listener drops a click that lands before the previous click has been
        // posted back, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.speak_tv, "field 'mSpeakTv' and method 'onViewClicked'");
        target.mSpeakTv = Utils.castView(view, R.id.speak_tv, "field 'mSpeakTv'", TextView.class);
        viewSpeakTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv' and method 'onViewClicked'");
        target.mPhoneTv = Utils.castView(view, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
        viewPhoneTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views take no clicks, so only the field is set.
        target.mRecordTips = Utils.findRequiredViewAsType(source, R.id.record_tips, "field 'mRecordTips'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
        target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NvrSinglePlayActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the binding's reference to the activity lets the activity be released.
        this.target = null;

        target.mNvrPlayView = null;
        target.mRecordTv = null;
        target.mSpeakTv = null;
        target.mPhoneTv = null;
        target.mRecordTips = null;
        target.mToolBar = null;
        target.mContentLayout = null;
        target.mControlLayout = null;

        // Listeners are removed so the views no longer hold callbacks that reach the activity.
        viewRecordTv.setOnClickListener(null);
        viewRecordTv = null;
        viewSpeakTv.setOnClickListener(null);
        viewSpeakTv = null;
        viewPhoneTv.setOnClickListener(null);
        viewPhoneTv = null;
    }
}
