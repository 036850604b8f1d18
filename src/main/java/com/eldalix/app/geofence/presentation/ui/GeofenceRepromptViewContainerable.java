/*
 * Declares a type that exposes a non-null ComposeView container.
 */
package com.eldalix.app.geofence.presentation.ui;

import androidx.compose.ui.platform.ComposeView;

import org.jetbrains.annotations.NotNull;

public interface GeofenceRepromptViewContainerable {
    @NotNull
    ComposeView getGeofenceContainer();
}
