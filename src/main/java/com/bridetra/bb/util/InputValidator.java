package com.bridetra.bb.util;

import java.util.regex.Pattern;

/**
 * 此字段验证通用的帮助类
 *
 */
public class InputValidator {

    /**
     * 验证电话
     *
     * @param phoneNum 手机号码
     * @return
     */
    public static boolean isPhoneNumber(String phoneNum) {
        // The whole string must match: an optional plus sign with digits, then 11 digits starting
        // with 1 whose second digit is 3, 4, 5, 7 or 8.
        return Pattern.matches("(\\+\\d+)?1[34578]\\d{9}$", phoneNum);
    }

    /**
     * 验证表情代码，格式如 [/000]
     *
     * @param hashcode
     * @return
     */
    public static boolean isEmojiCode(String hashcode) {
        // Matches only exactly "[/" followed by three digits and "]".
        return Pattern.matches("\\[/\\d{3}\\]", hashcode);
    }

}
