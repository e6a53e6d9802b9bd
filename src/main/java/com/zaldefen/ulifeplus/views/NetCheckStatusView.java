/*
 * Shows one network-check target: an address label, sent and received labels, and a status slot
 * holding either a spinner or a pass/fail icon. The constructor reads the address and text colour
 * from attributes. onFinishInflate inflates the row, applies those values and adds it as a child,
 * so setAddress and setCheckStatus work only after inflation.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.Styleables;

public class NetCheckStatusView extends FrameLayout {
    private String address;
    private int textColor;
    private TextView addressView;
    private ProgressBar progressBar;
    private ImageView resultView;

    public NetCheckStatusView(@NonNull Context context) {
        // Passing null attrs gives a null address and a white text colour.
        this(context, null);
    }

    public NetCheckStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray attrArray = context.obtainStyledAttributes(attrs, Styleables.NetCheckStatusView);

        if (attrArray != null) {
            // Index 0 is the address, index 2 the text colour, white by default.
            address = attrArray.getString(0);
            textColor = attrArray.getColor(2, Color.WHITE);
            attrArray.getColor(1, Color.GRAY);
            attrArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated without a parent, so the root's layout_ attributes are dropped; addView then
        // gives it this FrameLayout's default params.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.net_check_status, null);
        addressView = (TextView)contentView.findViewById(R.id.tv_address);
        progressBar = (ProgressBar)contentView.findViewById(R.id.pb_loading);
        resultView = (ImageView)contentView.findViewById(R.id.iv_check_result);

        TextView sendView = (TextView)contentView.findViewById(R.id.tv_sent);
        TextView receiveView = (TextView)contentView.findViewById(R.id.tv_received);
        receiveView.setTextColor(textColor);
        sendView.setTextColor(textColor);

        addressView.setTextColor(textColor);
        // The address comes from XML and may be null, leaving the label empty.
        addressView.setText(address);

        this.addView(contentView);
    }

    public void setAddress(String address) {
        // Writes only the label; the stored address field keeps its XML value.
        this.addressView.setText(address);
    }

    /**
     * Any other code leaves both views as they were.
     */
    public void setCheckStatus(int status) {
        // 100: 检测中, 101: 通过, 102: 失败
        if (status == 100) {
            progressBar.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the slot's space, so the row does not shift between
            // states.
            resultView.setVisibility(View.INVISIBLE);
        }
        else if (status == 101) {
            progressBar.setVisibility(View.INVISIBLE);
            resultView.setImageResource(R.drawable.net_check_pass);
            resultView.setVisibility(View.VISIBLE);
        }
        else if (status == 102) {
            progressBar.setVisibility(View.INVISIBLE);
            resultView.setImageResource(R.drawable.net_check_fail);
            resultView.setVisibility(View.VISIBLE);
        }
    }
}
