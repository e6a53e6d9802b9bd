/*
 * Sends a password change to the platform once the view accepts the input, with submitPassword as
 * the entry point and onResult receiving the platform's reply.
 */
package com.zaldefen.ulifeplus.ui.modifypsw;

import android.text.TextUtils;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;

public class ModifyPswPresenter extends BasePresenter<ModifyPswView> implements ModifyPswCallback{

    @Override
    public void onResult(PlatResult result) {
        PlatResult.PlatCmd platCmd = result.getPlatCmd();
        int responseCode = result.getResponseCode();
        // Other platform commands are ignored. For this one, hideLoading runs, then a zero code
        // shows success and logs out, and any other code is shown via ErrorMessages.
        if (PlatResult.PlatCmd.modifyUserPassword == platCmd) {
            hideLoading();
            if (responseCode == 0) {
                showMessageToast((CharSequence) activity.getString(R.string.modify_success));
                connectionMonitor.logout(activity, false);
            } else {
                String errDescription = ErrorMessages.getErrorMessage(responseCode);
                showMessageToast((CharSequence) errDescription);
            }
        }
    }

    @Override
    public void onResult(String s, DevResult result) {

    }

    public boolean checkOldPassword(String oldPsw)
    {
        // TextUtils.equals treats two nulls as equal, so a null stored password matches a null
        // input.
        if (!TextUtils.equals(UlifeplusApp.instance.userInfo.psw, oldPsw))
        {
            return false;
        }
        return true;
    }

    public void submitPassword(String oldPsw, String newPsw, String newPswAgain)
    {
        // validate shows its own toast on failure, so nothing more is done when it returns false.
        if (view.validate(oldPsw, newPsw, newPswAgain)) {
            reloadDialog();
            connectionMonitor.changeUserPassword(oldPsw, newPsw);
        }
    }
}
