/*
 * Subclass of ForgetPwdActivity that adds nothing and inherits all its behaviour.
 */
package com.zaldefen.ulifeplus.ui.forgetpwd;

public class ForgetPwdActivityCM extends ForgetPwdActivity {
}
