/*
 * Declares a memberless sealed base class that cannot be instantiated directly.
 */
package com.eldalix.app.geofence.analytics.onboarding

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class GeofenceAnalyticsEvent
