/*
 * Validates sign-up input and sends register and verify-code requests through connectionMonitor.
 * It also answers results for the view. An account is treated as a phone number when phone sign-up
 * is enabled and the number pattern matches; otherwise it must pass the email pattern and a 4–81
 * length range. The password is checked through the view, then the request is sent. onResult later
 * shows the outcome, and a successful code request calls back view.sendVerifyCode to start the
 * countdown. Verify-code requests are limited to one every two seconds through lastRequestTime.
 */
package com.zaldefen.ulifeplus.ui.signup;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import app.device.session.log.Logger;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.RegexUtils;

public class SignUpPresenter extends BasePresenter<SignUpView> implements SignUpPresenterApi {

    /**
     * Time of the last accepted verify-code request in milliseconds. It starts at 0, so the first
     * request always passes.
     */
    private long lastRequestTime = 0;

    /**
     * The phone pattern is tried before the email pattern, for example "13812345678" when phone
     * sign-up is enabled. The password is checked only after the account format is accepted, so a
     * bad account shows the account error rather than a password error. Local rejection returns
     * false; otherwise the result of connectionMonitor.register is returned, and the server
     * outcome arrives in onResult.
     */
    public boolean register(String account, String verifyCode, String pwd, String repeatPwd, String name) {
        int accountType;
        String phone = "";
        String email = "";
        String userName = account;
        String password = pwd;
        // 检测账号格式
        if (UlifeplusApp.config.phoneSignUpEnabled && RegexUtils.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(147))\\d{8}$", account)) {
            if (!view.checkPassword(password, repeatPwd)) {
                return false;
            }
            phone = account;
            accountType = 3;
        } else if (RegexUtils.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account)) {
            // Both bounds are inclusive: 4 and 81 characters pass, while 3 and 82 are rejected.
            if (account.length() < 4 || account.length() > 81) {
                showMessageToast(activity.getString(R.string.account_format_error_tip));
                Logger.log("SignUpPresenter", "signUp >>> ! " + activity.getString(R.string.account_format_error_tip));
                return false;
            }
            if (!view.checkPassword(password, repeatPwd)) {
                return false;
            }
            email = account;
            accountType = 2;
        } else {
            showMessageToast(activity.getString(R.string.account_format_error_tip));
            Logger.log("SignUpPresenter", "signUp >>> !! " + activity.getString(R.string.account_format_error_tip));
            return false;
        }

        return doRegister(accountType, userName, password, phone, email, verifyCode, name);
    }

    /**
     * Uses the same classification as register. The phone path passes 3 and the email path passes
     * 2 as the first argument, with 1 as the request type. Unlike register, this path goes through
     * the request throttle.
     */
    public boolean sendVerifyCode(String account) {
        int verifyType = 2;

        if (TextUtils.isEmpty(account)) {
            showMessageToast(activity.getString(R.string.sign_up_input_phone_number_or_email));
            return false;
        }

        if (UlifeplusApp.config.phoneSignUpEnabled
                && RegexUtils.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(147))\\d{8}$", account)) {
            verifyType = 3;
        } else if (RegexUtils.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account)) {
            if (account.length() < 4 || account.length() > 81) {
                showMessageToast(activity.getString(R.string.account_format_error_tip));
                Logger.log("SignUpPresenter", "sendVerifyCode >>> ! " + activity.getString(R.string.account_format_error_tip));
                return false;
            }
            verifyType = 2;
        } else {
            showMessageToast(activity.getString(R.string.account_format_error_tip));
            Logger.log("SignUpPresenter", "sendVerifyCode >>> !! " + activity.getString(R.string.account_format_error_tip));
            return false;
        }

        int verifyCodeType = 1;
        return checkAndSendCode(verifyType, account, verifyCodeType);
    }

    /**
     * Appends the hint, then each text as a clickable span, with the "and" string only between
     * items. With two items that gives hint+A+and+B; with one it gives hint+A. The caller's array
     * is lowercased in place. listeners must be at least as long as texts, or indexing throws.
     */
    public SpannableStringBuilder buildAgreementText(String[] texts, View.OnClickListener[] listeners) {
        SpannableStringBuilder ret = new SpannableStringBuilder();
        String agreementHints = activity.getResources().getString(R.string.sign_up_agreements_tip);
        String and = activity.getResources().getString(R.string.and);
        // 构造字符串: 前面的提示语
        ret.append(agreementHints);
        for (int i = 0; i < texts.length; i++) {
            texts[i] = texts[i].toLowerCase();
            ret.append(AppUtils.createClickableText(activity, texts[i], listeners[i]));
            if (i < texts.length - 1) {
                ret.append(and);
            }
        }
        return ret;
    }

    /**
     * Returns an empty string when the account matches neither pattern.
     */
    public String getAccountHint(String account) {
        String hint = "";
        if (UlifeplusApp.config.phoneSignUpEnabled
                && RegexUtils.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(147))\\d{8}$", account)) {
            hint = activity.getString(R.string.phone);
        } else if (RegexUtils.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account)) {
            hint = activity.getString(R.string.email);
        }
        return hint;
    }

    @Override
    public void onResult(PlatResult result) {
        // Loading is hidden for every command, including ones neither branch handles.
        hideLoading();

        PlatResult.PlatCmd cmd = result.getPlatCmd();
        int respCode = result.getResponseCode();
        if (PlatResult.PlatCmd.regist == cmd) {
            if (respCode == 0) {
                showMessageToast(activity.getString(R.string.sign_up_sign_up_success));
                // On success the user is sent to LoginActivityCM.
                navigateTo(LoginActivityCM.class);
            } else {
                showMessageToast(ErrorMessages.getErrorMessage(respCode));
                // The return value of isAllowed is not used.
                view.isAllowed(respCode);
            }
        } else if (PlatResult.PlatCmd.getVerifyCode == cmd) {
            if (respCode == 0) {
                // Success hands control to the view, which disables the button and starts the
                // countdown.
                view.sendVerifyCode();
            } else {
                showMessageToast(ErrorMessages.getErrorMessage(respCode));
                view.isAllowed(respCode);
            }
        }
    }

    /**
     * A throttled call returns false without any message to the user.
     */
    private boolean checkAndSendCode(int accountType, String account, int requestType) {
        boolean ret = canSendRequest();
        if (!ret) {
            return false;
        }
        return connectionMonitor.getVerifyCode(accountType, account, requestType);
    }

    private boolean doRegister(int accountType, String phone, String pwd, String countryCode, String email, String code, String name) {
        // Called before the request; onResult calls hideLoading when a result arrives.
        reloadDialog();
        return connectionMonitor.register(accountType, phone, pwd, countryCode, email, code, name, true);
    }

    // 两次请求间隔需超过2秒
    private boolean canSendRequest() {
        long now = System.currentTimeMillis();
        if (now - lastRequestTime > 2000) {
            lastRequestTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    @Override
    public void onResult(String s, DevResult devResult) {

    }
}
