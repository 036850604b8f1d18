/*
 * Serializable config whose fields both default to null when absent from input.
 */
package com.eldalix.app.common.inbox

import kotlinx.serialization.Serializable

@Serializable
data class InboxUpgradeCleanupMessagesConfig(
    val enabled: Boolean? = null,
    val days: Int? = null
)
