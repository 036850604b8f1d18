/*
 * Groups the strings and the permission list that the geofence onboarding permission pages show,
 * passed as one immutable value.
 */
package com.eldalix.app.geofence.presentation.onboarding.model

import com.eldalix.app.geofence.data.permission.model.GeofencePermissionUIModel

/**
 * As a data class, it compares by value and copy() can change single fields.
 */
data class GeofenceOnboardingPermissionContentModel(
    val screenTitle: String,
    val pageFooter: String,
    val pageSubFooter: String,
    val pageMainButtonLabel: String,
    val pageSecondaryButtonLabel: String,
    val pageOopsSomethingMissingText: String,
    val pagePermissionList: List<GeofencePermissionUIModel>,
    val pageCompletedText: String,
    val allSetPageHeading: String,
    val allSetPageSubHeading: String,
    val allSetPageButtonLabel: String,
    val pageOopsSomethingMissingDesc: String,
)
