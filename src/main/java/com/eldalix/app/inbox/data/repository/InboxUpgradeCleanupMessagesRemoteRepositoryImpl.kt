/*
 * Reads the inbox upgrade cleanup setting from remote configuration as a JSON string and exposes
 * it as a one-value flow; a missing, null or malformed JSON string yields a default-constructed
 * config instead of an error.
 */
package com.eldalix.app.inbox.data.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.common.inbox.InboxUpgradeCleanupMessagesConfig
import com.eldalix.app.common.inbox.InboxUpgradeCleanupMessagesRemoteRepository
import com.eldalix.app.core.configuration.Configuration
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

@StabilityInferred(parameters = 0)
internal class InboxUpgradeCleanupMessagesRemoteRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json
) : InboxUpgradeCleanupMessagesRemoteRepository {

    /**
     * Fetch Inbox upgrade Cleanup from Config
     */
    override fun fetchInboxUpgradeCleanupMessagesConfig(): Flow<InboxUpgradeCleanupMessagesConfig> = configuration.getValue(
        "inbox_upgrade_cleanUpMessages",
        String::class.java
    ).let {
        // The configuration value is read as soon as this method is called, but parsing runs again
        // each time the returned flow is collected, emitting exactly once.
        flow {
            val config = getUpgradeCleanMessageConfigObject(it)
            // Only the enabled and days values of the parsed config are carried into the emitted
            // object.
            emit(InboxUpgradeCleanupMessagesConfig(config.enabled, config.days))
        }
    }

    /**
     * Any exception thrown during decoding is swallowed here, so collectors never see a parse
     * failure, only defaults.
     */
    private fun getUpgradeCleanMessageConfigObject(jsonString: String?): InboxUpgradeCleanupMessagesConfig {
        try {
            return if (jsonString != null) {
                json.decodeFromString<InboxUpgradeCleanupMessagesConfig?>(
                    InboxUpgradeCleanupMessagesConfig.serializer(),
                    jsonString
                ) ?: InboxUpgradeCleanupMessagesConfig()
            } else {
                InboxUpgradeCleanupMessagesConfig()
            }
        } catch (ex: Exception) {
            return InboxUpgradeCleanupMessagesConfig()
        }
    }
}
