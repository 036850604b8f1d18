package com.eldalix.app.inbox.preferences;

import android.content.Context;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.google.gson.Gson;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The SharedPreferences file is opened once in the constructor, so the getters and setters below
 * can read it right away.
 */
@Singleton
public class InboxGeneralPreferencesImpl extends PreferencesManager implements InboxGeneralPreferences {
    private static final String KEY_MIGRATE_TOCORE_DB = "KEY_MIGRATE_TO_CORE_DB";

    @Inject
    public InboxGeneralPreferencesImpl(@ApplicationContext Context context, Gson gson, Store<GlobalAppState> store) {
        // This must run before any getter or setter, or getSharedPreferences() returns null.
        init(context);
    }

    @Override // com.eldalix.app.inbox.preferences.PreferencesManager
    protected String getPreferencesName() {
        return InboxGeneralPreferences.PREFS_NAME;
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public boolean getMigrateToCoreDB() {
        // Defaults to true, so a fresh install or cleared data reports that migration is still
        // needed until false is stored.
        return getSharedPreferences().getBoolean(KEY_MIGRATE_TOCORE_DB, true);
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public void setMigrateToCoreDB(boolean migrateData) {
        // apply() updates memory at once and writes to disk in the background. A crash right after
        // may lose the value.
        edit().putBoolean(KEY_MIGRATE_TOCORE_DB, migrateData).apply();
    }
}
