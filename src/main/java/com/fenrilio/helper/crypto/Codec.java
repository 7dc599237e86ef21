/*
 * Declares the two-way string contract that CipherCodec implements, with T and Y as the result
 * types of encryption and decryption and all four cipher exceptions passed to the caller.
 */
package com.fenrilio.helper.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public interface Codec<T, Y>
{
    T encrypt(String data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException;

    Y decrypt(String data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException;
}
