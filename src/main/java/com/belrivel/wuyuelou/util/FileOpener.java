/*
 * Starts a VIEW intent for a file, with a MIME type taken from its extension. APKs get the
 * package-archive type, so the system installer takes them. From Android 7 the Uri comes from the
 * app's FileProvider, with read permission granted to the receiving app.
 */
package com.belrivel.wuyuelou.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 用系统程序打开文件，下载好的 APK 交给安装程序
 */
public class FileOpener {

    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The context may be an Application or a Service, and starting an activity from those
        // needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7 a file:// Uri may not leave the app; the manifest's FileProvider hands it
        // out as content:// instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the provider declared in the manifest, and the file must
            // lie under a path that provider exposes, or getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMimeType(file));
        context.startActivity(intent);
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        // The extension is the text after the last dot, lower-cased: "update.APK" gives "apk". A
        // name with no dot gives lastIndexOf -1, so the whole name is used.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (extension.equals("apk")) {
            return "application/vnd.android.package-archive";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }
}
