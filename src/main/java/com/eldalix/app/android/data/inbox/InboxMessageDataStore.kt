/*
 * Contract for storing and observing the inbox feature flag and button text, each as a flow with a
 * suspend setter.
 */
package com.eldalix.app.android.data.inbox

import kotlinx.coroutines.flow.Flow

interface InboxMessageDataStore {
    fun getInboxFeatureEnabled(): Flow<Boolean>
    suspend fun setInboxFeatureEnabled(value: Boolean)

    fun getButtonText(defaultValue: String): Flow<String>
    suspend fun setButtonText(value: String)
}
