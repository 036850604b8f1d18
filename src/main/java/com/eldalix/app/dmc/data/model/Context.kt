/*
 * Groups message metadata: name, sending application, status, timestamp and tracking id, each of
 * which may be null.
 */
package com.eldalix.app.dmc.data.model

data class Context(
    val messageName: String?,
    val sendingApplication: String?,
    val statusMessage: StatusMessage?,
    val timestamp: Timestamp?,
    val trackingId: String?
)
