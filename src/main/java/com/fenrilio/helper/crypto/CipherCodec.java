/*
 * A symmetric cipher wrapper that turns strings into Base64 ciphertext and back, with one Cipher,
 * key and IV built once in the constructor and reused by every call. The constructor takes the
 * algorithm name from the first segment of the transformation and zero-pads or truncates the key
 * and IV to the sizes that algorithm expects. encrypt and decrypt from Codec simply forward to the
 * Base64 methods, which re-initialise the shared Cipher before each use.
 */
package com.fenrilio.helper.crypto;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherCodec implements Codec
{
    /**
     * Shared by both directions; each encrypt or decrypt call re-initialises it, so calls on one
     * instance must not overlap across threads.
     */
    private Cipher cipher;
    private SecretKeySpec key;
    private IvParameterSpec iv;

    @Override
    public Object encrypt(String data) throws
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            BadPaddingException,
            IllegalBlockSizeException
    {
        return this.encryptBase64(data);
    }

    @Override
    public Object decrypt(String data) throws
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            BadPaddingException,
            IllegalBlockSizeException
    {
        return this.decryptBase64(data);
    }

    public CipherCodec(String key, String transformation)
    {
        // The key string must be at least 31 characters, or substring throws; characters 0–14
        // become the key text and characters 16–30 the IV text.
        this(key.substring(0, 15), key.substring(16, 31), transformation);
    }

    public CipherCodec(String key, String iv, String transformation)
    {
        int blockSize = 16;

        try
        {
            String algorithm = transformation.split("/")[0];
            this.cipher = Cipher.getInstance(transformation);
            // For "AES/CBC/PKCS5Padding" the algorithm is "AES", giving a 16-byte key and 16-byte
            // IV; any other algorithm, such as "DESede", gets a 24-byte key and 8-byte IV.
            this.key = new SecretKeySpec(this.padKey(key, algorithm.equals("AES") ? 16 : 24), algorithm);
            this.iv = new IvParameterSpec(this.padKey(iv, algorithm.equals("AES") ? blockSize : 8));
        }
        catch (Exception e)
        {
            // On failure the exception is only printed, so the fields stay null and later encrypt
            // or decrypt calls fail instead.
            e.printStackTrace();
        }
    }

    public String encryptBase64(String text) throws
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            BadPaddingException,
            IllegalBlockSizeException
    {
        this.cipher.init(Cipher.ENCRYPT_MODE, this.key, this.iv);
        // getBytes uses the platform default charset, and Base64.DEFAULT wraps output lines and
        // ends with a newline.
        return new String(Base64.encode(this.cipher.doFinal(text.getBytes()), Base64.DEFAULT));
    }

    public String decryptBase64(String text) throws
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            BadPaddingException,
            IllegalBlockSizeException
    {
        this.cipher.init(Cipher.DECRYPT_MODE, this.key, this.iv);
        // Reverses encryptBase64: Base64-decode first, then decrypt, then build a String with the
        // default charset.
        return new String(this.cipher.doFinal(Base64.decode(text.getBytes(), Base64.DEFAULT)));
    }

    // Copies the bytes of s into a zero-filled array of the given size, truncating if longer
    private byte[] padKey(String s, int size)
    {
        byte[] bt = s.getBytes();
        byte[] kb = new byte[size];
        // Example: s = "ab", size 4 gives {'a','b',0,0}; a 20-byte s with size 16 keeps only its
        // first 16 bytes.
        for (int i = 0; i < bt.length && i < kb.length; ++i)
        {
            kb[i] = bt[i];
        }
        return kb;
    }
}
