/*
 * Shows four range options as tabs, where a click leaves exactly one of them selected. Taps arrive
 * through the view binding in onClick, which passes the tapped id to updateRangeSelection. The
 * chosen range is kept only as the selected state of its view; no other field records it.
 */
package com.zaldefen.ulifeplus.ui.setting.wbgt;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.mvp.base.BaseFragment;

public class HumFragment extends BaseFragment {
    @BindView(R.id.tv_12h)
    TextView mTv12h;
    @BindView(R.id.tv_24h)
    TextView mTv24h;
    @BindView(R.id.tv_3h)
    TextView mTv3h;
    @BindView(R.id.tv_6h)
    TextView mTv6h;

    /**
     * All four views are cleared first so only the tapped one ends up selected. An id outside the
     * four would leave none selected.
     */
    private void updateRangeSelection(int viewId) {
        mTv3h.setSelected(false);
        mTv6h.setSelected(false);
        mTv12h.setSelected(false);
        mTv24h.setSelected(false);
        switch(viewId) {
            case R.id.tv_12h:
                mTv12h.setSelected(true);
                break;
            case R.id.tv_24h:
                mTv24h.setSelected(true);
                break;
            case R.id.tv_3h:
                mTv3h.setSelected(true);
                break;
            case R.id.tv_6h:
                mTv6h.setSelected(true);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hum;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.tv_3h, R.id.tv_6h, R.id.tv_12h, R.id.tv_24h})
    public void onClick(View view) {
        // Only the four range ids reach updateRangeSelection; any other id falls through and is
        // ignored.
        switch(view.getId()) {
            case R.id.tv_12h:
            case R.id.tv_24h:
            case R.id.tv_3h:
            case R.id.tv_6h:
                this.updateRangeSelection(view.getId());
        }

    }
}
