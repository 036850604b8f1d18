/*
 * Serializable holder for one local notification's settings, where every field is optional and
 * nullable and two fields use JSON names differing from property names.
 */
package com.eldalix.app.sharednotification.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocalNotificationConfig(
    var title: String? = null,
    var body: String? = null,
    @SerialName("duration")
    var durationInSec: Long? = null,
    var enabled: Boolean? = null,
    var repeat: Boolean? = null,
    @SerialName("feature_name")
    var featureName: String? = null,
)
