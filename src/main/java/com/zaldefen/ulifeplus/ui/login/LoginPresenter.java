/*
 * Checks the login input, sends it to the platform through connectionMonitor and waits for the
 * login reply in onResult. On success it saves the user name, a random key seed, the token, the
 * server host and the logged-in flag. It also saves the password and the account, both encrypted
 * with a key built from that seed, then opens the main screen and closes this one. On failure it
 * shows the platform's error message and stays.
 */
package com.zaldefen.ulifeplus.ui.login;

import android.text.TextUtils;

import app.device.config.ServerManager;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.LoginResult;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.AesUtils;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.PrefUtils;
import com.zaldefen.ulifeplus.util.PrefUtils.PreferenceKey;

import java.security.SecureRandom;

/**
 * 登录：账号密码交给平台，成功后保存登录信息(密码以随机种子加密)，进入主界面
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    private String account;
    private String password;

    public void loadAccount() {
        view.showAccount(PrefUtils.getString(PreferenceKey.USERNAME, ""));
    }

    public void login(String account, String password) {
        // Empty or null input stops here, before anything is stored or sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            showMessageToast(activity.getString(R.string.login_input_empty));
            return;
        }
        // Kept for onResult, which also treats a non-null account as the sign that this presenter
        // started a login.
        this.account = account;
        this.password = password;
        reloadDialog();
        connectionMonitor.login(account, password, "", false);
    }

    @Override
    public void onResult(PlatResult result) {
        if (result.getPlatCmd() != PlatResult.PlatCmd.login || account == null) {
            return;
        }
        hideLoading();
        if (result.getResponseCode() != 0) {
            showMessageToast(ErrorMessages.getErrorMessage(result.getResponseCode()));
            return;
        }
        // DEVICE_ID is the key seed; the password and the user name for the message store are
        // kept encrypted with it. DB_END keeps each server's messages in a store of their own.
        long seed = (new SecureRandom().nextLong() & Long.MAX_VALUE) % 10000000000000000L;
        String key = AesUtils.formatSixteenDigits(seed);
        PrefUtils.put(PreferenceKey.USERNAME, account);
        PrefUtils.put(PreferenceKey.DEVICE_ID, String.valueOf(seed));
        PrefUtils.put(PreferenceKey.PASSWORD, AesUtils.encryptSafely(password, key));
        PrefUtils.put(PreferenceKey.USER_NAME_DATA, AesUtils.encryptSafely(account, key));
        PrefUtils.put(PreferenceKey.USER_TOKEN, ((LoginResult) result).token);
        PrefUtils.put(PreferenceKey.DB_END, ServerManager.getInstance().getHost());
        PrefUtils.put(PreferenceKey.IS_LOGIN, true);
        navigateAndFinish(MainActivityCM.class);
    }

    @Override
    public void onResult(String devId, DevResult result) {
    }
}
