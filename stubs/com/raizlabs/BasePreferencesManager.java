package com.raizlabs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Replacement for Raizlabs' BasePreferencesManager (no registry serves it): a named
 * SharedPreferences file that a subclass opens with init(context).
 */
public abstract class BasePreferencesManager {
    private SharedPreferences sharedPreferences;

    /** The name of the preferences file. */
    protected abstract String getPreferencesName();

    public void init(Context context) {
        sharedPreferences = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
    }

    protected SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    protected SharedPreferences.Editor edit() {
        return sharedPreferences.edit();
    }

    public void clear() {
        edit().clear().apply();
    }
}
