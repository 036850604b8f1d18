package com.eldalix.app.geofence.analytics.onboarding

/**
 * Stateless event: one shared INSTANCE, created in the static block, stands for every report of
 * this event.
 */
object OopsSomethingsMissingPageLoadEvent : GeofenceAnalyticsEvent()
