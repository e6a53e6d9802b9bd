/*
 * Mutable holder for a user's name, password, mobile number and login flag, which starts false.
 */
package com.zaldefen.ulifeplus.entity;

public class UserInfo {

    /** 默认用户名 */
    public static final String DEFAULT_USER_NAME = "defaultuser";
    public String userName;
    public String psw;
    public String mobileCN;

    public boolean isLogin = false;
}
