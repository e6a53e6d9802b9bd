/*
 * Removes one surrounding pair of double quotes when a string both starts and ends with one, so
 * "\"home\"" becomes "home" and "\"\"" becomes empty. Null, a lone quote character and unquoted
 * strings are returned unchanged.
 */
package com.zaldefen.ulifeplus.util;

import android.annotation.TargetApi;

@TargetApi(9)
public class QuoteUtils {
    public static String stripQuotes(String str) {
        if (str == null) {
            return null;
        }
        int length = str.length();
        if (length > 1 && str.charAt(0) == '\"' && str.charAt(length - 1) == '\"') {
            return str.substring(1, length - 1);
        }
        return str;
    }
}
