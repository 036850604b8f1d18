/*
 * Reads the push-notification settings JSON from the injected configuration and exposes it as a
 * flow that emits one NotificationService. A private helper decodes the string and returns an
 * empty NotificationService when the string is null or fails to parse, so the flow always emits a
 * value.
 */
package com.eldalix.app.inbox.data.repository

import com.eldalix.app.common.configuration.NotificationRemoteRepository
import com.eldalix.app.common.configuration.NotificationService
import com.eldalix.app.core.configuration.Configuration

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class NotificationRemoteRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json
) : NotificationRemoteRepository {

    override fun fetchNotificationsServiceFromConfig(): Flow<NotificationService> {
        // Notification settings
        val getNotificationConfigString = configuration.getValue(
            key = "remote_push_notifications_android",
            classType = String::class.java
        )

        // The configuration is read once, when this method is called, but decoding runs again on
        // every collection. The emitted object is rebuilt with only the decoded services.
        return flow {
            emit(NotificationService(getNotificationConfigObject(jsonString = getNotificationConfigString).services))
        }
    }

    private fun getNotificationConfigObject(jsonString: String?): NotificationService {
        return try {
            val notificationService = jsonString?.let {
                json.decodeFromString<NotificationService>(it)
            }
            notificationService ?: NotificationService()
        } catch (e: Exception) {
            NotificationService()
        }
    }
}
