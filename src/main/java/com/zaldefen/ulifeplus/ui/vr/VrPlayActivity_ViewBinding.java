/*
 * Binds nine view fields of VrPlayActivity from the given layout and attaches debounced click
 * listeners on the record and capture buttons that both call onViewClicked, which tells them apart
 * by view id. Missing ids or wrong view types fail at construction through the find-required
 * helpers. unbind nulls the fields and listeners and may be called once.
 */
package com.zaldefen.ulifeplus.ui.vr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.gl.VrVideoView;
import com.zaldefen.ulifeplus.views.TalkSendStatusView;

public class VrPlayActivity_ViewBinding implements Unbinder
{
	private VrPlayActivity	target;

	/**
	 * Kept only so unbind can detach the click listener.
	 */
	private View	recordTvView;

	private View	phoneTvView;

	@UiThread
	public VrPlayActivity_ViewBinding(final VrPlayActivity target, View source)
	{
		this.target = target;

		View view;
		target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VrVideoView.class);
		target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
		target.mCusorImg = Utils.findRequiredViewAsType(source, R.id.cusor_img, "field 'mCusorImg'", ImageView.class);
		// The description string names both the field and the method, so a missing view reports
		// both in the error.
		view = Utils.findRequiredView(source, R.id.record_tv, "field 'mRecordTv' and method 'onViewClicked'");
		target.mRecordTv = Utils.castView(view, R.id.record_tv, "field 'mRecordTv'", TextView.class);
		recordTvView = view;
		// The debouncing listener ignores clicks that follow too closely, so one tap cannot toggle
		// recording twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.mSpeakTv = Utils.findRequiredViewAsType(source, R.id.speak_tv, "field 'mSpeakTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv' and method 'onViewClicked'");
		target.mPhoneTv = Utils.castView(view, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
		phoneTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
		target.mTalkStatusView = Utils.findRequiredViewAsType(source, R.id.talk_status_view, "field 'mTalkStatusView'", TalkSendStatusView.class);
		target.mRecordTips = Utils.findRequiredViewAsType(source, R.id.record_tips, "field 'mRecordTips'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		VrPlayActivity target = this.target;
		// A second unbind throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mVideoView = null;
		target.mViewpager = null;
		target.mCusorImg = null;
		target.mRecordTv = null;
		target.mSpeakTv = null;
		target.mPhoneTv = null;
		target.mRightImg = null;
		target.mTalkStatusView = null;
		target.mRecordTips = null;

		// Listeners are detached so the released views no longer reference the activity.
		recordTvView.setOnClickListener(null);
		recordTvView = null;
		phoneTvView.setOnClickListener(null);
		phoneTvView = null;
	}
}
