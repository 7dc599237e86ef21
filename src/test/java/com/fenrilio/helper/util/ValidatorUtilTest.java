/*
 * Pins down which strings ValidatorUtil's phone and ID-card checks accept, with passing and
 * failing cases for each.
 */
package com.fenrilio.helper.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Login, registration and addresses take only what isPhoneNumber accepts; the real-name form takes
 * only what isIdCardNumber accepts.
 */
public class ValidatorUtilTest {

    @Test
    public void phoneNumberIsAnElevenDigitMobileNumber() {
        // Both accepted numbers have eleven digits and start with 13 or 19, while a start of 12 is
        // rejected below.
        assertTrue(ValidatorUtil.isPhoneNumber("13800000001"));
        assertTrue(ValidatorUtil.isPhoneNumber("19912345678"));
        assertFalse(ValidatorUtil.isPhoneNumber("12800000001"));
        // A number with ten digits, one with twelve digits and one with a trailing letter each
        // fail on length or character alone.
        assertFalse(ValidatorUtil.isPhoneNumber("1380000000"));
        assertFalse(ValidatorUtil.isPhoneNumber("138000000012"));
        assertFalse(ValidatorUtil.isPhoneNumber("1380000000a"));
    }

    @Test
    public void idCardNumberNeedsDateAndCheckCharacter() {
        // The final check character X is accepted in either case.
        assertTrue(ValidatorUtil.isIdCardNumber("11010519491231002X"));
        assertTrue(ValidatorUtil.isIdCardNumber("11010519491231002x"));
        // A birth year of 1880 passes, so the date check allows years at least that early.
        assertTrue(ValidatorUtil.isIdCardNumber("440524188001010014"));
        // Wrong check character, impossible month, too short.
        assertFalse(ValidatorUtil.isIdCardNumber("110105194912310021"));
        assertFalse(ValidatorUtil.isIdCardNumber("110105194913310023"));
        assertFalse(ValidatorUtil.isIdCardNumber("11010519491231002"));
    }
}
