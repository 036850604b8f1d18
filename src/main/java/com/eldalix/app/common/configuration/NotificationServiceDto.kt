/*
 * Serializable data wrapper whose only property is a required services value.
 */
package com.eldalix.app.common.configuration

import kotlinx.serialization.Serializable

@Serializable
data class NotificationServiceDto(
    val services: Services
)
