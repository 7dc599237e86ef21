/*
 * Hashes a string with MD5 and writes the 16-byte digest as hex text, two characters per byte.
 */
package com.fenrilio.helper.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util
{
    /**
     * MD5 of text's bytes in charset, as 32 lowercase hex characters.
     */
    public static String md5(String text, String charset) throws UnsupportedEncodingException
    {
        MessageDigest digest;
        try
        {
            digest = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e)
        {
            // MD5 is an algorithm every Java platform must provide, so its absence is treated as
            // an unrecoverable state, not a checked error.
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest(text.getBytes(charset)))
        {
            // Masking with 0xff maps the signed byte to 0..255, so -1 prints as "ff" and not as a
            // negative number. %02x pads 10 to "0a".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
