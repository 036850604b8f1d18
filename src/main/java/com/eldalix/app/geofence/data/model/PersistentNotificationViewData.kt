package com.eldalix.app.geofence.data.model

/**
 * The fields that GeofenceContentProviderImpl, its only producer, fills: the in-app body, the
 * Android Auto body and details, the body below Android 7 and the membership-card menu item.
 * Only androidAutoNotificationBody and androidAutoMenuItemLabel may be omitted; both default to null.
 */
data class PersistentNotificationViewData(
    override val title: String,
    val inAppNotificationBody: String,
    val androidAutoNotificationBody: String? = null,
    val preNougatNotificationBody: String,
    val androidAutoDetails: Boolean,
    val androidAutoMenuItemLabel: String? = null,
    val menuItemWithStatus: Boolean
) : GeofenceNotificationData
