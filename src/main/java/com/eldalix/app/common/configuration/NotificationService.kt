package com.eldalix.app.common.configuration

import kotlinx.serialization.Serializable

/**
 * The notification services setting from remote config. Unlike NotificationServiceDto, services
 * defaults to null, so an absent or undecodable setting gives NotificationService().
 */
@Serializable
data class NotificationService(
    val services: Services? = null
)
