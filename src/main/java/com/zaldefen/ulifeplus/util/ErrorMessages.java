/*
 * Turns a return code into text for the user. Codes -20002 and -1 have their own strings. Any
 * other code is put into the error_code string as its format argument.
 */
package com.zaldefen.ulifeplus.util;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;

/**
 * 平台和设备返回码对应的提示文字
 */
public class ErrorMessages {

    public static String getErrorMessage(int code) {
        switch (code) {
            case -20002:
                return UlifeplusApp.instance.getString(R.string.error_session_expired);
            case -1:
                return UlifeplusApp.instance.getString(R.string.error_network);
            default:
                return UlifeplusApp.instance.getString(R.string.error_code, code);
        }
    }
}
