/*
 * Measures and clears the app's internal cache directory and, when storage is mounted, its
 * external one. Size is summed recursively over files and shown in binary units. Clearing walks
 * the same trees depth first, so each directory is emptied before it is deleted.
 */
package com.fenrilio.helper.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its internal cache directory and, when external storage is mounted, its
 * external cache directory.
 */
public final class CacheUtil
{
    public static String getTotalCacheSize(Context context)
    {
        long size = sizeOf(context.getCacheDir());
        // The external directory counts only while storage is mounted; getExternalCacheDir may
        // still return null, which sizeOf treats as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            size += sizeOf(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * Deletes the contents of the cache directories; the directories themselves stay.
     */
    public static void clearCache(Context context)
    {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long sizeOf(File file)
    {
        if (file == null || !file.exists())
        {
            return 0;
        }
        if (file.isFile())
        {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or an unreadable directory, which counts as
        // empty.
        File[] children = file.listFiles();
        if (children != null)
        {
            for (File child : children)
            {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir)
    {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null)
        {
            return;
        }
        for (File child : children)
        {
            // Children are emptied first because File.delete fails on a directory that still has
            // entries.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * For example 0 gives "0B", 1536 gives "1.50KB" and 3145728 gives "3.00MB".
     */
    private static String formatSize(long size)
    {
        if (size < 1024)
        {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is TB, so 5 * 1024^5 bytes
        // stops at "5120.00TB" instead of running past the array.
        while (value >= 1024 && unit < units.length - 1)
        {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
