/*
 * Runs the quick sign-up screen: four text fields, an agreement checkbox and a verify-code button
 * whose label counts down. Edits in any field and changes to the checkbox both go through
 * updateSignUpButton, which enables sign-up only when every field has text and the box is checked.
 * Clicks are passed to SignUpPresenter, which validates input and talks to the server. The
 * presenter calls back into checkPassword, isAllowed and sendVerifyCode. The presenter also builds
 * the clickable agreement line that initAgreementText sets, and subclasses may replace that
 * method.
 */
package com.zaldefen.ulifeplus.ui.signup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.CountDownHelper;
import com.zaldefen.ulifeplus.util.RegexUtils;

/**
 * Serves as the SignUpView for its presenter and as the CountDownHelper callback that drives the
 * verify-code button label.
 */
public class SignUpActivity extends BaseActivity<SignUpPresenter> implements SignUpView, CountDownHelper.CountDownCallback {


    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_inputPwd)
    EditText mEtInputPwd;
    @BindView(R.id.et_inputPwdAgain)
    EditText mEtInputPwdAgain;
    @BindView(R.id.btn_signUp)
    Button mBtnSignUp;
    @BindView(R.id.btn_getVerifyCode)
    Button mBtnGetVerifyCode;
    @BindView(R.id.et_verifyCode)
    EditText mEtVerifyCode;
    @BindView(R.id.cbox_readAgreement)
    CheckBox mCboxReadAgreement;
    @BindView(R.id.tv_readAgreement)
    TextView mTvReadAgreement;

    /**
     * One watcher is shared by all four fields, so any edit re-checks the sign-up button using the
     * checkbox's current state.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The checkbox state is read here because a text edit carries no checked flag of its
            // own.
            updateSignUpButton(mCboxReadAgreement.isChecked());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(getString(R.string.sign_up_quick_sign_up));
        // Every field that updateSignUpButton tests must be watched, or typing into an unwatched
        // field would leave the button state stale.
        mEtAccount.addTextChangedListener(textWatcher);
        mEtVerifyCode.addTextChangedListener(textWatcher);
        mEtInputPwd.addTextChangedListener(textWatcher);
        mEtInputPwdAgain.addTextChangedListener(textWatcher);

        initAgreementText();
        // Without LinkMovementMethod the clickable spans from buildAgreementText would draw but
        // ignore taps.
        mTvReadAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        mCboxReadAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSignUpButton(isChecked);
            }
        });

        // getDimensionPixelSize already returns pixels, so the size is applied with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        if (AppUtils.isSpecialLanguage()) {
            mBtnGetVerifyCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.w_18px));
        }
    }

    /**
     * The mismatch check comes first, so unequal entries never reach the format test. Equal
     * entries then fail if they use a single character class or fall outside 8–16 letters and
     * digits. For example, "abcdefgh" fails as all lowercase, "abc123" fails as too short,
     * "abc_12345" fails on the underscore, and "abc12345" passes. A failure shows a toast and
     * returns false, and the presenter then stops.
     */
    @Override
    public boolean checkPassword(String pwd, String repeatPassword) {
        String msg = null;
        if (!pwd.equals(repeatPassword)) {
            msg = getString(R.string.sign_up_input_password_again_error_tip);
        } else if (RegexUtils.matches("^([a-z]+|[A-Z]+|[0-9]+)$", pwd)
                || !RegexUtils.matches("^[A-Za-z0-9]{8,16}$", pwd)) {
            msg = getString(R.string.password_format_error_tip);
        }

        if (msg != null) {
            showToast(msg);
            return false;
        }
        return true;
    }

    /**
     * Ignores the error code and always returns true. The presenter calls this after showing the
     * error toast and does not use the return value.
     */
    @Override
    public boolean isAllowed(int result) {
        return true;
    }

    @Override
    public void sendVerifyCode() {
        String account = AppUtils.getTrimmedText(mEtAccount);
        if (!TextUtils.isEmpty(account)) {
            mBtnGetVerifyCode.setEnabled(false);
            CountDownHelper.start(60000L, 1000L, this);
            // The format string receives the label from getAccountHint first and the account
            // itself second.
            String format = String.format(getResources().getString(R.string.send_verify_code_success_tip), presenter.getAccountHint(account), account);
            showToast(format);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (getResources().getBoolean(R.bool.is_voxx)) {
            mBtnGetVerifyCode.setText((millisUntilFinished / 1000) + "s");
        } else {
            mBtnGetVerifyCode.setText((millisUntilFinished / 1000) + getString(R.string.re_get_verify_code_tip));
        }
    }

    @Override
    public void onFinish() {
        // Restores the original label and re-enables the button disabled in sendVerifyCode.
        mBtnGetVerifyCode.setText(getString(R.string.get_verify_code));
        mBtnGetVerifyCode.setEnabled(true);
    }

    /**
     * Builds two clickable agreement items, each of which toasts the text of the tapped view. The
     * presenter lowercases the array in place, and the span shows that lowercased text. Subclasses
     * override this method.
     */
    public void initAgreementText() {
        String[] agreements = new String[]{
                getResources().getString(R.string.user_agreement),
                getResources().getString(R.string.privacy_policy)};
        View.OnClickListener[] listeners = new View.OnClickListener[]{
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast(AppUtils.getTrimmedText((TextView) v));
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast(AppUtils.getTrimmedText((TextView) v));
                    }
                }
        };
        mTvReadAgreement.setText(presenter.buildAgreementText(agreements, listeners));
    }

    /**
     * Enabled only when the box is checked and none of the four fields is empty; any other
     * combination disables it.
     */
    private void updateSignUpButton(boolean isChecked) {
        if (isChecked && !AppUtils.isAnyTextEmpty(mEtAccount, mEtVerifyCode, mEtInputPwd, mEtInputPwdAgain)) {
            mBtnSignUp.setEnabled(true);
        } else {
            mBtnSignUp.setEnabled(false);
        }
    }

    @OnClick({R.id.back_img, R.id.btn_getVerifyCode, R.id.btn_signUp})
    public void onViewClicked(View view) {
        // The verify-code path relies on the presenter for format checks and its two-second
        // throttle. The sign-up path passes an empty name.
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.btn_getVerifyCode:
                presenter.sendVerifyCode(AppUtils.getTrimmedText(mEtAccount));
                break;
            case R.id.btn_signUp:

                presenter.register(AppUtils.getTrimmedText(mEtAccount),
                        AppUtils.getTrimmedText(mEtVerifyCode),
                        AppUtils.getTrimmedText(mEtInputPwd),
                        AppUtils.getTrimmedText(mEtInputPwdAgain),
                        "");
                break;
        }
    }
}
