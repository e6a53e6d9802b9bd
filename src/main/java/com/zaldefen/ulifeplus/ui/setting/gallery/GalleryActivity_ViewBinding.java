/*
 * Connects a GalleryActivity to its inflated layout. The constructor finds each required view by
 * id, casts it, stores it in the activity's package-visible field, and attaches click listeners
 * that all forward to onViewClicked. References to the six clickable views are kept so that unbind
 * can later detach their listeners and clear every field. After that, the binding can't be used
 * again.
 */
package com.zaldefen.ulifeplus.ui.setting.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.views.GosSwipeMenuRecyclerView;

public class GalleryActivity_ViewBinding extends Object implements Unbinder {
    /**
     * Cleared by unbind; null here marks the binding as already released.
     */
    private GalleryActivity target;

    /**
     * Clickable views are kept only so that unbind can remove their listeners.
     */
    private View pictureView;
    private View rightTextView;
    private View deleteView;
    private View backView;
    private View videoView;
    private View selectAllView;

    @UiThread
    public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the string names the field and the method
        // in that error.
        view = Utils.findRequiredView(source, R.id.btn_selectAll, "field 'mBtnSelectAll' and method 'onViewClicked'");
        // castView fails with the same description if the view is not a Button.
        target.mBtnSelectAll = Utils.castView(view, R.id.btn_selectAll, "field 'mBtnSelectAll'", Button.class);
        selectAllView = view;
        // The debouncing listener drops repeat taps until the main thread has handled the previous
        // click, so a fast double tap doesn't, for example, run delete twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        // Views without a click handler are found and type-checked in one call.
        target.mSelectMenu = Utils.findRequiredViewAsType(source, R.id.select_menu, "field 'mSelectMenu'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_video, "field 'mBtnVideo' and method 'onViewClicked'");
        target.mBtnVideo = Utils.castView(view, R.id.btn_video, "field 'mBtnVideo'", LinearLayout.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_picture, "field 'mBtnPicture' and method 'onViewClicked'");
        target.mBtnPicture = Utils.castView(view, R.id.btn_picture, "field 'mBtnPicture'", LinearLayout.class);
        pictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        target.mSelectMenuGallery = Utils.findRequiredViewAsType(source, R.id.select_menu_gallery, "field 'mSelectMenuGallery'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", GosSwipeMenuRecyclerView.class);
        target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
        target.mTvPicture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'mTvPicture'", TextView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onViewClicked'");
        target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
        target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
        target.mTvNoFilesTip = Utils.findRequiredViewAsType(source, R.id.tv_noFilesTip, "field 'mTvNoFilesTip'", TextView.class);
        // back_img has no field, only a listener, so its description names just the method.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryActivity target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the state check above trips on any later call, even one
        // after a partial unbind.
        this.target = null;

        // Nulling the fields lets the activity release its views after unbind.
        target.mBtnSelectAll = null;
        target.mBtnDelete = null;
        target.mSelectMenu = null;
        target.mBtnVideo = null;
        target.mBtnPicture = null;
        target.mSelectMenuGallery = null;
        target.mRecyclerView = null;
        target.mTvVideo = null;
        target.mTvPicture = null;
        target.mTextTitle = null;
        target.mRightText = null;
        target.mIvVideo = null;
        target.mIvPicture = null;
        target.mTvNoFilesTip = null;
        // The anonymous listeners capture the activity, so they are detached so the views no
        // longer reference it.
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        pictureView.setOnClickListener(null);
        pictureView = null;
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
