// Stand-in for the vendor SDK's pop-up window helper (android.goscam.weights, a library that cannot
// be had): a PopupWindow made through a builder, sized to its measured content.
package android.goscam.weights;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final PopupWindow popupWindow;
    private final int height;

    private CustomPopWindow(PopupWindowBuilder builder) {
        View view = builder.view;
        // Measured up front so getHeight is known before the window is first shown.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        height = view.getMeasuredHeight();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(builder.touchable);
        // A background lets a tap outside the window dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /** The content's measured height, in pixels. */
    public int getHeight() {
        return height;
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private boolean touchable = true;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public CustomPopWindow create() {
            if (view == null) {
                throw new IllegalStateException("CustomPopWindow needs a content view");
            }
            return new CustomPopWindow(this);
        }
    }
}
