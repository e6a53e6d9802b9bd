/*
 * Network check screen: NetCheckPresenter runs the check and reports through this view's setters.
 * Each checked address with its latest status is kept in an ordered map that backs the list. Both
 * the retry button and the screen's start call startCheck. showAddressStatus replaces a known
 * address's status instead of adding a row, then redraws the whole list.
 */
package com.zaldefen.ulifeplus.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.views.NetCheckStatusView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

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
    /** Each checked address with its status, in the order they were checked. */
    private final Map<String, Integer> mAddressStatus = new LinkedHashMap<>();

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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads mAddressStatus directly, so the list follows every change to the map
        // once it is notified.
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_net_check_status, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Keys are copied in insertion order to find the address at this position, so the
                // first address reported is row 0.
                String address = new ArrayList<>(mAddressStatus.keySet()).get(position);
                NetCheckStatusView row = (NetCheckStatusView) holder.itemView;
                row.setAddress(address);
                // The status is a code set by the presenter: 100 when a check starts, 101 when the
                // platform replied with code 0, and 102 with no network or any other reply.
                row.setCheckStatus(mAddressStatus.get(address));
            }

            @Override
            public int getItemCount() {
                return mAddressStatus.size();
            }
        });
        mBtnCheckAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startCheck();
            }
        });
        presenter.startCheck();
    }

    /**
     * Closes the screen whatever view was clicked.
     */
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public boolean isChecking() {
        return presenter.isChecking();
    }

    @Override
    public boolean isTipVisible(int type) {
        // Type 0 and type 1 pick the first two tips, and any other value picks the third.
        View tip = type == 0 ? mTvNetcheckTip0 : type == 1 ? mFlNetcheckTip1 : mFlNetcheckTip2;
        return tip.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setSpinning(boolean isSpinning) {
        // INVISIBLE instead of GONE keeps the spinner's space, so the layout does not shift.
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

    @Override
    public void showAddressStatus(String address, int status) {
        // put on an existing address replaces its status, so a repeated check updates its row
        // instead of adding one.
        mAddressStatus.put(address, status);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }
}
