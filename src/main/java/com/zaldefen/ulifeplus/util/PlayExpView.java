/*
 * Keeps two app-wide switches on one eagerly created instance; both are false until some caller
 * sets them.
 */
package com.zaldefen.ulifeplus.util;

/**
 * 应用的可选项：是否允许用户自选服务器(选中的服务器存在偏好 SP_SERVER_TYPE 中)，是否可用手机号注册
 */
public class PlayExpView {
    private static final PlayExpView INSTANCE = new PlayExpView();

    public boolean serverSelectable;

    public boolean phoneSignUpEnabled;

    public static PlayExpView getInstance() {
        return INSTANCE;
    }
}
