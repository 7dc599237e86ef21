// Stand-in for the Hyphenate (Easemob) chat SDK's PathUtil: the folders the chat keeps its files in,
// under the app's files dir (the context given to EMClient.init), created on demand.
package com.hyphenate.util;

import android.content.Context;

import com.hyphenate.chat.EMClient;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        Context context = EMClient.getInstance().getContext();
        if (context == null) {
            throw new IllegalStateException("EMClient.init has not been called");
        }
        File dir = new File(context.getFilesDir(), "image");
        dir.mkdirs();
        return dir;
    }
}
