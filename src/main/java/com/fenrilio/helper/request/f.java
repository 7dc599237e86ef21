package com.fenrilio.helper.request;

import android.app.Dialog;
import android.content.Context;

/**
 * The loading-dialog hook: the application hands in how a dialog is made, shown and dismissed,
 * and a request executed with its dialog flag uses it. Without a factory no dialog is shown.
 */
public class f {

    private static final f INSTANCE = new f();

    private a_2 factory;

    public static f a() {
        return INSTANCE;
    }

    public void a(a_2 factory) {
        this.factory = factory;
    }

    Dialog show(Context context) {
        if (factory == null) {
            return null;
        }
        Dialog dialog = factory.a(context);
        factory.a(dialog);
        return dialog;
    }

    void dismiss(Dialog dialog) {
        if (dialog != null) {
            factory.b(dialog);
        }
    }

    public interface a_2 {
        Dialog a(Context context);

        void a(Dialog dialog);

        void b(Dialog dialog);
    }
}
