/*
 * Binds PlayBackActivity's six label fields to the layout and routes clicks on each of them to
 * onViewClicked. Each view is found by id and cast to TextView, then kept in a matching field so
 * unbind can detach its listener. unbind nulls the activity's fields, removes all six listeners
 * and throws if called a second time.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class PlayBackActivity_ViewBinding implements Unbinder {
    private PlayBackActivity target;

    private View viewDayTv;
    private View viewFromTv;
    private View viewToTv;
    private View viewAllTv;
    private View viewChannelTv;
    private View viewSearchTv;

    @UiThread
    public PlayBackActivity_ViewBinding(PlayBackActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted description if the id is absent or not a TextView, so
        // the activity is never left with a null label.
        view = Utils.findRequiredView(source, R.id.day_Tv, "field 'mDayTv' and method 'onViewClicked'");
        target.mDayTv = Utils.castView(view, R.id.day_Tv, "field 'mDayTv'", TextView.class);
        // Held only so unbind can clear the listener.
        viewDayTv = view;
        // Taps that land before the previous click has been posted back are dropped, so a quick
        // double tap opens one picker, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.from_tv, "field 'mFromTv' and method 'onViewClicked'");
        target.mFromTv = Utils.castView(view, R.id.from_tv, "field 'mFromTv'", TextView.class);
        viewFromTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_tv, "field 'mToTv' and method 'onViewClicked'");
        target.mToTv = Utils.castView(view, R.id.to_tv, "field 'mToTv'", TextView.class);
        viewToTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_tv, "field 'mAllTv' and method 'onViewClicked'");
        target.mAllTv = Utils.castView(view, R.id.all_tv, "field 'mAllTv'", TextView.class);
        viewAllTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.channel_tv, "field 'mChannelTv' and method 'onViewClicked'");
        target.mChannelTv = Utils.castView(view, R.id.channel_tv, "field 'mChannelTv'", TextView.class);
        viewChannelTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Search is bound the same way; its click builds the query in onViewClicked.
        view = Utils.findRequiredView(source, R.id.search_tv, "field 'mSearchTv' and method 'onViewClicked'");
        target.mSearchTv = Utils.castView(view, R.id.search_tv, "field 'mSearchTv'", TextView.class);
        viewSearchTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayBackActivity target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the binding releases the activity's views.
        target.mDayTv = null;
        target.mFromTv = null;
        target.mToTv = null;
        target.mAllTv = null;
        target.mChannelTv = null;
        target.mSearchTv = null;

        // Each listener is removed before its view reference is dropped, since that reference is
        // the only way left to reach the view.
        viewDayTv.setOnClickListener(null);
        viewDayTv = null;
        viewFromTv.setOnClickListener(null);
        viewFromTv = null;
        viewToTv.setOnClickListener(null);
        viewToTv = null;
        viewAllTv.setOnClickListener(null);
        viewAllTv = null;
        viewChannelTv.setOnClickListener(null);
        viewChannelTv = null;
        viewSearchTv.setOnClickListener(null);
        viewSearchTv = null;
    }
}
