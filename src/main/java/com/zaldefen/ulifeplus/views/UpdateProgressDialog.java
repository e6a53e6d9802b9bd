/*
 * Builds its content in code as a vertical stack: title, horizontal progress bar, right-aligned
 * percent and close button. updateProgress keeps the bar and the percent text in step. The close
 * button only runs the listener the caller sets and does not dismiss the dialog by itself.
 */
package com.zaldefen.ulifeplus.views;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.annke.annkelight1.R;

/**
 * 固件升级进度对话框：提示文字、进度条、百分比和关闭按钮。
 * It cannot be cancelled by touch or back; only the close button (whose action the caller sets)
 * closes it.
 */
public class UpdateProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView percentView;
    private Button closeButton;

    public UpdateProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    private void initViews(Context context) {
        // 16 dp in pixels, used for the padding around the content and for the gap above the bar.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setText(R.string.update_downloading_tip);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(titleView);

        // Passing the horizontal style as defStyleAttr turns the default spinner into a bar.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = padding;
        root.addView(progressBar, barParams);

        percentView = new TextView(context);
        percentView.setGravity(Gravity.END);
        root.addView(percentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        closeButton = new Button(context);
        closeButton.setText(R.string.cancel);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.END;
        root.addView(closeButton, buttonParams);

        setContentView(root);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Starts the text at 0% instead of leaving it empty.
        updateProgress(0, 100);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void updateProgress(int progress, int max) {
        // Max goes first because ProgressBar clamps progress to its current max; in the other
        // order, 150 of 200 would first be clamped to the old max of 100 and show only half a bar.
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        // Integer percent, truncated: 30 of 60 gives 50% and 1 of 3 gives 33%. Max must not be 0,
        // and progress above 21,474,836 overflows the product.
        percentView.setText(progress * 100 / max + "%");
    }

    public int getCurrentProgress() {
        // Returns the bar's clamped value, which may differ from the last number passed in.
        return progressBar.getProgress();
    }
}
