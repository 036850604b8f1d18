package com.eldalix.app.common.configuration

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys deserialize without error.
 */
@Serializable
data class Us(
    val enabled: Boolean? = null,
    val collectConsent: String? = null,
    val marketingPushConsent: Consents? = null,
    val saveToInbox: Consents? = null,
    val sourceRegion: String? = null,
)
