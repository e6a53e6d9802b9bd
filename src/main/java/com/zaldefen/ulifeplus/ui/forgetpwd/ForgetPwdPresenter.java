/*
 * Checks forgot-password input and sends verification-code and reset requests through
 * connectionMonitor, reporting outcomes back to ForgetPwdView. An account counts as a phone number
 * only while config.phoneSignUpEnabled is set; email addresses must also be 4 to 81 characters
 * long. The same checks choose the request type: 3 for phone, 2 for email. Replies arrive in
 * onResult, which hides the loading dialog and then toasts the mapped error, calls
 * onVerifyCodeSent, or moves to LoginActivityCM.
 */
package com.zaldefen.ulifeplus.ui.forgetpwd;

import android.text.TextUtils;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.RegexUtils;

import app.device.session.log.Logger;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> implements ForgetPwdPresenterContract {

    /**
     * Time of the last code request that passed the throttle, in epoch ms. Starting at 0 lets the
     * first request through.
     */
    private long lastRequestTime = 0;

    /**
     * Calls reloadDialog before the request, and onResult calls hideLoading on the reply. The
     * account goes in the email parameter whether it is a phone number or an email.
     */
    private boolean resetPasswordRequest(int type, String email, String newPassword, String verifyCode) {
        reloadDialog();
        return connectionMonitor.modifyPasswordByVerify(type, email, newPassword, verifyCode);
    }

    /**
     * Passes only when more than 2,000 ms have gone by since the last passing call, and only a
     * pass moves the timestamp. With a pass at 10,000, a call at 11,500 fails and leaves the
     * timestamp at 10,000, while a call at 12,001 passes.
     */
    private boolean checkTimeInterval() {
        long delayed = 2000;
        if (System.currentTimeMillis() - lastRequestTime > delayed) {
            lastRequestTime=System.currentTimeMillis();
            return true;
        }
        return false;
    }

    @Override
    public void onResult(PlatResult req) {
        hideLoading();
        PlatResult.PlatCmd platCmd = req.getPlatCmd();
        int result = req.getResponseCode();
        // A response code of 0 means success for both commands; any other code becomes a toast
        // through ErrorMessages. For any other command, this method only hides the loading dialog.
        if (PlatResult.PlatCmd.getVerifyCode == platCmd) {
            if (result == 0) {
                view.onVerifyCodeSent();
            }else {
                showMessageToast(ErrorMessages.getErrorMessage(result));
            }
        } else if (PlatResult.PlatCmd.modifyPasswordByVerify == platCmd) {
            if (result == 0) {
                showMessageToast(activity.getString(R.string.forget_pwd_reset_success));
                navigateAndFinish(LoginActivityCM.class);
            }else {
                showMessageToast(ErrorMessages.getErrorMessage(result));
            }
        }
    }

    @Override
    public void onResult(String cmd, DevResult req) {

    }

    /**
     * Returns false when a check rejects the input, otherwise whatever starting the request
     * returns. With phone sign-up on, 13812345678 matches the phone pattern and goes out as type 3
     * with no length check, while an email-pattern account goes out as type 2 only if it is 4 to
     * 81 characters long. With phone sign-up off, the same number is rejected as a bad username.
     * Password checks run last, through the view, so a bad account is reported before a bad
     * password.
     */
    public boolean submitPasswordReset(String account, String verifyCode, String inputPwd, String inputPwdAgain) {
        int type;
        if (UlifeplusApp.config.phoneSignUpEnabled){
            if (!RegexUtils.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(147))\\d{8}$", account)) {
                if (!RegexUtils.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account)) {
                    showMessageToast(activity.getString(R.string.username_format_error_tip));
                    Logger.log("ForgetPwdPresenter", "modifyPasswordByVerify >>> !! " + activity.getString(R.string.username_format_error_tip));
                    return false;
                }else {
                    type = 2;
                    //2.邮箱长度 4~81
                    if (account.length() < 4 || account.length() > 81) {
                        showMessageToast(activity.getString(R.string.username_format_error_tip));
                        Logger.log("ForgetPwdPresenter", "modifyPasswordByVerify >>> ! " + activity.getString(R.string.username_format_error_tip));
                        return false;
                    }
                    if (!view.validatePasswords(inputPwd, inputPwdAgain)) {
                        return false;
                    }
                }
            }else {
                type = 3;
                if (!view.validatePasswords(inputPwd, inputPwdAgain)) {
                    return false;
                }
            }
        }else {
            boolean isEmailAddress = RegexUtils.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account);
            if (!isEmailAddress) {
                showMessageToast(activity.getString(R.string.username_format_error_tip));
                Logger.log("ForgetPwdPresenter", "modifyPasswordByVerify >>> !! " + activity.getString(R.string.username_format_error_tip));
                return false;
            }
            type = 2;
            //2.邮箱长度 4~81
            if (account.length() < 4 || account.length() > 81) {
                showMessageToast(activity.getString(R.string.username_format_error_tip));
                Logger.log("ForgetPwdPresenter", "modifyPasswordByVerify >>> ! " + activity.getString(R.string.username_format_error_tip));
                return false;
            }
            if (!view.validatePasswords(inputPwd, inputPwdAgain)){
                return false;
            }
        }

        return resetPasswordRequest(type, account, inputPwd, verifyCode);
    }

    /**
     * Gives the label used in the code-sent tip, checking patterns in the same order as
     * sendVerifyCode. An account matching neither pattern, or a phone number while phone sign-up
     * is off, yields an empty string.
     */
    public String getAccountTypeHint(String account){
        if (UlifeplusApp.config.phoneSignUpEnabled){
            if (RegexUtils.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(147))\\d{8}$", account)){
                return activity.getString(R.string.phone);
            }else if (RegexUtils.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account)){
                return activity.getString(R.string.email);
            }else {
                return "";
            }
        }else {
            if (RegexUtils.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account)){
                return activity.getString(R.string.email);
            }
            return "";
        }
    }

    /**
     * Only code requests are throttled. A throttled call returns false with no toast and no
     * request sent.
     */
    private boolean sendVerifyCodeThrottled(int type, String mailAddress, int operation) {
        //如果两次请求时间间隔小于2秒，就不请求服务器
        if (!checkTimeInterval()) {
            return false;
        }
        return connectionMonitor.getVerifyCode(type, mailAddress, operation);
    }

    /**
     * Returns true only when a request was started. Empty input, a pattern mismatch and a bad
     * email length each show a toast and return false. The operation argument is 2 on every path,
     * with type 3 for phone and 2 for email.
     */
    public boolean sendVerifyCode(String account){
        if (TextUtils.isEmpty(account)) {
            showMessageToast(activity.getString(R.string.sign_up_input_phone_number_or_email));
        }else {
            if (UlifeplusApp.config.phoneSignUpEnabled){
                if (RegexUtils.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(147))\\d{8}$", account)){
                    return sendVerifyCodeThrottled(3, account, 2);
                }else if (RegexUtils.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account)){
                    //2.邮箱长度 4~81
                    if (account.length() < 4 || account.length() > 81) {
                        showMessageToast(activity.getString(R.string.username_format_error_tip));
                        Logger.log("ForgetPwdPresenter", "sendVerifyCode >>> ! " + activity.getString(R.string.username_format_error_tip));
                        return false;
                    }
                    return sendVerifyCodeThrottled(2, account, 2);
                }else {
                    showMessageToast(activity.getString(R.string.username_format_error_tip));
                    Logger.log("ForgetPwdPresenter", "sendVerifyCode >>> !! " + activity.getString(R.string.username_format_error_tip));
                }
            }else {
                //1.邮箱格式校验
                if (!RegexUtils.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account)) {
                    showMessageToast(activity.getString(R.string.username_format_error_tip));
                    Logger.log("ForgetPwdPresenter", "sendVerifyCode >>> !! " + activity.getString(R.string.username_format_error_tip));
                }else{
                    //2.邮箱长度 4~81
                    if (account.length() < 4 || account.length() > 81) {
                        showMessageToast(activity.getString(R.string.username_format_error_tip));
                        Logger.log("ForgetPwdPresenter", "sendVerifyCode >>> ! " + activity.getString(R.string.username_format_error_tip));
                        return false;
                    }
                    return sendVerifyCodeThrottled(2, account, 2);
                }
            }
        }
        return false;
    }
}
