/*
 * Feedback page whose only behavior is setting its title and returning when the back image is
 * tapped.
 */
package com.zaldefen.ulifeplus.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter>
		implements View.OnClickListener {


	@BindView(R.id.back_img)
	ImageView mBackImg;
	@BindView(R.id.text_title)
	TextView mTextTitle;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_feedback;
	}

	/**
	 * 在子类中得到Intent之后，对Intent中的参数进行处理
	 *
	 * @param intent
	 */
	@Override
	protected void handleIntent(Intent intent) {
		// The title is set in handleIntent rather than initData, which depends on mTextTitle
		// already being bound when handleIntent is called.
		mTextTitle.setText(getString(R.string.feedback_page_title));
	}

	/**
	 * 做一些数据初始化操作，不需要finbById的View(主要是变量的初始化)，最好放在这里
	 *
	 * @param savedInstanceState
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	/**
	 * This View.OnClickListener implementation is empty. The back tap arrives through
	 * onViewClicked via the generated binding instead.
	 */
	@Override
	public void onClick(View view) {
	}

	@OnClick({R.id.back_img})
	public void onViewClicked() {
		onBackPressed();
	}



}
