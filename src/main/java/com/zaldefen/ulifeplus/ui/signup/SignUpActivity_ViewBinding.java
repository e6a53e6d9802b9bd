/*
 * Wires SignUpActivity's annotated fields and click handler to the views in a layout, then clears
 * them on unbind. The constructor looks up each view by id and stores it in the target's field. It
 * gives the back, sign-up and verify-code views a debouncing listener that forwards to
 * onViewClicked. It keeps those three views so unbind can detach their listeners. unbind may run
 * only once after construction.
 */
package com.zaldefen.ulifeplus.ui.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.annke.annkelight1.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null here to detect a second call.
     */
    private SignUpActivity target;

    /**
     * Held only so unbind can remove the click listener set on this view.
     */
    private View viewBackImg;
    private View viewBtnSignUp;
    private View viewBtnGetVerifyCode;

    @UiThread
    public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        viewBackImg = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, then forwards to the shared onViewClicked switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mEtInputPwd = Utils.findRequiredViewAsType(source, R.id.et_inputPwd, "field 'mEtInputPwd'", EditText.class);
        target.mEtInputPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_inputPwdAgain, "field 'mEtInputPwdAgain'", EditText.class);
        // Like the back image, the sign-up button is both a bound field and a click source.
        view = Utils.findRequiredView(source, R.id.btn_signUp, "field 'mBtnSignUp' and method 'onViewClicked'");
        target.mBtnSignUp = Utils.castView(view, R.id.btn_signUp, "field 'mBtnSignUp'", Button.class);
        viewBtnSignUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_getVerifyCode, "field 'mBtnGetVerifyCode' and method 'onViewClicked'");
        target.mBtnGetVerifyCode = Utils.castView(view, R.id.btn_getVerifyCode, "field 'mBtnGetVerifyCode'", Button.class);
        viewBtnGetVerifyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'mEtVerifyCode'", EditText.class);
        target.mCboxReadAgreement = Utils.findRequiredViewAsType(source, R.id.cbox_readAgreement, "field 'mCboxReadAgreement'", CheckBox.class);
        target.mTvReadAgreement = Utils.findRequiredViewAsType(source, R.id.tv_readAgreement, "field 'mTvReadAgreement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpActivity target = this.target;
        if (target == null) {
            // A second unbind fails here instead of dereferencing the cleared listener views
            // below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so a reentrant unbind also hits the check
        // above.
        this.target = null;

        target.mBackImg = null;
        target.mTextTitle = null;
        target.mEtAccount = null;
        target.mEtInputPwd = null;
        target.mEtInputPwdAgain = null;
        target.mBtnSignUp = null;
        target.mBtnGetVerifyCode = null;
        target.mEtVerifyCode = null;
        target.mCboxReadAgreement = null;
        target.mTvReadAgreement = null;

        // Detaching listeners stops the layout's views from holding references back to the
        // activity.
        viewBackImg.setOnClickListener(null);
        this.viewBackImg = null;
        viewBtnSignUp.setOnClickListener(null);
        this.viewBtnSignUp = null;
        viewBtnGetVerifyCode.setOnClickListener(null);
        this.viewBtnGetVerifyCode = null;
    }
}
