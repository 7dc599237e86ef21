/*
 * Base for annotation-configured HTTP requests: public fields are the parameters, and the
 * annotations supply the server, the path and a cache header. execute moves to the main thread if
 * needed, shows an optional dialog, calls onStart and asks buildRequest for the request. The
 * request is enqueued on one shared OkHttp client. The body is parsed as JSON by parser, and every
 * outcome is posted back to the main thread, where finish reports it, dismisses the dialog and
 * calls onEnd.
 */
package com.fenrilio.helper.request;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenrilio.helper.crypto.Codec;
import com.fenrilio.helper.token.config.CacheControl;
import com.fenrilio.helper.token.config.KeyConfig;
import com.fenrilio.helper.token.config.TokenKeyConfig;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * A request to the server: its public instance fields are the parameters, its URL is the server
 * of its @TokenKeyConfig followed by the path of its @KeyConfig. The call runs on OkHttp off the
 * main thread; the listener hears onStart, then onSuccess (parser returned non-null) or onFail,
 * then onEnd, all on the main thread, with TOAST as the message and the request code as the int.
 */
public abstract class BaseRequest<T> {

    /**
     * The system property that, when set, replaces the server of every request whose server is
     * not encrypted, e.g. "http://127.0.0.1:8080/wylApi/".
     */
    public static final String API_PROPERTY = "wuyuelou.api";

    /**
     * One client for every request, so all calls share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The message passed to every listener callback; a subclass sets a default, and buildRequest
     * may overwrite it with the reason it failed.
     */
    protected String TOAST;

    /** When set, every parameter that skipSecret does not name is sent encrypted. */
    protected Codec<String, String> SECRET_REQUEST;

    /** When set, the server of @TokenKeyConfig is encrypted text, which is not decoded here. */
    protected Codec<?, ?> SECRET_SERVER;

    /** When set, the path of @KeyConfig is encrypted text, which is not decoded here. */
    protected Codec<?, ?> SECRET_INLET;

    private final RequestListener<T> listener;

    public BaseRequest(RequestListener<T> listener) {
        this.listener = listener;
        // addHandler is called while this object is still being constructed, so a subclass's own
        // fields are not yet set at that point.
        listener.addHandler(this);
    }

    /** Returns null when the request cannot be built; TOAST then says why. */
    abstract Request buildRequest();

    /** Reads the answer; a null result is a failure. */
    protected T parser(JSONObject json) {
        return null;
    }

    /** The public instance fields of the class and its superclasses, superclass first. */
    List<Field> publicFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        // Recursion stops at BaseRequest, so fields declared there are never parameters, and each
        // superclass's parameters come before its subclass's.
        if (clazz == BaseRequest.class) {
            return fields;
        }
        fields.addAll(publicFields(clazz.getSuperclass()));
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers) && !field.isSynthetic()) {
                // setAccessible lets field.get read a public field even when its declaring class
                // is not public.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** A parameter for which this is true is sent in clear even when SECRET_REQUEST is set. */
    protected boolean skipSecret(String fieldName) {
        return false;
    }

    String url() throws Exception {
        // A missing annotation makes getAnnotation return null and this line throw; PostRequest
        // catches that and reports it through TOAST.
        String server = getClass().getAnnotation(TokenKeyConfig.class).key();
        String path = getClass().getAnnotation(KeyConfig.class).key();
        if (SECRET_SERVER == null && System.getProperty(API_PROPERTY) != null) {
            server = System.getProperty(API_PROPERTY);
        }
        // Server and path are joined with no separator, so a server ".../api/" and a path
        // "user/info" give ".../api/user/info".
        return server + path;
    }

    Request.Builder cacheControl(Request.Builder builder) {
        CacheControl cache = getClass().getAnnotation(CacheControl.class);
        // With directive "public" and maxAge 60 the header is "public, max-age=60"; without
        // @CacheControl no header is added.
        return cache == null ? builder : builder.header("Cache-Control", cache.directive() + ", max-age=" + cache.maxAge());
    }

    public void execute(Context context) {
        execute(context, true);
    }

    public void execute(Context context, boolean showDialog) {
        execute(context, showDialog, 0);
    }

    public void execute(final Context context, final boolean showDialog, final int what) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Called from another thread, execute posts itself to the main looper, so the dialog and
        // listener calls all happen there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    execute(context, showDialog, what);
                }
            });
            return;
        }
        final Dialog dialog = showDialog ? LoadingDialogs.getInstance().show(context) : null;
        listener.onStart(what, this);
        // A null request skips the network and goes straight to finish, which reports onFail with
        // the TOAST that buildRequest set.
        Request request = buildRequest();
        if (request == null) {
            finish(dialog, what, null);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.getInstance().log(BaseRequest.this.getClass() + "->fail: %s", e);
                post(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result = null;
                try {
                    // Logger returns the body text it logged, so logging and parsing share one
                    // expression. A body that is not a JSON object throws into the catch and
                    // leaves result null.
                    result = parser(new JSONObject(Logger.getInstance().log(BaseRequest.this.getClass() + "->answer: %s", response.body().string())));
                } catch (Exception e) {
                    Logger.getInstance().log(BaseRequest.this.getClass() + "->fail: %s", e);
                } finally {
                    response.close();
                }
                post(result);
            }

            // OkHttp calls back on its own threads, so the result is posted to the main looper
            // before any listener sees it.
            private void post(final T result) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        finish(dialog, what, result);
                    }
                });
            }
        });
    }

    private void finish(Dialog dialog, int what, T result) {
        // The outcome callback comes before the dialog is dismissed, and onEnd always comes last.
        if (result != null) {
            listener.onSuccess(TOAST, what, this, result);
        } else {
            listener.onFail(TOAST, what, this);
        }
        LoadingDialogs.getInstance().dismiss(dialog);
        listener.onEnd(TOAST, what, this);
    }
}
