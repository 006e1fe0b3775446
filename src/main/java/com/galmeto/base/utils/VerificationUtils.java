/*
 * Checks text typed into the forms against patterns that must match the whole input.
 */
package com.galmeto.base.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks of the login and binding forms.
 */
public class VerificationUtils {

    /** A mainland mobile number: 11 digits starting with 1 and 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Null or empty input gives false. For example, "13812345678" matches, but "12345678901" fails
     * because its second digit is 2.
     */
    public static boolean machPhoneNum(CharSequence phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }
}
