package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

/**
 * Common message context.
 *
 * @property messageName The name of the message.
 * @property sendingApplication The name of the application that sent the message.
 * @property statusMessage General response block. [StatusMessage].
 * @property timestamp The timestamp of the message. [Timestamp].
 * @property trackingId A value that identifies this message.
 */
@Serializable
data class Context(
    var messageName: String? = null,
    var sendingApplication: String? = null,
    var statusMessage: StatusMessage? = null,
    var timestamp: Timestamp? = null,
    var trackingId: String? = null,
)
