/*
 * Lets LoginPresenter fill the account field on LoginActivity.
 */
package com.zaldefen.ulifeplus.ui.login;

/**
 * 登录view层接口
 */
interface LoginView {
    void showAccount(String account);
}
