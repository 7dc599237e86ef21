// Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils 2.6.x, not served: it is built on Apache
// HttpClient, which Android 15 lacks). download() fetches the URL for real with HttpURLConnection
// on a background thread into the target file, and reports onStart, onLoading (with the real
// total from Content-Length), then onSuccess or onFailure, all on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    public HttpHandler<File> download(final String url, final String target, final RequestCallBack<File> callback) {
        final HttpHandler<File> handler = new HttpHandler<File>();
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!handler.isCancelled()) {
                    callback.onStart();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                try {
                    fetch(url, file, handler, main, callback);
                } catch (final Exception e) {
                    file.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!handler.isCancelled()) {
                                callback.onFailure(e instanceof HttpException ? (HttpException) e : new HttpException(e), e.getMessage());
                            }
                        }
                    });
                    return;
                }
                // A cancelled download ends here with no callback at all, whereas xUtils 2's
                // HttpHandler.cancel() reports it through the callback's onCancelled().
                if (handler.isCancelled()) {
                    file.delete();
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!handler.isCancelled()) {
                            callback.onSuccess(new ResponseInfo<File>(file));
                        }
                    }
                });
            }
        }, "xutils-download").start();
        return handler;
    }

    private static void fetch(String url, File file, final HttpHandler<File> handler, Handler main,
                              final RequestCallBack<File> callback) throws IOException, HttpException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code >= 300) {
                throw new HttpException(code + " " + connection.getResponseMessage());
            }
            final long total = connection.getContentLengthLong();
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long current = 0;
                long lastPercent = -1;
                int n;
                while (!handler.isCancelled() && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    final long done = current;
                    // One report per whole percent, so that a large file does not flood the main thread.
                    if (total > 0 && done * 100 / total != lastPercent) {
                        lastPercent = done * 100 / total;
                        // Progress goes out at most once per whole percent in this stub, whereas
                        // xUtils 2 throttles onLoading by the callback's rate, a time interval.
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!handler.isCancelled()) {
                                    callback.onLoading(total, done, false);
                                }
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
