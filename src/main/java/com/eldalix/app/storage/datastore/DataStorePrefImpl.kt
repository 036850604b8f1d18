/*
 * Wraps a Preferences DataStore as a small typed key-value store: reads return a Flow of one
 * value, and writes run inside DataStore edit transactions. In every method the runtime type of
 * the default or value argument picks which typed preferences key (String, Int, Long, Float,
 * Double or Boolean) is built from the key name, so callers must read with the same type they
 * wrote. Failures are logged through Log.e and never rethrown, so callers get either a fallback
 * value or a silently skipped write.
 */
package com.eldalix.app.storage.datastore

import android.content.Context
import android.util.Log

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Hilt provides one instance, built with the application context so the store outlives any single
 * screen.
 */
@Singleton
class DataStorePrefImpl @Inject constructor(@ApplicationContext val context: Context) :
    DataStorePref {
        companion object {
            /**
             * The simple class name is the log tag for every message this class writes.
             */
            internal val TAG = DataStorePrefImpl::class.java.simpleName
            private const val UNSUPPORTED_ARGUMENT = "Value type not supported"
            const val DATA_STORE_NAME = "costco_data_store"
        }

    /**
     * Error and Exception are logged by separate helpers because each method catches the two
     * branches separately; both attach the throwable so the stack trace is logged.
     */
    private fun recordError(e: Error) {
        Log.e(TAG, "Error occurred ${e.message}", e)
    }

    private fun recordException(e: Exception) {
        Log.e(TAG, "Exception occurred ${e.message}", e)
    }

    /**
     * Read once at construction; getValue, removeStringKeyValue and setValue use this reference,
     * while editValue reads context.dataStore again.
     */
    private val dataStore: DataStore<Preferences> = context.dataStore


    /**
     * The default value decides both the key type and the fallback, e.g. getValue("count", 0)
     * looks up an Int key and emits 0 while it is absent.
     */
    override fun <T> getValue(key: String, defaultValue: T): Flow<T> {
        return dataStore.data
            .catch { e ->
                if (e is CorruptionException) {
                    Log.e(TAG, "Data corruption detected, clearing data", e)
                    emit(emptyPreferences())
                } else {
                    Log.e(TAG, "Error reading preferences", e)
                    emit(emptyPreferences())
                }
            }
            .map { preferences ->
                try {
                    // Branches on the default's runtime type; a missing key falls back to
                    // defaultValue through the elvis operator.
                    when(defaultValue) {
                        is String -> preferences[stringPreferencesKey(key)] ?: defaultValue
                        is Int -> preferences[intPreferencesKey(key)] ?: defaultValue
                        is Long -> preferences[longPreferencesKey(key)] ?: defaultValue
                        is Float -> preferences[floatPreferencesKey(key)] ?: defaultValue
                        is Double -> preferences[doublePreferencesKey(key)] ?: defaultValue
                        is Boolean -> preferences[booleanPreferencesKey(key)] ?: defaultValue
                        else -> {
                            // Types outside the six supported ones are logged and map to null
                            // rather than to defaultValue.
                            recordException(IllegalArgumentException(UNSUPPORTED_ARGUMENT))
                            null
                        }
                    }
                } catch (e: Error) {
                    // Throwables raised while reading a key are logged and the item falls back to
                    // defaultValue, so the flow keeps emitting.
                    recordError(e)
                    return@map defaultValue
                } catch (e: Exception) {
                    recordException(e)
                    return@map defaultValue
                }
            } as Flow<T>
    }

    /**
     * Reads the stored value, or defaultValue when absent, applies edit and writes the result, all
     * inside one edit transaction, e.g. editValue("count", 0) { it + 1 } on an empty store writes
     * 1.
     */
    override suspend fun <T> editValue(key: String, defaultValue: T, edit: (T) -> T) {
        try {
            context.dataStore.edit { preferences ->
                when (defaultValue) {
                    is String -> {
                        val stringKey = stringPreferencesKey(key)
                        val value = preferences[stringKey] ?: defaultValue
                        // The edit result is cast back to the branch's type; if the lambda returns
                        // another type the cast throws, the transaction writes nothing and the
                        // outer catch logs it.
                        preferences[stringKey] = edit(value as T) as String
                    }

                    is Int -> {
                        val intKey = intPreferencesKey(key)
                        val value = preferences[intKey] ?: defaultValue
                        preferences[intKey] = edit(value as T) as Int
                    }

                    is Long -> {
                        val longKey = longPreferencesKey(key)
                        val value = preferences[longKey] ?: defaultValue
                        preferences[longKey] = edit(value as T) as Long
                    }

                    is Float -> {
                        val floatKey = floatPreferencesKey(key)
                        val value = preferences[floatKey] ?: defaultValue
                        preferences[floatKey] = edit(value as T) as Float
                    }

                    is Double -> {
                        val doubleKey = doublePreferencesKey(key)
                        val value = preferences[doubleKey] ?: defaultValue
                        preferences[doubleKey] = edit(value as T) as Double
                    }

                    is Boolean -> {
                        val booleanKey = booleanPreferencesKey(key)
                        val value = preferences[booleanKey] ?: defaultValue
                        preferences[booleanKey] = edit(value as T) as Boolean
                    }

                    else -> recordException(
                        IllegalArgumentException(
                            "Value type not supported: key: $key | defaultValue: $defaultValue"
                        )
                    )
                }
            }
        } catch (e: Error) {
            // Write failures are logged and swallowed, so the suspend call returns normally
            // whether or not anything was stored.
            recordError(e)
        } catch (e: Exception) {
            recordException(e)
        }
    }

    /**
     * Builds only a String-typed key from the name, and DataStore's remove does nothing when that
     * key is absent.
     */
    override suspend fun removeStringKeyValue(key: String) {
        try {
            dataStore.edit { preferences ->
                val stringKey = stringPreferencesKey(key)
                preferences.remove(stringKey)
            }
        } catch (e: Error) {
            recordError(e)
        } catch (e: Exception) {
            recordException(e)
        }
    }

    /**
     * The value's runtime type picks the key type; smart casts let each branch assign value
     * directly. Unsupported types are logged and the transaction completes without changing the
     * store.
     */
    override suspend fun <T> setValue(key: String, value: T) {
        try {
            dataStore.edit { preferences ->
                when (value) {
                    is String -> {
                        val stringKey = stringPreferencesKey(key)
                        preferences[stringKey] = value
                    }

                    is Int -> {
                        val intKey = intPreferencesKey(key)
                        preferences[intKey] = value
                    }

                    is Long -> {
                        val longKey = longPreferencesKey(key)
                        preferences[longKey] = value
                    }

                    is Float -> {
                        val floatKey = floatPreferencesKey(key)
                        preferences[floatKey] = value
                    }

                    is Double -> {
                        val doubleKey = doublePreferencesKey(key)
                        preferences[doubleKey] = value
                    }

                    is Boolean -> {
                        val booleanKey = booleanPreferencesKey(key)
                        preferences[booleanKey] = value
                    }

                    else -> recordException(
                        IllegalArgumentException("Value type not supported key: $key | value: $value")
                    )
                }
            }
        } catch (e: Error) {
            recordError(e)
        } catch (e: Exception) {
            recordException(e)
        }
    }
}
