/*
 * Holds one app-wide Preferences DataStore built from the application context and returned by
 * getDmcDataStore.
 */
package com.eldalix.app.dmc.presentation.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DmcDataStore @Inject constructor(
    @ApplicationContext
    context: Context
) {
    private val Context.preferencesStore: DataStore<Preferences> by preferencesDataStore(
        name = "costco_dmc_datastore_preferences"
    )

    private val dataStore = context.preferencesStore
    fun getDmcDataStore() = dataStore
}
