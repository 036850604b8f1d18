/*
 * Serializable settings in which every field is nullable and defaults to null, so input may omit
 * any of them.
 */
package com.eldalix.app.common.configuration

import kotlinx.serialization.Serializable

@Serializable
data class Pr(
    val enabled: Boolean? = null,
    val collectConsent: String? = null,
    val marketingPushConsent: Consents? = null,
    val saveToInbox: Consents? = null,
    val sourceRegion: String? = null,
)
