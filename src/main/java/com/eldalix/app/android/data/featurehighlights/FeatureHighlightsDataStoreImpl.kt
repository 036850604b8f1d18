/*
 * Stores two feature-highlight flags as booleans in one Preferences DataStore and offers each as a
 * Flow plus a suspend setter. Reads take dataStore.data, log any upstream failure and swap in
 * empty preferences, then map one key to its default: false for completed, true for first launch.
 * Setters write a single key through edit, rethrow coroutine cancellation and log every other
 * failure instead of throwing. Both keys share one file, so a write to either key makes both read
 * flows emit again.
 */
package com.eldalix.app.android.data.featurehighlights

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import com.eldalix.app.core.logger.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

@Singleton
class FeatureHighlightsDataStoreImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val logger: Logger
): FeatureHighlightsDataStore {
    companion object {
        private val TAG = FeatureHighlightsDataStoreImpl::class.java.simpleName
        const val PREFERENCES_NAME = "FEATURE_HIGHLIGHTS"
        const val PREFERENCES_FEATURE_HIGHLIGHTS_COMPLETED =
            "KEY_FEATURE_HIGHLIGHTS_COMPLETED"
        const val PREFERENCES_FIRST_LAUNCH_FOR_FEATURE_HIGHLIGHTS =
            "KEY_FIRST_LAUNCH_FOR_FEATURE_HIGHLIGHTS"
    }

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = PREFERENCES_NAME
    )
    /**
     * Resolved once from the application context, so the store outlives any single screen.
     */
    private val dataStore = context.dataStore

    // Store access using DataStore
    private object PreferenceKeys {
        val featureHighlightsCompleted = booleanPreferencesKey(
            name = PREFERENCES_FEATURE_HIGHLIGHTS_COMPLETED
        )
        val firstLaunchForFeatureHighlights = booleanPreferencesKey(
            name = PREFERENCES_FIRST_LAUNCH_FOR_FEATURE_HIGHLIGHTS
        )
    }

    /**
     * Kept apart from recordException so Errors and Exceptions get distinct log messages.
     */
    private fun recordError(error: Error) {
        logger.error(
            TAG,
            "Error occurred ${error.message}",
            error
        )
    }

    private fun recordException(exception: Exception) {
        logger.error(
            TAG,
            "Exception occurred ${exception.message}",
            exception
        )
    }

    /**
     * A missing key reads as false. After a read failure the catch emits one fallback and the flow
     * then completes, so it stops following later writes.
     */
    override fun isFeatureHighlightsCompleted(): Flow<Boolean> {
        return dataStore.data
            .catch { error ->
                if (error is IOException) {
                    logger.error(TAG, "IO exception detected", error)
                    emit(emptyPreferences())
                } else {
                    logger.error(TAG, "Error reading preferences", error)
                    emit(emptyPreferences())
                }
            }.map { preferences: Preferences ->
                preferences[PreferenceKeys.featureHighlightsCompleted] ?: false
            }
    }

    override fun isFirstLaunchForFeatureHighlights(): Flow<Boolean> {
        return dataStore.data
            .catch { error ->
                if (error is IOException) {
                    logger.error(TAG, "IO exception detected", error)
                    emit(emptyPreferences())
                } else {
                    logger.error(TAG, "Error reading preferences", error)
                    emit(emptyPreferences())
                }
            }.map { preferences: Preferences ->
                try {
                    // A missing key reads as true, so a fresh install counts as a first launch
                    // until the setter stores false.
                    preferences[PreferenceKeys.firstLaunchForFeatureHighlights] ?: true
                } catch (error: Error) {
                    recordError(error)
                } catch (exception: Exception) {
                    recordException(exception)
                } as Boolean
            }
    }

    /**
     * Failures are logged, not thrown, so a caller cannot tell whether the value was saved.
     */
    override suspend fun setFeatureHighlightsCompleted(status: Boolean) {
        try {
            dataStore.edit { preferences ->
                preferences[PreferenceKeys.featureHighlightsCompleted] = status
            }
        } catch (cancellation: CancellationException) {
            // CancellationException is an Exception, so without this rethrow the catch below would
            // swallow cancellation and the calling coroutine would keep running.
            throw cancellation
        } catch (error: Error) {
            recordError(error)
        } catch (exception: Exception) {
            recordException(exception)
        }
    }

    override suspend fun setFirstLaunchForFeatureHighlights(seen: Boolean) {
        try {
            // edit applies the change atomically and returns once it is written to disk.
            dataStore.edit { preferences ->
                preferences[PreferenceKeys.firstLaunchForFeatureHighlights] = seen
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Error) {
            recordError(error)
        } catch (exception: Exception) {
            recordException(exception)
        }
    }
}
