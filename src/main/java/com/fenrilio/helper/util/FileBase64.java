/*
 * Reads a whole file into memory in 8 KB chunks and returns it as Base64 text, closing the stream
 * on every path.
 */
package com.fenrilio.helper.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileBase64
{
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
                // read may fill less than the buffer, so only count bytes are copied each time.
                out.write(buffer, 0, count);
            }
            // Base64.DEFAULT breaks the output into lines of 76 characters, so the text contains
            // newlines.
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            // in stays null when opening the file itself failed.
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
