/*
 * Overlays a one-time guide image, configured from XML attributes, and remembers in
 * SharedPreferences whether it was dismissed. parseAttributes fills the fields and registers a
 * one-shot global-layout listener. After the first layout, if the key is non-empty and its stored
 * flag is true, showGuide builds and places the ImageView. Tapping the image, or touching the
 * target while the image is shown, stores false under the key and hides the image; a tap on the
 * image also forwards a click to the target. The image is placed either at the target's on-screen
 * centre or by gravity plus margins.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaldefen.ulifeplus.Styleables;

import app.device.session.log.Logger;

public class GuideView extends FrameLayout {
    /**
     * Resolved from a view name attribute by getIdentifier; findViewById later searches only this
     * layout's descendants.
     */
    private int targetViewId;    //目标View ID
    private int imageResId;  //图片资源ID
    private int gravity; //显示位置

    private int marginLeft;  //left间距
    private int marginRight; //right间距
    private int marginTop;   //top间距
    private int marginBottom; //bottom间距

    /**
     * Preference key; when null or empty the guide never shows.
     */
    private String guideKey;
    /**
     * Read from attribute index 2, default 1.
     */
    private int anchorMode;

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    void showGuide() {
        final View targetView = findViewById(targetViewId);
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // getResourceId returns 0 when no image is set, so the image then stays empty.
        if (imageResId > 0) {
            imageView.setImageResource(imageResId);
        }

        if (targetView != null) {
            targetView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (imageView.isShown()) {
                        setGuideShown(guideKey, false);
                        imageView.setVisibility(GONE);
                    }
                    // Returning false lets the target still handle the touch normally.
                    return false;
                }
            });
        }

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setGuideShown(guideKey, false);
                imageView.setVisibility(GONE);
                // Forwarding the click makes a tap on the guide act like a tap on the target.
                if (targetView != null)
                    targetView.callOnClick();
            }
        });

        // Mode 1 (also the default) places the image at the target's centre; any other value, or a
        // missing target, uses gravity and margins.
        if (anchorMode == 1 && targetView != null)
        {
            // Stays -1 if the dimen is not found, which moves the image one pixel down instead of
            // up by a bar height.
            int statusBarHeight = -1;//获取status_bar_height资源的ID
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                Logger.log("GuideView", "statusBarHeight="+statusBarHeight);
            }

            Rect outRect = new Rect();
            // targetView is known to be non-null in this branch.
            targetView.getGlobalVisibleRect(outRect);
            // top carries the rect's horizontal centre and feeds setX; left carries the vertical
            // centre minus the status bar and feeds setY. E.g. rect (100,300)-(200,400), bar 60:
            // X=150, Y=290, so the image's top-left corner lands there.
            int top = outRect.centerX();
            int left = outRect.centerY()-statusBarHeight;

            Logger.log("GuideView", "top=" + top);
            Logger.log("GuideView", "left=" + left);
            // TOP|LEFT gravity starts the image at this layout's top-left so setX and setY act as
            // offsets from that corner.
            LayoutParams p = new LayoutParams((int) LayoutParams.WRAP_CONTENT, (int) LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
            this.addView(imageView, p);
            imageView.setX(top);
            imageView.setY(left);
        }
        else {
            //布局参数
            LayoutParams p = new LayoutParams((int) LayoutParams.WRAP_CONTENT, (int) LayoutParams.WRAP_CONTENT, gravity);
            // Margins apply only in this branch.
            p.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            this.addView(imageView, p);
        }
    }

    void parseAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.GuideView);

        // Indices follow the Styleables.GuideView order; the id name is resolved in the app's own
        // package, and a missing name gives 0.
        String targetViewName = typedArray.getString(3);
        targetViewId = targetViewName == null ? 0 : getResources().getIdentifier(targetViewName, "id", context.getPackageName());

        // Defaults are CENTER gravity, no image and zero margins.
        gravity = typedArray.getInt(0, Gravity.CENTER);
        imageResId = typedArray.getResourceId(1, 0);

        marginLeft = typedArray.getDimensionPixelSize(5, 0);
        marginRight = typedArray.getDimensionPixelSize(6, 0);
        marginTop = typedArray.getDimensionPixelSize(7, 0);
        marginBottom = typedArray.getDimensionPixelSize(4, 0);

        guideKey = typedArray.getString(8);
        anchorMode = typedArray.getInt(2, 1);

        // Recycled before the listener is added; the TypedArray must not be read after this.
        typedArray.recycle();

        // 布局完成后，若该引导尚未关闭则显示
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes this one-shot; otherwise each relayout would add
                // another ImageView.
                GuideView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Default true means a key never written still counts as not yet dismissed.
                if (!TextUtils.isEmpty(guideKey) && isGuideShown(guideKey, true))
                    showGuide();
            }
        });
    }

    boolean isGuideShown(String key, boolean def) {
        // Both helpers use one preferences file named after the class, so GuideViews with the same
        // key share one flag.
        return getContext().getSharedPreferences(GuideView.class.getSimpleName(), Context.MODE_PRIVATE).getBoolean(key, def);
    }

    void setGuideShown(String key, boolean isShown) {
        SharedPreferences sharePrefs = getContext().getSharedPreferences(GuideView.class.getSimpleName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = sharePrefs.edit();
        spEditor.putBoolean(key, isShown);
        // commit writes synchronously on the calling thread; its result is ignored.
        spEditor.commit();
    }
}
