package com.fenrilio.helper.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileBase64
{
    /** The screens' design width, which an image decoded for upload keeps as its shorter side at least. */
    private static final int UPLOAD_SIDE = 1080;

    /**
     * Decodes the image at path for an upload, reduced by the largest power of two that keeps its
     * shorter side at least UPLOAD_SIDE pixels (a 4000 x 3000 photo gives 2000 x 1500), so a
     * full-size camera photo is not held whole in memory. Null if the file cannot be decoded, as
     * with BitmapFactory.decodeFile.
     */
    public static Bitmap decodeForUpload(String path)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int shorter = Math.min(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (shorter / (options.inSampleSize * 2) >= UPLOAD_SIDE)
        {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The file's bytes in Base64 (Base64.DEFAULT, like the app's other image uploads), or null if
     * the file cannot be read.
     */
    public static String encodeFileToBase64(String path)
    {
        InputStream in = null;
        try
        {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, count);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }
    }
}
