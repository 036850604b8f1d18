package com.eldalix.app.storage.datastore

import kotlinx.coroutines.flow.Flow

interface DataStorePref {
    suspend fun <T> setValue(key: String, value: T)

    suspend fun <T> editValue(key: String, defaultValue: T, method: (T) -> T)

    suspend fun removeStringKeyValue(key: String)

    fun <T> getValue(key: String, defaultValue: T): Flow<T>
}
