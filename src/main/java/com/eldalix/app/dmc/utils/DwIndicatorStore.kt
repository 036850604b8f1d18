/*
 * Persists a single boolean flag in a Preferences DataStore and exposes it as a flow. Writes and
 * clears go through suspending edits whose failures are logged through the injected logger and
 * swallowed, so callers never see them. Reads replace any upstream failure with empty preferences,
 * so collectors get null rather than an exception.
 */
package com.eldalix.app.dmc.utils

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.eldalix.app.core.logger.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

@StabilityInferred(parameters = 0)
@Singleton
class DwIndicatorStore @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val logger: Logger
) {
    companion object {

        /**
         * Key under which the flag is stored; a missing entry reads as null in getDwIndicator.
         */
        val KEY_WALLET_DW_INDICATOR: Preferences.Key<Boolean> = booleanPreferencesKey(DW_INDICATOR)
        private const val DW_INDICATOR = "dwIndicator"
        internal val TAG: String = this::class.java.simpleName
    }

    private fun recordError(e: Error) {
        logger.error(TAG, "Error occurred ${e.message}", e)
    }

    private fun recordException(e: Exception) {
        logger.error(TAG, "Exception occurred ${e.message}", e)
    }

    suspend fun clearDwIndicator() {
        try {
            // clear() removes every key in this DataStore, not only the indicator; the returned
            // Preferences is the state after the edit, so the contains check below reads false.
            val data = dataStore.edit {
                it.clear()
            }
            val isCleared = data.contains(KEY_WALLET_DW_INDICATOR)
            Log.d("DMC"," is key available? $isCleared")
        } catch (e: Error) {
            recordError(e)
        } catch (e: Exception) {
            recordException(e)
        }
    }

    fun getDwIndicator(): Flow<Boolean?> {
        return dataStore.data
            .catch { exception ->
                if (exception is CorruptionException) {
                    logger.error(TAG, "Data corruption detected, clearing data", exception)
                    emit(emptyPreferences())
                } else {
                    logger.error(TAG, "Error reading preferences", exception)
                    emit(emptyPreferences())
                }
            }
            .map { preferences ->
                try {
                    preferences[KEY_WALLET_DW_INDICATOR]
                } catch (e: Error) {
                    this.recordError(e)
                    null
                } catch (e: Exception) {
                    this.recordException(e)
                    null
                }
            }
    }

    suspend fun setDwIndicator(isDwIndicatorEnabled: Boolean) {
        try {
            // edit applies the change as one transaction and suspends until it is written; on
            // failure the stored value stays as it was.
            dataStore.edit {
                it[KEY_WALLET_DW_INDICATOR] = isDwIndicatorEnabled
            }
        } catch (e: Error) {
            recordError(e)
        } catch (e: Exception) {
            Log.e("DMC", " getDwIndicator data store------$e")
            recordException(e)
        }
    }
}
