/*
 * Stores and reads one selected environment name in a Preferences DataStore file named
 * "env_spref", under the SELECTED_ENV key. getSelectedEnvironment exposes the value as a Flow that
 * falls back to an empty string when reading fails. setSelectedEnvironment writes the value and
 * logs any failure instead of throwing it. Both go through the private Context extension, so every
 * caller shares the same store.
 */
package com.eldalix.app.common.network

import android.content.Context
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

object NetworkDataStoreUtil {

    /**
     * Keep this delegate the only one for "env_spref": a second preferencesDataStore with the same
     * name would open another DataStore on the same file, which DataStore rejects at runtime.
     */
    @get:JvmName("getEnvDataStore")
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "env_spref")
    private val TAG = "NetworkDataStoreUtil"

    private fun getDataStore(context: Context): DataStore<Preferences> {
        return context.dataStore
    }

    internal val SELECTED_ENV = stringPreferencesKey("selected_env")

    internal fun recordError(e: Error) {
        Log.e(TAG, "Error occurred " + e.message, e)
    }

    internal fun recordException(e: Exception) {
        Log.e(TAG, "Exception occurred " + e.message, e)
    }

    /**
     * Emits the stored environment name, or an empty string when none is stored
     * or the preferences cannot be read.
     */
    fun getSelectedEnvironment(context: Context): Flow<String> {
        // Any read failure, corruption or otherwise, is replaced by empty preferences, so the map
        // below yields "". Once catch emits, the upstream has ended, and later writes are no
        // longer delivered to that collector.
        return getDataStore(context).data.catch { exception ->
                if (exception is CorruptionException) {
                    Log.e(TAG, "Data corruption detected, clearing data", exception)
                    emit(emptyPreferences())
                } else {
                    Log.e(TAG, "Error reading preferences", exception)
                    emit(emptyPreferences())
                }
            }
            .map { preferences ->
                var value = ""
                try {
                    // A missing key gives "", the same value as a failed read, so callers cannot
                    // tell the two cases apart.
                    value = preferences[SELECTED_ENV] ?: ""
                } catch (error: Error) {
                    recordError(error)
                } catch (exception: Exception) { recordException(exception) }
                value
            }
    }

    suspend fun setSelectedEnvironment(value:String, context: Context) {
        // edit suspends until the change is written. A failure is only logged, so the caller gets
        // no signal that the value was not saved.
        try { getDataStore(context).edit { preferences -> preferences[SELECTED_ENV] = value }
        } catch (error: Error) { recordError(error) }
        catch (exception: Exception) { recordException(exception) }
    }
}
