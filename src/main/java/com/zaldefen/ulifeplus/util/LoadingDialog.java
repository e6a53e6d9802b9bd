/*
 * Shows a full-screen loading dialog with a text label. The last shown dialog is kept in a static
 * field so that dismissLoading can close it. Each show call overwrites that field, so when two
 * dialogs are shown without a dismiss in between, only the latest one is cancelled.
 */
package com.zaldefen.ulifeplus.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annke.annkelight1.R;

public class LoadingDialog {
    private static Dialog loadingDialog;

    /**
     * This variant uses fixed text. The dialog can always be cancelled with the back key, but not
     * by touching outside it.
     */
    public static Dialog showLoading(Activity mContext) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
        ((TextView) v.findViewById(R.id.id_tv_loading_dialog_text)).setText("加载中...");
        loadingDialog = new Dialog(mContext, R.style.CustomProgressDialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        // -1 is MATCH_PARENT, used for both width and height.
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(-1, -1));
        loadingDialog.show();
        return loadingDialog;
    }

    public static Dialog showLoadingWithText(Activity mContext, String loadingText, boolean isAbleCancel) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
        ((TextView) v.findViewById(R.id.id_tv_loading_dialog_text)).setText(loadingText);
        loadingDialog = new Dialog(mContext, R.style.CustomProgressDialog);
        loadingDialog.setCancelable(isAbleCancel);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(-1, -1));
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Clearing the field after cancel turns a repeated call into a no-op.
     */
    public static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
