/*
 * Login form whose clicks are all handled by the activity itself. Login passes the trimmed account
 * and password to LoginPresenter, and the other three links open sign-up, password reset and the
 * network check. On start the presenter fills the account field with the last saved user name.
 */
package com.zaldefen.ulifeplus.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.forgetpwd.ForgetPwdActivityCM;
import com.zaldefen.ulifeplus.ui.signup.SignUpActivityCM;
import com.zaldefen.ulifeplus.util.AppUtils;

/**
 * 登录界面：账号、密码、登录；可去注册、找回密码和网络检测
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener {

    EditText mEtAccount;
    EditText mEtPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views are looked up here instead of by binding, so these lines must run before any click
        // or presenter callback uses them.
        mEtAccount = (EditText) findViewById(R.id.et_account);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_sign_up).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        findViewById(R.id.tv_net_check).setOnClickListener(this);
        // Runs after the fields are set, because it calls showAccount straight away.
        presenter.loadAccount();
    }

    @Override
    public void showAccount(String account) {
        mEtAccount.setText(account);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The empty-input check is done by the presenter.
                presenter.login(AppUtils.getTrimmedText(mEtAccount), AppUtils.getTrimmedText(mEtPassword));
                break;
            case R.id.tv_sign_up:
                navigateTo(SignUpActivityCM.class);
                break;
            case R.id.tv_forget_pwd:
                navigateTo(ForgetPwdActivityCM.class);
                break;
            case R.id.tv_net_check:
                navigateTo(NetCheckActivity.class);
                break;
        }
    }
}
