/*
 * Static wrapper that hands an object and a view tree to ButterKnife, so callers bind fields
 * without calling ButterKnife themselves.
 */
package com.fenrilio.helper.inject;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the views of a tree into an object's fields.
 */
public final class ViewInjector
{
    /**
     * Binds target's ButterKnife-annotated views from root; a target with none is left as it is.
     */
    public static void inject(Object target, View root)
    {
        ButterKnife.bind(target, root);
    }
}
