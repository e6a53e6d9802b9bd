/*
 * Decides where the app goes after the splash screen. The platform's base-station address reply
 * feeds handleBsAddress, which either asks the view to show the user guide or calls autoLogin.
 * autoLogin uses saved preferences to either open the login screen or start a login, and the login
 * reply then navigates to the main or login screen. bsAddressOk carries the address result from
 * handleBsAddress to autoLogin, so autoLogin relies on handleBsAddress having run first.
 */
package com.zaldefen.ulifeplus.ui.splash;

import app.device.session.log.Logger;
import android.text.TextUtils;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.AesUtils;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.PrefUtils;

/**
 * 闪屏界面的Presenter
 */

public class SplashPresenter extends BasePresenter<SplashView> implements SplashPresenterContract {
    boolean bsAddressOk;

    @Override
    public void onResult(String s, DevResult devResult) {

    }

    @Override
    public void onResult(PlatResult platResult) {
        PlatResult.PlatCmd platCmd = platResult.getPlatCmd();
        int responseCode = platResult.getResponseCode();
        if (PlatResult.PlatCmd.appGetBSAddress == platCmd) {
            // Only response code 0 counts as a usable address. Any other code still continues the
            // flow, but autoLogin then sends the user to the login screen.
            handleBsAddress(responseCode == 0);
        } else if (PlatResult.PlatCmd.login == platCmd) { // 登录回调
            hideLoading();
            Class targetClass;
            // A failed login shows the error text for its code and falls back to the login screen.
            if (responseCode == 0) {
                targetClass = MainActivityCM.class;
            } else {
                showMessageToast(ErrorMessages.getErrorMessage(responseCode));
                targetClass = LoginActivityCM.class;
            }
            navigateAndFinish(targetClass);
        }
    }

    public void handleBsAddress(boolean ready) {
        int currentVersion = AppUtils.getVersionCode(activity);
        int savedVersion = PrefUtils.getInt(PrefUtils.PreferenceKey.VERSION_CODE, -1);
        Logger.debug("SplashPresenter", "versionCode=" + currentVersion);
        Logger.debug("SplashPresenter", "savedVersionCode=" + savedVersion);
        bsAddressOk = ready;
        //版本号不同且两个产品标志都为false时展示用户引导界面
        if (currentVersion == savedVersion || activity.getResources().getBoolean(R.bool.is_emerson) || activity.getResources().getBoolean(R.bool.is_Goslight)) {
            autoLogin();
        } else {
            // 展示用户引导
            view.openUserGuide();
        }
    }

    public void autoLogin() {
        String encryptedPassword = PrefUtils.getString(PrefUtils.PreferenceKey.PASSWORD, "");
        String username = PrefUtils.getString(PrefUtils.PreferenceKey.USERNAME, "");
        String deviceId = PrefUtils.getString(PrefUtils.PreferenceKey.DEVICE_ID, "");
        String privateDomain = PrefUtils.getString(PrefUtils.PreferenceKey.PRIVATE_DOMAIN, "");
        boolean isLogin = PrefUtils.getBoolean(PrefUtils.PreferenceKey.IS_LOGIN, false);
        // Any missing piece sends the user to the login screen: not logged in, no usable address,
        // or an empty password, username or device id. The private domain may be empty.
        if (!isLogin || !bsAddressOk || TextUtils.isEmpty(encryptedPassword) || TextUtils.isEmpty(username) || TextUtils.isEmpty(deviceId)) {
            view.openLogin();
            return;
        }

        // 用保存的账号自动登录
        String androidId = AesUtils.formatSixteenDigits(Long.parseLong(deviceId));
        String password = AesUtils.decryptSafely(encryptedPassword, androidId);
        // The loading dialog shown here is hidden again in the login branch of onResult.
        reloadDialog();
        connectionMonitor.login(username, password, privateDomain, false);
    }

    public void requestBsAddress() {
        connectionMonitor.appGetBSAddress();
    }
}
