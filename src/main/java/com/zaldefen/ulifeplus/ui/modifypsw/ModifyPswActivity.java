/*
 * Lets the user change their password from three fields that are validated on this screen and then
 * sent through ModifyPswPresenter. Each text change re-runs updateSaveButton, so the save button
 * is enabled only while all three trimmed fields hold text. Pressing save passes the trimmed
 * strings to presenter.submitPassword, which calls back into validate here. validate either shows
 * a toast for the first rule that fails and returns false, or returns true so the presenter sends
 * the change. Leaving the old-password field also checks it against the stored password and toasts
 * on a mismatch.
 */
package com.zaldefen.ulifeplus.ui.modifypsw;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.RegexUtils;

public class ModifyPswActivity extends BaseActivity<ModifyPswPresenter> implements ModifyPswView, View.OnFocusChangeListener {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.et_old_psw)
    EditText mEtOldPsw;
    @BindView(R.id.et_new_psw)
    EditText mEtNewPsw;
    @BindView(R.id.et_new_psw_again)
    EditText mEtNewPswAgain;
    @BindView(R.id.btn_save_psw)
    Button mBtnSavePsw;

    @Override
    protected int getLayoutId() {
        return (R.layout.activity_modify_psw);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.modify_psw);
        mRightImg.setVisibility(View.GONE);
        // Starts disabled because all fields are empty; only updateSaveButton turns it on.
        mBtnSavePsw.setEnabled(false);

        // The same listener serves all three fields, but onFocusChange only has a case for the
        // old-password field.
        mEtOldPsw.setOnFocusChangeListener(this);
        mEtNewPswAgain.setOnFocusChangeListener(this);
        mEtNewPsw.setOnFocusChangeListener(this);

        // Each of the three watchers re-evaluates the button after every edit, whichever field
        // changed.
        mEtOldPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
            }
        });
        mEtNewPswAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
            }
        });
        mEtNewPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
            }
        });
    }

    @OnClick({R.id.back_img, R.id.btn_save_psw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_save_psw:
                // Values are trimmed here and in updateSaveButton alike, so leading or trailing
                // spaces reach neither validation nor the server call.
                String oldPsw = mEtOldPsw.getText().toString().trim();
                String newPsw = mEtNewPsw.getText().toString().trim();
                String newPswAgain = mEtNewPswAgain.getText().toString().trim();
                presenter.submitPassword(oldPsw, newPsw, newPswAgain);
                break;
        }
    }

    /**
     * Applies the rules in a fixed order and reports only the first that fails, as a toast from
     * its string resource; e.g. a matching old password with "abc12345" entered twice has length
     * 8, mixes letters and digits, and passes, returning true.
     */
    @Override
    public boolean validate(String oldPsw, String newPsw, String newPswAgain) {
        boolean re = false;
        int res_id;
        // The old-password comparison comes first, so an empty old password that differs from the
        // stored one yields old_psw_error rather than psw_is_empty. Lengths below use the trimmed
        // text: 8 and 16 characters pass, 7 and 17 fail. A password of one character class only,
        // such as "abcdefgh" or "12345678", fails the first pattern; one with other characters,
        // such as "abcd_123", fails the second.
        if (!TextUtils.equals(UlifeplusApp.instance.userInfo.psw, oldPsw))
            res_id = R.string.old_psw_error;
        else if (TextUtils.isEmpty(oldPsw) || TextUtils.isEmpty(newPsw))
            res_id = R.string.psw_is_empty;
        else if (!TextUtils.equals(newPsw, newPswAgain))
            res_id = R.string.psw_bu_yi_zhi;
        else if (newPsw.length() < 8)
            res_id = R.string.psw_is_short;
        else if (newPsw.length() > 16)
            res_id = R.string.psw_is_long;
        else if (RegexUtils.matches("^([a-z]+|[A-Z]+|[0-9]+)$", newPsw))
            res_id = R.string.psw_te_xu_zi_fu;
        else if (!RegexUtils.matches("^[A-Za-z0-9]{8,16}$", newPsw))
            res_id = R.string.psw_zi_mu_shu_zi;
        else
        {
            re = true;
            return re;
        }

        // Reached only on failure; res_id was set by whichever branch failed.
        String error = getString(res_id);
        showToast(error);
        return false;

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_old_psw: {
                // Checked only when focus leaves the field, so typing does not toast on each
                // keystroke.
                if (!hasFocus) {
                    String oldPsw = mEtOldPsw.getText().toString().trim();
                    boolean result = presenter.checkOldPassword(oldPsw);
                    if (!result) {
                        showToast(getString(R.string.old_psw_error));
                    }
                }
                break;
            }
        }

    }

    /**
     * Whitespace-only input counts as empty because of the trim.
     */
    private void updateSaveButton() {
        String oldPsw = mEtOldPsw.getText().toString().trim();
        String newPsw = mEtNewPsw.getText().toString().trim();
        String newPswAgain = mEtNewPswAgain.getText().toString().trim();

        if (!TextUtils.isEmpty(oldPsw) && !TextUtils.isEmpty(newPsw) && !TextUtils.isEmpty(newPswAgain)) {
            mBtnSavePsw.setEnabled(true);
        } else {
            mBtnSavePsw.setEnabled(false);
        }
    }
}
