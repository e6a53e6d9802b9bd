/*
 * Shows toasts: two short wrappers over Toast.makeText, and one built from a custom view with an
 * icon stacked above centered text.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtil {

    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void show(Context context, int textRes, int duration) {
        Toast.makeText(context, textRes, duration).show();
    }

    /** A toast with an icon above the text, the text in the size of the given dimen. */
    public static void showIconToast(Context context, int iconRes, CharSequence text, int textSizeRes) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // getDimension already returns pixels, so the size is set in PX; any other unit would
        // scale it by density a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textSizeRes));
        // The icon is the text view's top compound drawable; the zeros leave the other sides
        // empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        layout.addView(textView);
        // A Toast built with the constructor needs its view set before show; this one is centered
        // and short.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
