/*
 * Process-wide holder of the DialogFactory that BaseRequest uses for its loading dialog. show
 * creates and shows one dialog per call and returns it, so the same instance is dismissed later.
 */
package com.fenrilio.helper.request;

import android.app.Dialog;
import android.content.Context;

/**
 * The loading-dialog hook: the application hands in how a dialog is made, shown and dismissed,
 * and a request executed with its dialog flag uses it. Without a factory no dialog is shown.
 */
public class LoadingDialogs {

    private static final LoadingDialogs INSTANCE = new LoadingDialogs();

    private DialogFactory factory;

    public static LoadingDialogs getInstance() {
        return INSTANCE;
    }

    public void setFactory(DialogFactory factory) {
        this.factory = factory;
    }

    Dialog show(Context context) {
        if (factory == null) {
            return null;
        }
        Dialog dialog = factory.create(context);
        factory.show(dialog);
        return dialog;
    }

    void dismiss(Dialog dialog) {
        // A null dialog means none was shown, so no factory is needed here.
        if (dialog != null) {
            factory.dismiss(dialog);
        }
    }

    public interface DialogFactory {
        Dialog create(Context context);

        void show(Dialog dialog);

        void dismiss(Dialog dialog);
    }
}
