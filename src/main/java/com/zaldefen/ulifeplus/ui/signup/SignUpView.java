/*
 * Callbacks the sign-up presenter makes into its screen during validation and results.
 */
package com.zaldefen.ulifeplus.ui.signup;

interface SignUpView {

    boolean checkPassword(String pwd, String confirmedPwd);

    /**
     * 处理接口返回的错误码
     */
    boolean isAllowed(int result);

    void sendVerifyCode();
}
