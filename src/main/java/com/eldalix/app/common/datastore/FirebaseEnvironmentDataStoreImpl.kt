/*
 * Exposes the environment key stored in the app's Preferences DataStore as a Flow of strings,
 * defaulting to "QA" when the key is absent or the read fails.
 */
package com.eldalix.app.common.datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.eldalix.app.storage.datastore.dataStore

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

@Singleton
class FirebaseEnvironmentDataStoreImpl @Inject constructor(
    @ApplicationContext context: Context
) : FirebaseEnvironmentDataStore {
    private val dataStore: DataStore<Preferences> = context.dataStore
    private object PreferenceKeys {
        /**
         * Name under which the environment string is stored; this class only reads it.
         */
        val environmentKey = stringPreferencesKey("environmentKey")
    }

    /**
     * Each new preferences snapshot yields a value; because read failures become empty
     * preferences, collectors get "QA" rather than an exception.
     */
    override fun getEnvironmentKey(): Flow<String> =
        dataStore.data.catch {
            // Any read failure falls back to empty preferences
            emit(emptyPreferences())
        }.map { preferences ->
            preferences[PreferenceKeys.environmentKey] ?: "QA"
        }
}
