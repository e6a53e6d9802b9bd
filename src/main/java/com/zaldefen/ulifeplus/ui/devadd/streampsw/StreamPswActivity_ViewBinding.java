/*
 * Binds StreamPswActivity's views. The constructor looks up each annotated view in source and
 * stores it on the activity. It routes clicks on the save button and the back image to
 * target.onClick through debouncing listeners. unbind reverses this by nulling the activity's view
 * fields and detaching both listeners, and it may run only once.
 */
package com.zaldefen.ulifeplus.ui.devadd.streampsw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class StreamPswActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; set to null there to mark the bindings as
     * cleared.
     */
    private StreamPswActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View saveBtnView;
    private View backImgView;

    @UiThread
    public StreamPswActivity_ViewBinding(final StreamPswActivity target, View source) {
        this.target = target;
        //初始化布局

        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mEtPsw1 = Utils.findRequiredViewAsType(source, R.id.et_psw_1, "field 'mEtPsw1'", EditText.class);
        target.mLlStreamPsw1 = Utils.findRequiredViewAsType(source, R.id.ll_stream_psw_1, "field 'mLlStreamPsw1'", LinearLayout.class);
        target.mEtPsw2 = Utils.findRequiredViewAsType(source, R.id.et_psw_2, "field 'mEtPsw2'", EditText.class);
        target.mLlStreamPsw2 = Utils.findRequiredViewAsType(source, R.id.ll_stream_psw_2, "field 'mLlStreamPsw2'", LinearLayout.class);
        target.mEtPsw3 = Utils.findRequiredViewAsType(source, R.id.et_psw_3, "field 'mEtPsw3'", EditText.class);
        target.mLlStreamPsw3 = Utils.findRequiredViewAsType(source, R.id.ll_stream_psw_3, "field 'mLlStreamPsw3'", LinearLayout.class);

        // The save button is both a bound field and a click source, so it is found once as a View
        // and then cast.
        View saveBtnView = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = Utils.castView(saveBtnView, R.id.btn_save, "field 'mBtnSave'", Button.class);
        this.saveBtnView = saveBtnView;
        // One handler serves both clickable views; onClick tells them apart by view id.
        saveBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View backImg = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
        this.backImgView = backImg;
        backImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        StreamPswActivity target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        //清空布局对象
        target.mTextTitle = null;
        target.mEtPsw1 = null;
        target.mLlStreamPsw1 = null;
        target.mEtPsw2 = null;
        target.mLlStreamPsw2 = null;
        target.mEtPsw3 = null;
        target.mLlStreamPsw3 = null;
        target.mBtnSave = null;

        //清空监听
        this.saveBtnView.setOnClickListener(null);
        this.saveBtnView = null;

        this.backImgView.setOnClickListener(null);
        this.backImgView = null;
    }
}
