/*
 * Checks that StringUtil.isEmpty counts null and whitespace-only text as empty, but not text
 * containing a letter.
 */
package com.belrivel.wuyuelou.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {
    @Test
    public void whitespaceOnlyCountsAsEmpty() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(" \t "));
        assertFalse(StringUtil.isEmpty(" a "));
    }
}
