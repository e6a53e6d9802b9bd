/*
 * Callbacks the presenter uses on this screen: password checking and code-sent handling.
 */
package com.zaldefen.ulifeplus.ui.forgetpwd;

interface ForgetPwdView {
    boolean validatePasswords(String inputPwd, String inputPwdAgain);
    void onVerifyCodeSent();
}
