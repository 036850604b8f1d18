/*
 * Groups the nullable tab, title, message, URL and analytics values of a geofence action.
 */
package com.eldalix.app.android.util.geofence.model

data class GeofenceActions(
    val targetTab: String?,
    val title: String?,
    val message: String?,
    val url: String?,
    val analytics: String?
)
