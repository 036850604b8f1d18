/*
 * Four flags recording precise, coarse and background location and notification permission.
 */
package com.eldalix.app.geofence.presentation.model

data class AppPermission(
    val preciseLocation: Boolean,
    val coarseLocation: Boolean,
    val notification: Boolean,
    val backgroundLocation: Boolean
)
