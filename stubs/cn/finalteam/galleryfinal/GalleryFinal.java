// Stand-in for GalleryFinal's GalleryFinal (cn.finalteam:galleryfinal 1.4.8.x, not served): init
// and the open calls the app makes. There is no picker screen here, so an open call only records
// the pending request and delivers nothing by itself. The one stand-in-only entry is
// choose(File...): a test's own call hands the pending request real image files, as if the user
// had picked them. Callbacks come on the main thread, after the call that caused them returns.
package cn.finalteam.galleryfinal;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {

    private static CoreConfig coreConfig;
    private static int pendingRequestCode;
    private static int pendingMaxSize;
    private static OnHanlderResultCallback pendingCallback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, 1, callback);
    }

    /**
     * The FunctionConfig is ignored here, while GalleryFinal applies it to that picker session.
     */
    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, 1, callback);
    }

    /** No camera here: like a single pick, the photo comes only from choose(File...). */
    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, 1, callback);
    }

    /**
     * The FunctionConfig is ignored here as well.
     */
    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        open(requestCode, maxSize, callback);
    }

    private static void open(final int requestCode, int maxSize, final OnHanlderResultCallback callback) {
        if (coreConfig == null || maxSize <= 0) {
            pendingCallback = null;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onHanlderFailure(requestCode, "打开相册失败");
                }
            });
            return;
        }
        pendingRequestCode = requestCode;
        pendingMaxSize = maxSize;
        pendingCallback = callback;
    }

    /**
     * Stand-in only: picks these image files for the open request that is waiting, and delivers
     * them to its callback on the main thread. Picking no file is a cancel: nothing is delivered.
     * Returns false when no request is waiting.
     */
    public static boolean choose(File... files) {
        final OnHanlderResultCallback callback = pendingCallback;
        if (callback == null) {
            return false;
        }
        if (files.length > pendingMaxSize) {
            throw new IllegalArgumentException(files.length + " files for a pick of at most " + pendingMaxSize);
        }
        final List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
        for (File file : files) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            if (!file.isFile() || bounds.outWidth <= 0) {
                throw new IllegalArgumentException("not an image file: " + file);
            }
            PhotoInfo photo = new PhotoInfo();
            photo.setPhotoPath(file.getAbsolutePath());
            photos.add(photo);
        }
        pendingCallback = null;
        if (!photos.isEmpty()) {
            final int requestCode = pendingRequestCode;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onHanlderSuccess(requestCode, photos);
                }
            });
        }
        return true;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
