/*
 * Screen for resetting a forgotten password: it collects an account, a verification code and the
 * new password twice, and passes button clicks to ForgetPwdPresenter. The presenter checks the
 * account, calls back validatePasswords before sending a reset, and calls onVerifyCodeSent once a
 * code request succeeds. That callback starts a 60-second CountDownHelper run, whose onTick and
 * onFinish relabel the get-code button and re-enable it at the end.
 */
package com.zaldefen.ulifeplus.ui.forgetpwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.CountDownHelper;
import com.zaldefen.ulifeplus.util.CountDownHelper.CountDownCallback;
import com.zaldefen.ulifeplus.util.RegexUtils;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements ForgetPwdView, CountDownCallback {

    @BindView(R.id.back_img)                    ImageView mBackImg;
    @BindView(R.id.text_title)                  TextView mTextTitle;
    @BindView(R.id.et_account)                  EditText mEtAccount;
    @BindView(R.id.et_verifyCode)               EditText mEtverifyCode;
    @BindView(R.id.et_inputPwd)                 EditText mEtInputPwd;
    @BindView(R.id.et_inputPwdAgain)            EditText mEtInputPwdAgain;
    @BindView(R.id.btn_submit)                  Button mBtnSubmit;
    @BindView(R.id.btn_getVerifyCode)           Button mBtnGetVerifyCode;
    @BindView(R.id.tv_verifyCodeTip)            TextView mTvVerifyCodeTip;

    /**
     * One watcher instance serves all four fields, so an edit to any field re-checks every field.
     * For example, clearing the repeated password disables submit even when the other three are
     * filled.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // ignore
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // ignore
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (AppUtils.isAnyTextEmpty(mEtAccount, mEtverifyCode, mEtInputPwd, mEtInputPwdAgain)){
                mBtnSubmit.setEnabled(false);
            }else {
                mBtnSubmit.setEnabled(true);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(getString(R.string.login_forget_password));

        mEtAccount.addTextChangedListener(inputWatcher);
        mEtverifyCode.addTextChangedListener(inputWatcher);
        mEtInputPwd.addTextChangedListener(inputWatcher);
        mEtInputPwdAgain.addTextChangedListener(inputWatcher);

        // The size is read in pixels with getDimensionPixelSize, so it is applied with
        // COMPLEX_UNIT_PX. Passing it as sp would scale it a second time.
        if (AppUtils.isSpecialLanguage()){
            int specialFontSize = getResources().getDimensionPixelSize(R.dimen.w_18px);
            mBtnGetVerifyCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, specialFontSize);
        }
    }

    /**
     * The match is checked first, then the format. With matching inputs, abcdefgh fails because it
     * is all lowercase, Ab1cd fails the 8 to 16 length, and abcDEFGH passes because lower plus
     * upper case counts as two character types. Each failure shows its own toast and returns
     * false, which makes the presenter stop before sending any request.
     */
    @Override
    public boolean validatePasswords(String password, String confirmPassword) {
        if (!password.equals(confirmPassword)) {
            showToast(getString(R.string.sign_up_input_password_again_error_tip));
            return false;
        }
        // 密码需为8~16位字母或数字，且不能只含一类字符
        boolean singleCharType = RegexUtils.matches("^([a-z]+|[A-Z]+|[0-9]+)$", password);
        boolean psd1 = RegexUtils.matches("^[A-Za-z0-9]{8,16}$", password);
        if ((singleCharType || !psd1)) {
            showToast(getString(R.string.password_format_error_tip));
            return false;
        }
        return true;
    }


    @OnClick({R.id.back_img, R.id.btn_submit, R.id.btn_getVerifyCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.btn_submit:
                presenter.submitPasswordReset(AppUtils.getTrimmedText(mEtAccount), AppUtils.getTrimmedText(mEtverifyCode), AppUtils.getTrimmedText(mEtInputPwd), AppUtils.getTrimmedText(mEtInputPwdAgain));
                break;
            case R.id.btn_getVerifyCode:
                presenter.sendVerifyCode(AppUtils.getTrimmedText(mEtAccount));
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left. For example, 59,400 ms gives 59, shown as 59s when the is_voxx
        // flag is set, or as 59 followed by the re_get_verify_code_tip text otherwise.
        if (getResources().getBoolean(R.bool.is_voxx)) {
            mBtnGetVerifyCode.setText((millisUntilFinished / 1000) + "s");
        } else {
            mBtnGetVerifyCode.setText((millisUntilFinished / 1000) + getString(R.string.re_get_verify_code_tip));
        }
    }

    @Override
    public void onVerifyCodeSent(){
        // The account is read again from the field, so if it was cleared before the reply arrived,
        // no countdown starts and the button stays enabled.
        String account = AppUtils.getTrimmedText(mEtAccount);
        if (!TextUtils.isEmpty(account)){
            mBtnGetVerifyCode.setEnabled(false);
            // Runs for 60,000 ms in 1,000 ms steps, calling back this activity's onTick and
            // onFinish. The button stays disabled until onFinish.
            CountDownHelper.start(60000, 1000, this);
            mTvVerifyCodeTip.setText(String.format(getResources().getString(R.string.send_verify_code_success_tip), presenter.getAccountTypeHint(account), account));
        }
    }

    @Override
    public void onFinish() {
        mBtnGetVerifyCode.setText(getString(R.string.get_verify_code));
        mBtnGetVerifyCode.setEnabled(true);
    }

}
