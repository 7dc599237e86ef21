/*
 * A PrefStore whose name is derived from characters 20–29 of the SignatureHash value, 10–19 of the
 * ChecksumTag value and 8–23 of the given name. The given name must be at least 24 characters, or
 * substring throws.
 */
package com.fenrilio.helper.init;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.PrefStore;
import com.fenrilio.helper.verify.ChecksumTag;
import com.fenrilio.helper.verify.SignatureHash;

class SecureStore extends PrefStore
{
    public SecureStore(AppApplication app, String name)
    {
        super(app, KeyDeriver.derive(Marker.INSTANCE.getClass().getAnnotation(SignatureHash.class).value().substring(20, 30)
                        + Marker.INSTANCE.getClass().getAnnotation(ChecksumTag.class).value().substring(10, 20)
                        + name.substring(8, 24),
                3));
    }
}
