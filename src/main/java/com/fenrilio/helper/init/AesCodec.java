/*
 * An AES-CBC CipherCodec whose wrappers swallow exceptions so callers always get a String back.
 */
package com.fenrilio.helper.init;

import com.fenrilio.helper.crypto.CipherCodec;

class AesCodec extends CipherCodec
{
    public AesCodec(String key)
    {
        super(key, "AES/CBC/PKCS5Padding");
    }

    public String encryptOrEmpty(String data)
    {
        // Any failure yields "", so an empty stored value means encryption did not succeed.
        String result = "";
        try
        {
            result = encryptBase64(data);
        }
        catch (Exception ignored)
        {
        }
        return result;
    }

    public String decryptOrDefault(String data)
    {
        String result;
        try
        {
            result = decryptBase64(data);
        }
        catch (Exception e)
        {
            // Failed decryption, such as data written under another key, reads as the INVALID
            // status code.
            result = StatusCode.INVALID.code();
        }
        return result;
    }
}
