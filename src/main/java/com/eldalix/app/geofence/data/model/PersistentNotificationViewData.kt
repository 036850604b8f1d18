package com.eldalix.app.geofence.data.model

/**
 * Only expandedMessageTwo and ctaText may be omitted; both default to null.
 */
data class PersistentNotificationViewData(
    override val title: String,
    val expandedMessageOne: String,
    val expandedMessageTwo: String? = null,
    val collapsedMessage: String,
    val showCta: Boolean,
    val ctaText: String? = null,
    val showQr: Boolean
) : GeofenceNotificationData
