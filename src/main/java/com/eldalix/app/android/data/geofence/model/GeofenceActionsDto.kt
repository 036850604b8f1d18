/*
 * Holds nullable text fields that the mapper copies unchanged into GeofenceActions.
 */
package com.eldalix.app.android.data.geofence.model

data class GeofenceActionsDto (
    val targetTab: String?,
    val title: String?,
    val message: String?,
    val url: String?,
    val analytics: String?,
)
