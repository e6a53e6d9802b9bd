/*
 * ButterKnife view binding for CloudDetailActivity. The constructor looks up the twelve bound
 * views in the source and assigns them to the activity's fields. It attaches a debouncing listener
 * that calls onClick to each of three views: the back button, the play row and the handle row.
 * Those three clickable views are also kept in fields so unbind can remove their listeners. unbind
 * clears every field and throws if it is called a second time.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class CloudDetailActivity_ViewBinding implements Unbinder {
	/**
	 * unbind sets this to null, which marks the binding as cleared.
	 */
	private CloudDetailActivity target;
	/**
	 * This field and the two below hold the clickable views for unbind only, since the activity's
	 * own fields are nulled first.
	 */
	private View backImgView;
	private View playCloudRecordView;
	private View handleCloudServiceView;

	@UiThread
	public CloudDetailActivity_ViewBinding(final CloudDetailActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the ID is missing from the layout, and a typed lookup
		// also throws if the view has another type. The string names the field in that error.
		view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
		target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
		backImgView = view;
		// The debouncing listener ignores a second click that arrives before the first has been
		// handled, so a double tap does not run onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
		target.mIvPlayCloudRecord = Utils.findRequiredViewAsType(source, R.id.iv_play_cloud_record, "field 'mIvPlayCloudRecord'", ImageView.class);
		// The shadow is bound as a plain View, so no cast is needed.
		target.mViewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'mViewShadow'");
		target.mTvPlayCloudRecord = Utils.findRequiredViewAsType(source, R.id.tv_play_cloud_record, "field 'mTvPlayCloudRecord'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_play_cloud_record, "field 'mLlPlayCloudRecord' and method 'onClick'");
		target.mLlPlayCloudRecord = Utils.castView(view, R.id.ll_play_cloud_record, "field 'mLlPlayCloudRecord'", LinearLayout.class);
		playCloudRecordView = view;
		// The play row's listener always calls onClick. Whether playback starts depends on the
		// status check there, not only on setClickable.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mIvHandleCloudService = Utils.findRequiredViewAsType(source, R.id.iv_handle_cloud_service, "field 'mIvHandleCloudService'", ImageView.class);
		target.mTvHandleCloudService = Utils.findRequiredViewAsType(source, R.id.tv_handle_cloud_service, "field 'mTvHandleCloudService'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_handle_cloud_service, "field 'mLlHandleCloudService' and method 'onClick'");
		target.mLlHandleCloudService = Utils.castView(view, R.id.ll_handle_cloud_service, "field 'mLlHandleCloudService'", LinearLayout.class);
		handleCloudServiceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTvPurchaseRecord = Utils.findRequiredViewAsType(source, R.id.tv_purchase_record, "field 'mTvPurchaseRecord'", TextView.class);
		target.mRecyclerViewPurchaseRecord = Utils.findRequiredViewAsType(source, R.id.recycler_view_purchase_record, "field 'mRecyclerViewPurchaseRecord'", RecyclerView.class);
		target.mLlPurchaseRecord = Utils.findRequiredViewAsType(source, R.id.ll_purchase_record, "field 'mLlPurchaseRecord'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CloudDetailActivity target = this.target;
		// A second call throws here, before any field is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;


		target.mBackImg = null;
		target.mTextTitle = null;
		target.mIvPlayCloudRecord = null;
		target.mViewShadow = null;
		target.mTvPlayCloudRecord = null;
		target.mLlPlayCloudRecord = null;
		target.mIvHandleCloudService = null;
		target.mTvHandleCloudService = null;
		target.mLlHandleCloudService = null;
		target.mTvPurchaseRecord = null;
		target.mRecyclerViewPurchaseRecord = null;
		target.mLlPurchaseRecord = null;

		// Listeners are removed through the kept views, because the activity fields that also
		// point to them were nulled above.
		backImgView.setOnClickListener(null);
		backImgView = null;
		playCloudRecordView.setOnClickListener(null);
		playCloudRecordView = null;
		handleCloudServiceView.setOnClickListener(null);
		handleCloudServiceView = null;
	}
}
