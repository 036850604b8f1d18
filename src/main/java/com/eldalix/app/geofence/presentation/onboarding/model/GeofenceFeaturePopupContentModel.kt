/*
 * Holds the geofence feature popup's message, link text, background drawable and title margin; all
 * five fields have defaults, so callers pass only the values that differ.
 */
package com.eldalix.app.geofence.presentation.onboarding.model

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.eldalix.app.geofence.R

data class GeofenceFeaturePopupContentModel(
    val popupMessage: String = "",
    val setupRedirectionLinkText: String = "",
    @DrawableRes val backgroundDrawableResId: Int = R.drawable.geofence_setup_popup_background,
    val allyDismissbuttonPrefix: String = "",
    val titleTextMargin: Dp = 0.dp
)
