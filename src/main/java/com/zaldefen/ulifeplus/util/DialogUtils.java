/*
 * Builds and shows an AlertDialog with up to three buttons, adding the title, the message and each
 * button only when its text is non-empty. Left maps to the negative button, middle to neutral and
 * right to positive. showDialog uses the Holo light dialog theme, while showDialogWithTheme takes
 * any theme.
 */
package com.zaldefen.ulifeplus.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogUtils {

    public static void showDialog(Context context, String title, String message, boolean ableClose, String leftBtnString, final DialogInterface.OnClickListener onLeftBtnClickListener, String midBtnString, final DialogInterface.OnClickListener onMidBtnClickListener, String rightBtnString, final DialogInterface.OnClickListener onRightBtnClickListener) {
        showDialogWithTheme(context, title, message, ableClose, leftBtnString, onLeftBtnClickListener, midBtnString, onMidBtnClickListener, rightBtnString, onRightBtnClickListener, android.R.style.Theme_Holo_Light_Dialog);
    }

    public static void showDialogWithTheme(Context context, String title, String message, boolean ableClose, String leftBtnString, final DialogInterface.OnClickListener onLeftBtnClickListener, String midBtnString, final DialogInterface.OnClickListener onMidBtnClickListener, String rightBtnString, final DialogInterface.OnClickListener onRightBtnClickListener, int theme) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }

        if (!TextUtils.isEmpty(leftBtnString)) {
            // A null listener still lets the button dismiss the dialog when clicked.
            builder.setNegativeButton(leftBtnString, onLeftBtnClickListener);
        }

        if (!TextUtils.isEmpty(midBtnString)) {
            builder.setNeutralButton(midBtnString, onMidBtnClickListener);
        }

        if (!TextUtils.isEmpty(rightBtnString)) {
            builder.setPositiveButton(rightBtnString, onRightBtnClickListener);
        }
        AlertDialog dialog = builder.create();
        // Back cannot dismiss the dialog by default; when ableClose is true,
        // setCanceledOnTouchOutside also makes the dialog cancelable again, so back works too.
        dialog.setCancelable(false);
        /*点击外部区域会取消*/
        dialog.setCanceledOnTouchOutside(ableClose);
        // Only the default Holo theme gets a transparent window background; it must be set after
        // create, when the window exists, and before show.
        if (theme == android.R.style.Theme_Holo_Light_Dialog) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }
}
