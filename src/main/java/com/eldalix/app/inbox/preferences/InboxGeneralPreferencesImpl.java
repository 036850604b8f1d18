/*
 * Reads and writes inbox flags and values in the shared preferences file named by
 * InboxGeneralPreferences.PREFS_NAME. The constructor calls init from PreferencesManager, which
 * opens that file. Every getter then reads through getSharedPreferences with a fixed default, and
 * every setter opens an editor, stores one key and commits with apply. anyNotificationIsOn and
 * getSelectedRegion have no matching setters in this class.
 */
package com.eldalix.app.inbox.preferences;

import android.content.Context;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.google.gson.Gson;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InboxGeneralPreferencesImpl extends PreferencesManager implements InboxGeneralPreferences {
    /**
     * These key strings are the names stored on disk, so renaming one loses whatever value was
     * already saved under the old name.
     */
    private static final String KEY_MIGRATE_TOCORE_DB = "KEY_MIGRATE_TO_CORE_DB";
    private static final String KEY_IS_ADOBE_INITIALIZED = "KEY_IS_ADOBE_INITIALIZED";
    private static final String KEY_IS_CONSENT_INITIALIZED = "KEY_IS_CONSENT_INITIALIZED";
    /**
     * The names the live Adobe LocaleManagerImpl keeps the same values under (in DataStore).
     */
    private static final String KEY_WAREHOUSE_ID = "KEY_WAREHOUSE_ID";
    private static final String KEY_WAREHOUSE_TERRITORY = "KEY_WAREHOUSE_TERRITORY";
    /**
     * The constant's name differs from its stored key: old region values are kept under
     * KEY_APP_REGION.
     */
    private static final String KEY_OLD_REGION = "KEY_APP_REGION";
    /**
     * GeneralPreferencesImpl's keys in this same file: the offer-book notification switches and the
     * selected region.
     */
    private static final String KEY_OFFER_START_NOTIFICATION = "KEY_OFFER_START_NOTIFICATION";
    private static final String KEY_OFFER_END_NOTIFICATION = "KEY_OFFER_END_NOTIFICATION";
    private static final String KEY_REGION = "KEY_REGION";

    @Inject
    public InboxGeneralPreferencesImpl(@ApplicationContext Context context, Gson gson, Store<GlobalAppState> store) {
        // Must run before any accessor, because the preferences field stays null until init
        // assigns it.
        init(context);
    }

    @Override // com.eldalix.app.inbox.preferences.PreferencesManager
    protected String getPreferencesName() {
        return InboxGeneralPreferences.PREFS_NAME;
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public boolean getMigrateToCoreDB() {
        // Defaults to true, so with nothing stored this returns true until some caller writes
        // false.
        return getSharedPreferences().getBoolean(KEY_MIGRATE_TOCORE_DB, true);
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public void setMigrateToCoreDB(boolean migrateData) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read that follows sees the new value.
        edit().putBoolean(KEY_MIGRATE_TOCORE_DB, migrateData).apply();
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public boolean isAdobeInitialized() {
        return getSharedPreferences().getBoolean(KEY_IS_ADOBE_INITIALIZED, false);
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public void setIsAdobeInitialized() {
        // Only true is ever written here, and no method in this class resets the flag to false.
        edit().putBoolean(KEY_IS_ADOBE_INITIALIZED, true).apply();
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public boolean isConsentInitialized() {
        return getSharedPreferences().getBoolean(KEY_IS_CONSENT_INITIALIZED, false);
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public void setIsConsentInitialized() {
        edit().putBoolean(KEY_IS_CONSENT_INITIALIZED, true).apply();
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public int getWarehouseId() {
        // Returns 0 until a warehouse id has been stored, so callers cannot tell an unset id from
        // a stored 0.
        return getSharedPreferences().getInt(KEY_WAREHOUSE_ID, 0);
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public void setWarehouseId(int warehouseId) {
        edit().putInt(KEY_WAREHOUSE_ID, warehouseId).apply();
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public String getWarehouseTerritory() {
        return getSharedPreferences().getString(KEY_WAREHOUSE_TERRITORY, "");
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public void setWarehouseTerritory(String warehouseTerritory) {
        edit().putString(KEY_WAREHOUSE_TERRITORY, warehouseTerritory).apply();
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public String getOldRegion() {
        return getSharedPreferences().getString(KEY_OLD_REGION, "");
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public void setOldRegion(String oldRegion) {
        edit().putString(KEY_OLD_REGION, oldRegion).apply();
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public boolean anyNotificationIsOn() {
        // Short-circuit OR: if the start switch is on, the end switch is not read. When neither
        // key is stored, the result is false.
        return getSharedPreferences().getBoolean(KEY_OFFER_START_NOTIFICATION, false)
                || getSharedPreferences().getBoolean(KEY_OFFER_END_NOTIFICATION, false);
    }

    @Override // com.eldalix.app.inbox.preferences.InboxGeneralPreferences
    public String getSelectedRegion() {
        // Returns an empty string when no region is stored, the same default as getOldRegion, so
        // the two values can be compared directly.
        return getSharedPreferences().getString(KEY_REGION, "");
    }
}
