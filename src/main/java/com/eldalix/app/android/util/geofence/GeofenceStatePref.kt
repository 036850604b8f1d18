/*
 * Persists the last geofence state label in a private SharedPreferences file and reads it back,
 * returning the Unknown label when none was saved.
 */
package com.eldalix.app.android.util.geofence

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GeofenceStatePref @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private var preferences: SharedPreferences =
        context.getSharedPreferences(GEOFENCE_PREF_NAME, Context.MODE_PRIVATE)

    /**
     * One editor is created up front and reused. apply writes to disk asynchronously but updates
     * memory at once, so a read right after a write sees the new value.
     */
    private var editor: SharedPreferences.Editor = preferences.edit()

    fun setGeofenceState(value: String) {
        editor.putString(KEY_GEOFENCE_STATE, value).apply()
    }
    
    fun getGeofenceState(): String? {
        return preferences.getString(KEY_GEOFENCE_STATE, GeofenceState.Unknown.state)
    }

    companion object {
        const val GEOFENCE_PREF_NAME = "GeofenceStatePref"
        private const val KEY_GEOFENCE_STATE = "KEY_GEOFENCE_STATE"
    }
}
