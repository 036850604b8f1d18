package com.eldalix.app.geofence.analytics.onboarding

/**
 * Holds no data, so the single INSTANCE is reused, and the private constructor stops a second
 * instance from being made.
 */
object PreferencesListRequirementPageLoadEvent : GeofenceAnalyticsEvent()
