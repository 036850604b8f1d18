/*
 * Provides one app-wide Preferences DataStore backed by the file review_user_types.
 */
package com.eldalix.app.android.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class TargetUserDataStoreModule {

    /**
     * DataStore allows only one active instance per file in a process, and the Singleton scope
     * keeps this provider to a single one. If the file cannot be read as preferences, the
     * corruption handler replaces it with empty preferences. Stored values are then lost instead
     * of the read failing.
     */
    @Provides
    @Singleton
    fun provideTargetUserDateStore(@ApplicationContext context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler(
                produceNewData = { emptyPreferences() },
            ),
            produceFile = { context.preferencesDataStoreFile("review_user_types") },
        )
}
