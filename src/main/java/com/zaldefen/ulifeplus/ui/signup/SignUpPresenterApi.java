/*
 * Presenter contract bound to SignUpView, adding no methods of its own.
 */
package com.zaldefen.ulifeplus.ui.signup;

import com.zaldefen.ulifeplus.base.Presenter;

interface SignUpPresenterApi extends Presenter<SignUpView> {
}
