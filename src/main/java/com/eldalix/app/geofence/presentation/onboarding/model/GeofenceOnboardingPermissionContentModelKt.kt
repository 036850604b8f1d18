/*
 * Picks one string from the content model using a single flag.
 */
@file:JvmName("GeofenceOnboardingPermissionContentModelKt")

package com.eldalix.app.geofence.presentation.onboarding.model

/**
 * A true flag returns pageOopsSomethingMissingDesc, not the Text field.
 */
fun GeofenceOnboardingPermissionContentModel.getScreenTitleOrDescription(
    isOopsSomethingMissingScreenOpen: Boolean,
): String = if(isOopsSomethingMissingScreenOpen){ pageOopsSomethingMissingDesc }else{ screenTitle }
