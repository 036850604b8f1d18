/*
 * Turns each geofence screen view, button tap and notification send or click into a new event
 * object and hands it straight to the injected Analytics tracker. No state is kept between calls,
 * so the methods can run in any order and any number of times, and each call makes exactly one
 * trackEvent call. Notification reports carry a warehouse id plus either a nullable extra string
 * or a geofence type string, and pass them unchanged into the event's constructor. The setup and
 * reprompt page reports take no arguments.
 */
package com.eldalix.app.geofence.analytics

import com.eldalix.app.core.analytics.Analytics
import javax.inject.Inject

class GeofenceAnalyticsImpl @Inject constructor(
    private val analytics: Analytics
) : GeofenceAnalytics {
    /**
     * extra may be null and is passed to the event untouched, with no check or default applied
     * here.
     */
    override fun reportEventBasedEntranceNotificationClickEvent(warehouseId: String, extra: String?) {
        analytics.trackEvent(
            EventBasedEntranceNotificationClickEvent(warehouseId, extra)
        )
    }

    override fun reportEventBasedEntranceNotificationSentEvent(warehouseId: String, extra: String?) {
        analytics.trackEvent(
            EventBasedEntranceNotificationSentEvent(warehouseId, extra)
        )
    }

    override fun reportEventBasedFrontEndNotificationClickEvent(warehouseId: String, extra: String?) {
        analytics.trackEvent(
            EventBasedFrontEndNotificationClickEvent(warehouseId, extra)
        )
    }

    override fun reportEventBasedFrontEndNotificationSentEvent(warehouseId: String, extra: String?) {
        analytics.trackEvent(
            EventBasedFrontEndNotificationSentEvent(warehouseId, extra)
        )
    }

    override fun reportEventBasedFuelNotificationClickEvent(warehouseId: String, extra: String?) {
        analytics.trackEvent(
            EventBasedFuelNotificationClickEvent(warehouseId, extra)
        )
    }

    override fun reportEventBasedFuelNotificationSentEvent(warehouseId: String, extra: String?) {
        analytics.trackEvent(
            EventBasedFuelNotificationSentEvent(warehouseId, extra)
        )
    }

    /**
     * The no-argument reports below pass nothing to their events, so whatever they record comes
     * from the event class alone and callers cannot add context.
     */
    override fun reportGeofenceAllSetPageLoadEvent() {
        analytics.trackEvent(
            GeofenceAllSetPageLoadEvent()
        )
    }

    override fun reportGeofenceAllSetPageStartShoppingButtonClickEvent() {
        analytics.trackEvent(
            GeofenceAllSetPageStartShoppingButtonClickEvent()
        )
    }

    override fun reportGeofenceOopsSomethingMissingPageGoToSettingsButtonClickEvent() {
        analytics.trackEvent(
            GeofenceOopsSomethingMissingPageGoToSettingsButtonClickEvent()
        )
    }

    override fun reportGeofenceOopsSomethingMissingPageLoadEvent() {
        analytics.trackEvent(
            GeofenceOopsSomethingMissingPageLoadEvent()
        )
    }

    override fun reportGeofenceOopsSomethingMissingPageNotNowButtonClickEvent() {
        analytics.trackEvent(
            GeofenceOopsSomethingMissingPageNotNowButtonClickEvent()
        )
    }

    override fun reportGeofencePreferenceSettingsPageGoToSettingsButtonClickEvent() {
        analytics.trackEvent(
            GeofencePreferenceSettingsPageGoToSettingsButtonClickEvent()
        )
    }

    override fun reportGeofencePreferenceSettingsPageLoadEvent() {
        analytics.trackEvent(
            GeofencePreferenceSettingsPageLoadEvent()
        )
    }

    override fun reportGeofencePreferenceSettingsPageNotNowButtonClickEvent() {
        analytics.trackEvent(
            GeofencePreferenceSettingsPageNotNowButtonClickEvent()
        )
    }

    override fun reportGeofenceRepromptCloseButtonClickEvent() {
        analytics.trackEvent(
            GeofenceRepromptCloseButtonClickEvent()
        )
    }

    override fun reportGeofenceRepromptGetStartedButtonClickEvent() {
        analytics.trackEvent(
            GeofenceRepromptGetStartedButtonClickEvent()
        )
    }

    /**
     * Unlike the event-based notification reports, geofenceType is a non-null String here, so the
     * caller must always supply a value.
     */
    override fun reportPersistentNotificationClickEvent(warehouseId: String, geofenceType: String) {
        analytics.trackEvent(
            PersistentNotificationClickEvent(warehouseId, geofenceType)
        )
    }

    override fun reportPersistentNotificationSentEvent(warehouseId: String, geofenceType: String) {
        analytics.trackEvent(
            PersistentNotificationSentEvent(warehouseId, geofenceType)
        )
    }
}
