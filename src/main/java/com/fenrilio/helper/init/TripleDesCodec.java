/*
 * A CipherCodec using DESede in CBC mode, so the parent pads the key to 24 bytes and the IV to 8.
 */
package com.fenrilio.helper.init;

import com.fenrilio.helper.crypto.CipherCodec;

class TripleDesCodec extends CipherCodec
{
    public TripleDesCodec(String key)
    {
        super(key, "DESede/CBC/PKCS7Padding");
    }
}
