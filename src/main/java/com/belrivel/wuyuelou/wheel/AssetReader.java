/*
 * Reads a whole file from the app's assets into a String.
 */
package com.belrivel.wuyuelou.wheel;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 下的文本文件（如省市区数据 areas.json）
 */
public class AssetReader {

    /**
     * Returns the whole file as UTF-8 text, or null when it can't be read.
     */
    public static String read(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The bytes are collected first and decoded only once at the end, so a multi-byte
            // UTF-8 character split across two reads is still decoded correctly.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Callers get null on any read failure, such as a missing file, and must check for it.
            return null;
        } finally {
            // The stream is closed on both paths; a failure while closing is ignored, since the
            // text has already been read.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
