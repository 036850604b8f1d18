/*
 * Holds a serializable configuration block whose fields all default to null, so absent keys decode
 * without error.
 */
package com.eldalix.app.common.configuration

import kotlinx.serialization.Serializable

@Serializable
data class Ca(
    val enabled: Boolean? = null,
    val collectConsent: String? = null,
    val marketingPushConsent: Consents? = null,
    val saveToInbox: Consents? = null,
    val sourceRegion: String? = null,
)
