/*
 * Pairs a status message with a tracking id, and either may be null.
 */
package com.eldalix.app.dmc.data.model

data class ContextStatus(
    val statusMessage: StatusMessage?,
    val trackingId: String?
)
