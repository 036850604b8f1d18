/*
 * Serializable flag with nullable fields; configs map from the local_notification_config key, and
 * absent fields stay null.
 */
package com.eldalix.app.sharednotification.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InAppNotificationFeatureFlag(
    var enabled: Boolean? = null,
    @SerialName("local_notification_config")
    var localNotificationConfig: List<LocalNotificationConfig>? = null,
)
