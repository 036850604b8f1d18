/*
 * Extension functions that choose page text from the content model and build a spoken description
 * for a permission item; both getters switch to the oops strings when a permission is denied.
 */
package com.eldalix.app.geofence.presentation.model

import android.content.Context

/**
 * Returns the appropriate screen title based on permission status.
 */
fun PreferenceSettingsContentModel.getScreenTitle(
    isPermissionDenied: Boolean
) = if (isPermissionDenied) pageOopsSomethingMissingText else screenTitle

/**
 * Returns the appropriate screen header based on permission status.
 */
fun PreferenceSettingsContentModel.getScreenHeader(
    isPermissionDenied: Boolean
) = if (isPermissionDenied) pageOopsScreenHeader else screenHeader

fun PreferenceSettingsPermissionUiModel.permissionItemContentDescription(
    context: Context
): String {
    val stringBuilder = StringBuilder()
    stringBuilder.append(this.permissionTitle.orEmpty()).append(" ")
    stringBuilder.append(this.permissionSubtitle.orEmpty()).append(" ")
    // A null isPermissionGranted is treated like false, so it gets the not-enabled description.
    val permissionItemStatusDescription = if (isPermissionGranted == true) {
        this.permissionItemEnabledContentDescription
    } else {
        this.permissionItemNotEnabledContentDescription
    }
    stringBuilder.append(permissionItemStatusDescription).append(" ")
    // trim drops the trailing space, and the leading spaces left when the title or subtitle is
    // null or empty.
    return stringBuilder.toString().trim()
}
