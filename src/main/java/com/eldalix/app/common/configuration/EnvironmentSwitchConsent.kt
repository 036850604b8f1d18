/*
 * Serializable holder of two optional consent strings, both defaulting to null.
 */
package com.eldalix.app.common.configuration

import kotlinx.serialization.Serializable

@Serializable
data class EnvironmentSwitchConsent(
    val collectConsent: String? = null,
    val marketingPushConsent: String? = null
)
