/*
 * Stores two inbox settings, a feature flag and a button label, in a Preferences DataStore built
 * from the application context. The suspend setters write through edit, and the getters turn the
 * shared data stream into a Flow of one value with a fallback. When reading the stream fails, the
 * failure is logged and empty preferences are emitted, so the getters emit their fallback and the
 * flow keeps going. Failures in setInboxFeatureEnabled are logged and swallowed, but cancellation
 * is rethrown.
 */
package com.eldalix.app.android.data.inbox

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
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
class InboxMessageDataStoreImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
) : InboxMessageDataStore {
    companion object {
        private val TAG = InboxMessageDataStoreImpl::class.java.simpleName
        const val PREFERENCES_NAME = "costco_datastore_preferences"
        const val PREFERENCES_INBOX_FEATURE = "preferences_inbox_feature"
        const val PREFERENCES_DEFAULT_BUTTON = "preferences_default_button"
    }

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = PREFERENCES_NAME
    )

    private val dataStore: DataStore<Preferences>

    init {
        dataStore = context.dataStore
    }

    private fun recordError(error: Error) {
        logger.error(TAG, "Error occurred ${error.message}", error)
    }

    private fun recordException(exception: Exception) {
        logger.error(TAG, "Exception occurred ${exception.message}", exception)
    }

    /**
     * Unlike setInboxFeatureEnabled, there is no try here, so a failed write, such as an
     * IOException, reaches the caller.
     */
    override suspend fun setButtonText(value: String) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.defaultButtonKey] = value
        }
    }

    override suspend fun setInboxFeatureEnabled(value: Boolean) {
        try {
            dataStore.edit { preferences ->
                preferences[PreferenceKeys.inboxFeatureKey] = value
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Error) {
            recordError(error)
        } catch (exception: Exception) {
            recordException(exception)
        }
    }

    /**
     * Both catch branches emit empty preferences, so any upstream read failure becomes
     * defaultValue rather than ending the flow; this catch does not see exceptions thrown in the
     * map below.
     */
    override fun getButtonText(defaultValue: String): Flow<String> = dataStore.data
        .catch { fetchCorruptionException ->
            if (fetchCorruptionException is CorruptionException) {
                logger.error(TAG, "Data corruption detected, clearing data", fetchCorruptionException)
                emit(emptyPreferences())
            } else {
                logger.error(TAG, "Error reading preferences", fetchCorruptionException)
                emit(emptyPreferences())
            }
        }
        .map { preferences ->
            try {
                // For example, with no label stored and defaultValue "Open", this emits "Open".
                return@map preferences[PreferenceKeys.defaultButtonKey] ?: defaultValue
            } catch (error: Error) {
                recordError(error)
                return@map defaultValue
            } catch (exception: Exception) {
                recordException(exception)
                return@map defaultValue
            }
        }

    override fun getInboxFeatureEnabled(): Flow<Boolean> = dataStore.data
        .catch { fetchIOException ->
            if (fetchIOException is IOException) {
                logger.error(TAG, "IO exception detected", fetchIOException)
                emit(emptyPreferences())
            } else {
                logger.error(TAG, "Error reading preferences", fetchIOException)
                emit(emptyPreferences())
            }
        }
        .map { preferences ->
            try {
                // A missing key reads as disabled, and so does a failed read, since it yields
                // empty preferences.
                return@map preferences[PreferenceKeys.inboxFeatureKey] ?: false
            } catch (error: Error) {
                recordError(error)
                false
            } catch (exception: Exception) {
                recordException(exception)
                false
            }
        }

    /**
     * These key names identify values already on disk, so renaming them makes earlier stored
     * values unreadable.
     */
    private object PreferenceKeys {
        val inboxFeatureKey = booleanPreferencesKey(PREFERENCES_INBOX_FEATURE)
        val defaultButtonKey = stringPreferencesKey(PREFERENCES_DEFAULT_BUTTON)
    }
}
