/*
 * Base for preference classes: a subclass names its file, calls init once with a Context, and then
 * reads through getSharedPreferences or writes through edit.
 */
package com.eldalix.app.inbox.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferencesManager {
    protected Context context;
    private SharedPreferences preferences;

    protected abstract String getPreferencesName();

    /**
     * 0 is Context.MODE_PRIVATE, and subclasses may override this to open the file in another
     * mode.
     */
    protected int getPreferencesMode() {
        return 0;
    }

    protected SharedPreferences getSharedPreferences() {
        return this.preferences;
    }

    protected SharedPreferences.Editor edit() {
        return getSharedPreferences().edit();
    }

    public void init(Context context) {
        this.preferences = context.getSharedPreferences(getPreferencesName(), getPreferencesMode());
        this.context = context;
    }
}
