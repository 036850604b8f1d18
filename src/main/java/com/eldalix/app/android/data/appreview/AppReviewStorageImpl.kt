/*
 * Stores an app-review point total and the time the review prompt was last shown, in a Preferences
 * DataStore. Reads go through the getFlow helpers, which turn a failed read into empty preferences
 * and then into a default or null. Writes go through editValue and setValue, which log and swallow
 * failures but rethrow cancellation. Every access reaches the store through getDataStore.
 */
package com.eldalix.app.android.data.appreview

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.eldalix.app.core.logger.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

@Singleton
class AppReviewStorageImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
) : AppReviewStorage {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = PREFERENCES_NAME)

    /**
     * The read and the write happen inside one edit transaction, so concurrent calls don't lose
     * updates. An unset total starts at 0, so passing { it + 1 } on a fresh store writes 1.
     */
    override suspend fun editPoints(function: (Int) -> Int) {
        editValue(PREFERENCE_POINTS, 0, function)
    }

    override fun getPoints(): Flow<Int> =
        getFlow(PREFERENCE_POINTS, 0)

    override fun getPromptShownMillis() =
        getFlow(PREFERENCE_SHOWN_MILLIS)

    override suspend fun setPromptShownMillis(millis: Long) =
        setValue(PREFERENCE_SHOWN_MILLIS, millis)

    /**
     * When the key has never been written or cannot be read, this flow emits null despite its
     * Flow<T> type, so callers of getPromptShownMillis must handle null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> getFlow(key: Preferences.Key<T>) : Flow<T> =
        getDataStore(context)
            .data
            .catch { exception ->
                if (exception is CorruptionException) {
                    logger.error(TAG, "Data corruption detected, clearing data", exception)
                } else {
                    logger.error(TAG, "Error reading preferences", exception)
                }
                // Fall back to empty preferences when the store can't be read
                emit(emptyPreferences())
            }
            .map { preferences ->
                try {
                    preferences[key]
                } catch (error: Error) {
                    recordError(error)
                    null
                } catch (exception: Exception) {
                    recordException(exception)
                    null
                }
            } as Flow<T>

    /**
     * Works like the overload above, but an absent key or a failed read yields defaultValue, so
     * this flow never emits null. After a read error, catch emits once from the empty preferences
     * and the flow then completes.
     */
    private fun <T> getFlow(key: Preferences.Key<T>, defaultValue: T) : Flow<T> =
        getDataStore(context)
            .data
            .catch { exception ->
                if (exception is CorruptionException) {
                    logger.error(TAG, "Data corruption detected, clearing data", exception)
                } else {
                    logger.error(TAG, "Error reading preferences", exception)
                }
                emit(emptyPreferences())
            }
            .map { preferences ->
                try {
                    // On a fresh store, getPoints emits 0 here.
                    preferences[key] ?: defaultValue
                } catch (error: Error) {
                    recordError(error)
                    defaultValue
                } catch (exception: Exception) {
                    recordException(exception)
                    defaultValue
                }
            }

    private suspend fun <T> editValue(key: Preferences.Key<T>, defaultValue: T, function: (T) -> T) {
        try {
            // The edit lambda runs atomically, and edit returns only after the write is persisted.
            // Errors from disk I/O or from function surface from this call.
            getDataStore(context).edit { preferences ->
                val value = preferences[key] ?: defaultValue
                preferences[key] = function.invoke(value)
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Error) {
            recordError(error)
        } catch (exception: Exception) {
            recordException(exception)
        }
    }

    // The JVM name keeps this apart from the dataStore extension's getter, which has the same
    // signature.
    @JvmName("dataStoreOf")
    private fun getDataStore(context: Context) =
        context.dataStore

    /**
     * Only logs. Each caller chooses its own fallback, such as null, defaultValue or a skipped
     * write.
     */
    private fun recordError(error: Error) =
        logger.error(TAG, "Error occurred ${error.message}", error)

    private fun recordException(exception: Exception) =
        logger.error(TAG, "Exception occurred ${exception.message}", exception)

    /**
     * Overwrites the key without reading it first, with the same failure handling as editValue.
     */
    private suspend fun <T> setValue(key: Preferences.Key<T>, value: T) {
        try {
            getDataStore(context).edit { preferences ->
                preferences[key] = value
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Error) {
            recordError(error)
        } catch (exception: Exception) {
            recordException(exception)
        }
    }

    companion object {
        /**
         * These key names are what is stored on disk, so renaming one drops the stored value.
         */
        private val PREFERENCE_POINTS = intPreferencesKey("points")
        private val PREFERENCE_SHOWN_MILLIS = longPreferencesKey("shown_millis")
        /**
         * Names the backing file, so changing it starts an empty store.
         */
        private const val PREFERENCES_NAME = "review_points"
        private val TAG: String = AppReviewStorageImpl::class.java.simpleName
    }
}
