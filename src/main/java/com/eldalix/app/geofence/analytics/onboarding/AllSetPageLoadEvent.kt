package com.eldalix.app.geofence.analytics.onboarding

/**
 * Carries no data, so one shared INSTANCE serves every report, and the private constructor keeps
 * it the only one.
 */
object AllSetPageLoadEvent : GeofenceAnalyticsEvent()
