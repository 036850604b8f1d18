package com.eldalix.app.storage.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's preference store, one file for the process.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = DataStorePrefImpl.DATA_STORE_NAME)
