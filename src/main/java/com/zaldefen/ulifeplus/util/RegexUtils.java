/*
 * Whole-string regex match that returns false for null or empty input instead of matching against
 * it.
 */
package com.zaldefen.ulifeplus.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    public static boolean matches(String pattern, CharSequence input) {
        if (input == null || input.length() <= 0) {
            return false;
        }
        return Pattern.matches(pattern, input);
    }
}
