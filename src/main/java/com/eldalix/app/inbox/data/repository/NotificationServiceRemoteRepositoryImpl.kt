/*
 * Reads the push notification services setting from remote configuration as a JSON string and
 * emits it once as a flow, falling back to a default-constructed value when the string is null,
 * decodes to null or fails to parse.
 */
package com.eldalix.app.inbox.data.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.common.configuration.NotificationRemoteRepository
import com.eldalix.app.common.configuration.NotificationService
import com.eldalix.app.core.configuration.Configuration
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

@StabilityInferred(parameters = 0)
internal class NotificationServiceRemoteRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json
) : NotificationRemoteRepository {

    // Fetch notification service settings from Config
    override fun fetchNotificationsServiceFromConfig(): Flow<NotificationService> = configuration.getValue(
        "remote_push_notifications_settings_v2",
        String::class.java
    ).let {
        // The configuration lookup happens eagerly at call time, while the decode below repeats on
        // every collection of this flow.
        flow {
            val config = getNotificationConfigObject(it)
            // Only the services field of the parsed object is carried into the emitted value.
            emit(NotificationService(config.services))
        }
    }

    private fun getNotificationConfigObject(jsonString: String?): NotificationService {
        try {
            return if (jsonString != null) {
                json.decodeFromString<NotificationService?>(
                    NotificationService.serializer(),
                    jsonString
                ) ?: NotificationService()
            } else {
                NotificationService()
            }
        } catch (ex: Exception) {
            return NotificationService()
        }
    }
}
