package com.zaldefen.ulifeplus.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;

/**
 * 网络检测界面
 */
public class NetCheckActivity extends BaseActivity<NetCheckPresenter> implements NetCheckView {

    ImageView mBackImg;
    TextView mLeftText;
    TextView mTextTitle;
    TextView mTvCheckStatus;
    RecyclerView mRecyclerView;
    Button mBtnCheckAgain;
    TextView mTvFeedback;
    TextView mTvNetcheckTip0;
    LinearLayout mFlNetcheckTip1;
    LinearLayout mFlNetcheckTip2;
    ImageView mIvCheckSpin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_check;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.net_check);
        mBtnCheckAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startCheck();
            }
        });
        presenter.startCheck();
    }

    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public boolean isChecking() {
        return presenter.isChecking();
    }

    @Override
    public boolean isTipVisible(int type) {
        View tip = type == 0 ? mTvNetcheckTip0 : type == 1 ? mFlNetcheckTip1 : mFlNetcheckTip2;
        return tip.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setSpinning(boolean isSpinning) {
        mIvCheckSpin.setVisibility(isSpinning ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setStatusText(String status) {
        mTvCheckStatus.setText(status);
    }

    @Override
    public void setRetryVisible(boolean isVisible) {
        mBtnCheckAgain.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFeedbackText(String text) {
        mTvFeedback.setText(text);
    }
}
