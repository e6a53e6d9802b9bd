/*
 * Presenter contract for this screen, typed to ForgetPwdView and declaring nothing more.
 */
package com.zaldefen.ulifeplus.ui.forgetpwd;

import com.zaldefen.ulifeplus.base.Presenter;

interface ForgetPwdPresenterContract extends Presenter<ForgetPwdView> {
}
