@file:JvmName("GeofenceFeaturePopupContentModelKt")

package com.eldalix.app.geofence.presentation.onboarding.model

/**
 * Content description for the popup's dismiss button, in the form
 * "<dismiss button prefix> <popup message>".
 */
val GeofenceFeaturePopupContentModel.dismissContentDescription: String
    get() = "${allyDismissbuttonPrefix} ${popupMessage}"
