// Replaces blankj utilcode RegexUtils (no served version has the API the app calls):
// mainland China mobile number check.
package com.blankj.utilcode.util;

public final class RegexUtils {

    public static boolean isMobileExact(CharSequence input) {
        // Takes any 11 digits starting 13 to 19; blankj's exact pattern admits only its listed
        // prefixes.
        return input != null && input.toString().matches("^1[3-9]\\d{9}$");
    }
}
