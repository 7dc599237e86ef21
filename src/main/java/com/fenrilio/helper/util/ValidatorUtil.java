/*
 * Validates input text: mobile numbers by pattern, 18-character ID numbers by pattern plus check
 * character, and amounts as positive int text. Each check returns false on null or malformed
 * input; none of them throws.
 */
package com.fenrilio.helper.util;

import java.util.regex.Pattern;

public final class ValidatorUtil
{
    /**
     * Mainland China mobile numbers: 11 digits starting with 13 to 19.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 18-character resident ID: 6-digit area code, birth date yyyyMMdd, 3-digit sequence and a
     * check character.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    /**
     * One weight for each of the first 17 characters, applied in order.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Indexed by the weighted sum modulo 11: remainder 0 maps to '1', 2 maps to 'X' and 10 maps to
     * '2'.
     */
    private static final String ID_CHECKS = "10X98765432";

    public static boolean isPhoneNumber(String text)
    {
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * Checks the format and the ISO 7064 MOD 11-2 check character of the last position.
     */
    public static boolean isIdCardNumber(String text)
    {
        if (text == null || !ID_CARD.matcher(text).matches())
        {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < ID_WEIGHTS.length; i++)
        {
            // The pattern has already ensured that positions 0 to 16 are digits, so charAt(i) -
            // '0' is always 0..9.
            sum += (text.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // For example, a weighted sum of 100 gives 100 % 11 = 1, so the last character must be
        // '0'. A lowercase x is upper-cased so that it can match 'X'.
        return ID_CHECKS.charAt(sum % 11) == Character.toUpperCase(text.charAt(17));
    }

    // Non-numeric or out-of-range input counts as an invalid amount
    public static boolean isPositiveAmount(String amount)
    {
        try
        {
            // "0" and "-5" parse but fail the > 0 test, and "+3" parses to 3. Integer.parseInt
            // also throws NumberFormatException on null, so null returns false too.
            return Integer.parseInt(amount) > 0;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }
}
