/*
 * ButterKnife view binding for CloudStatusListActivity. The constructor looks up the back button,
 * title and recycler view in the source view and assigns them to the activity's fields. It also
 * wires the back button to onClick through a debouncing listener. unbind clears those fields and
 * the listener and can succeed only once.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class CloudStatusListActivity_ViewBinding implements Unbinder {
	private CloudStatusListActivity target;
	/**
	 * Kept so that unbind can detach the click listener from the same view.
	 */
	private View backImgView;

	@UiThread
	public CloudStatusListActivity_ViewBinding(final CloudStatusListActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the ID is absent from the layout. The string names the field
		// and method for that error message.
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
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CloudStatusListActivity target = this.target;
		// A second call throws, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;


		target.mBackImg = null;
		target.mTextTitle = null;
		target.mRecyclerView = null;

		backImgView.setOnClickListener(null);
		backImgView = null;
	}
}
