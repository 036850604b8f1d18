/*
 * Holds one geofence log record in the shape of a Firestore document. Each getter carries a
 * PropertyName, so the stored key is fixed regardless of the Kotlin name. Because of this, event
 * is written under "Event", while every other key matches its property name. Only event is
 * required; all other fields are nullable and default to null, so a caller fills in only what it
 * knows. Most values are strings, with a few booleans, an Int warehouse, a nested CustomError and
 * a Timestamp ttl.
 */
package com.eldalix.app.geofence.report

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

/**
 * The annotations use the get: target because Firestore's mapper reads Kotlin properties through
 * their getters. An annotation placed only on the constructor parameter would not rename the
 * stored field.
 */
data class GeofenceFirestoreLoggingData(
    @get:PropertyName("Event") val event: GeofenceFirestoreEvent,
    @get:PropertyName("platform") val platform: String? = null,
    @get:PropertyName("deviceId") val deviceId: String? = null,
    @get:PropertyName("profileId") val profileId: String? = null,
    @get:PropertyName("homeWarehouse") val homeWarehouse: Int? = null,
    @get:PropertyName("location") val location: String? = null,
    @get:PropertyName("monitoredLocations") val monitoredLocations: String? = null,
    @get:PropertyName("featureFlagStatus") val featureFlagStatus: Boolean? = null,
    @get:PropertyName("isTracking") val isTracking: Boolean? = null,
    @get:PropertyName("locationPermissionStatus") val locationPermissionStatus: String? = null,
    @get:PropertyName("notificationPermissionStatus") val notificationPermissionStatus: Boolean? = null,
    @get:PropertyName("appState") val appState: String? = null,
    @get:PropertyName("deviceDetails") val deviceDetails: String? = null,
    @get:PropertyName("buildDetails") val buildDetails: String? = null,
    @get:PropertyName("userRegion") val userRegion: String? = null,
    @get:PropertyName("userEmail") val userEmail: String? = null,
    @get:PropertyName("dateTime") val dateTime: String? = null,
    @get:PropertyName("membershipType") val membershipType: String? = null,
    @get:PropertyName("battery") val battery: String? = null,
    @get:PropertyName("locationAccuracy") val locationAccuracy: String? = null,
    @get:PropertyName("customError") val customError: CustomError? = null,
    @get:PropertyName("loginStatus") val loginStatus: String? = null,
    @get:PropertyName("snapshot") val snapshot: String? = null,
    @get:PropertyName("ttl") val ttl: Timestamp? = null
)
