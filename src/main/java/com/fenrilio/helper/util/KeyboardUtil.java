/*
 * Opens and closes the soft keyboard through the system InputMethodManager. showKeyboard focuses
 * the given field before asking for the keyboard, or forces a toggle when no field is given.
 * hideKeyboard closes the keyboard for the field's window.
 */
package com.fenrilio.helper.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtil
{
    /**
     * Shows the soft keyboard for editText. A dialog calls this from its constructor, before its
     * views are bound, so a null editText shows the keyboard for whatever view takes focus.
     */
    public static void showKeyboard(EditText editText, Context context)
    {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editText != null)
        {
            editText.requestFocus();
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        else
        {
            // With no field to aim at, the keyboard is forced open by a toggle. HIDE_IMPLICIT_ONLY
            // is the flag used if that toggle closes it instead.
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void hideKeyboard(EditText editText, Context context)
    {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // editText must not be null here, because its window token chooses which window's input to
        // hide. A flags value of 0 adds no extra hide conditions.
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
