/*
 * A single-instance enum that carries the three verify annotations with their default values,
 * which other classes read through Marker.INSTANCE.getClass().
 */
package com.fenrilio.helper.init;

import com.fenrilio.helper.verify.ChecksumTag;
import com.fenrilio.helper.verify.DigestTag;
import com.fenrilio.helper.verify.SignatureHash;

@SignatureHash
@ChecksumTag
@DigestTag
enum Marker
{
    INSTANCE
}
