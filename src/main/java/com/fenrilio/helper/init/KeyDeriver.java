/*
 * Turns text into hex MD5 key material through Md5Util, optionally feeding each digest back in for
 * several rounds.
 */
package com.fenrilio.helper.init;

import com.fenrilio.helper.util.Md5Util;

import java.io.UnsupportedEncodingException;

/**
 * Derives key material as a 32-character lowercase hex MD5 digest, long enough for the codecs'
 * substring(16, 31) and the stores' substring(8, 24).
 */
final class KeyDeriver
{
    static String derive(String text)
    {
        return derive(text, 1);
    }

    /**
     * Applies the digest rounds times, each round to the previous result; rounds below 1 count as 1.
     */
    static String derive(String text, int rounds)
    {
        String result = text;
        try
        {
            // The do-while digests before it tests --rounds. With rounds 3 the test sees 2, then
            // 1, then 0, giving md5(md5(md5(text))). With rounds 0 the test sees -1 at once,
            // giving a single digest.
            do
            {
                result = Md5Util.md5(result, "UTF-8");
            }
            while (--rounds > 0);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
