/*
 * Wraps one private SharedPreferences file, named at construction. Its getters return the caller's
 * default for a missing key, and each putter stores one value through its own editor with apply.
 */
package com.fenrilio.helper.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * One SharedPreferences file, opened by name.
 */
public class PrefStore
{
    private final SharedPreferences preferences;

    public PrefStore(AppApplication app, String name)
    {
        preferences = app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue)
    {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value)
    {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getString right after this sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue)
    {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value)
    {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue)
    {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value)
    {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A null set removes the key.
     */
    public void putStringSet(String key, Set<String> value)
    {
        preferences.edit().putStringSet(key, value).apply();
    }
}
