/*
 * Static reads of this app's own PackageInfo: the versionCode, and the signing certificates
 * rendered as hex text and concatenated.
 */
package com.fenrilio.helper.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class AppInfo
{
    /**
     * The installed versionCode, or 0 if the package cannot be read.
     */
    public static int getVersionCode(Context context)
    {
        try
        {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return 0;
        }
    }

    /**
     * The signing certificates as hex text (Signature.toCharsString), joined in order. Empty when
     * the package carries no signature.
     */
    public static String getSignature(Context context)
    {
        StringBuilder builder = new StringBuilder();
        try
        {
            // GET_SIGNATURES fills info.signatures; with two certificates the result is both hex
            // strings back to back, with no separator.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null)
            {
                for (Signature signature : info.signatures)
                {
                    builder.append(signature.toCharsString());
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A read failure leaves the builder empty, so the result is the same empty string as
            // for an unsigned package.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
