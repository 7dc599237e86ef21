/*
 * Decides whether an object passes the check, using its ChecksumTag annotation together with the
 * status left by Initializer.
 */
package com.fenrilio.helper.verify;

import android.content.Context;

import com.fenrilio.helper.init.Initializer;
import com.fenrilio.helper.init.StatusCode;
import com.fenrilio.helper.util.AppInfo;
import com.fenrilio.helper.util.Md5Util;

public final class AnnotationVerifier
{
    // Valid when the object's tag matches the digest of the app signature, or the status is valid or pending
    public static boolean isValid(Context ctx, Object object)
    {
        boolean result = false;

        // tag is null for a class without ChecksumTag; the resulting NullPointerException is
        // caught and the result stays false.
        ChecksumTag tag = object.getClass().getAnnotation(ChecksumTag.class);

        try
        {
            // Before start runs, getStatus returns null, so both status comparisons are false.
            result = tag.value().equals(Md5Util.md5("d84be334c067bd91422c5c2d29ba616a." + AppInfo.getSignature(ctx), "UTF-8"))
                    || StatusCode.VALID.code().equals(Initializer.getStatus())
                    || StatusCode.PENDING.code().equals(Initializer.getStatus());
        }
        catch (Exception ignored)
        {
        }

        return result;
    }
}
