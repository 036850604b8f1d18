/*
 * Reads and writes three string settings (old region, warehouse number, warehouse territory) in a
 * named SharedPreferences store reached through PreferencesManager. Each getter falls back to a
 * fixed default when its key was never written, and each setter changes one key and commits it
 * with apply().
 */
package com.eldalix.app.inbox.preferences;

import androidx.annotation.NonNull;

import javax.inject.Singleton;

@Singleton
public class UserGeneralPreferencesImpl extends PreferencesManager implements UserGeneralPreferences {
    private static final String TAG = UserGeneralPreferencesImpl.class.getSimpleName();

    private static final String KEY_WAREHOUSE_NUMBER = "KEY_WAREHOUSE_NUMBER";
    private static final String KEY_WAREHOUSE_TERRITORY = "KEY_WAREHOUSE_TERRITORY";
    private static final String KEY_OLD_REGION = "KEY_OLD_REGION";


    @Override
    protected String getPreferencesName() {
        return "UserAdobeGeneralPreferences";
    }

    @Override
    @NonNull
    public String getOldRegion() {
        // An install that never called setOldRegion reads "US" here instead of null.
        return getSharedPreferences().getString(KEY_OLD_REGION, "US");
    }

    @Override
    @NonNull
    public String getWarehouseNumber() {
        // An unset key yields the empty string, so callers get a non-null result.
        return getSharedPreferences().getString(KEY_WAREHOUSE_NUMBER, "");
    }

    @NonNull
    @Override
    public String getWarehouseTerritory() {
        return getSharedPreferences().getString(KEY_WAREHOUSE_TERRITORY, "");
    }


    @Override
    public void setOldRegion(@NonNull String region) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getter sees the new value.
        edit().putString(KEY_OLD_REGION, region).apply();
    }

    @Override
    public void setWarehouseNumber(@NonNull String region) {
        edit().putString(KEY_WAREHOUSE_NUMBER, region).apply();
    }

    @Override
    public void setWarehouseTerritory(@NonNull String region) {
        edit().putString(KEY_WAREHOUSE_TERRITORY, region).apply();
    }
}
