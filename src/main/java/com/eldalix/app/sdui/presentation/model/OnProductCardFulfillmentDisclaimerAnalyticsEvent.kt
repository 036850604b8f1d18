package com.eldalix.app.sdui.presentation.model

/**
 * Sent on the UI click path despite the analytics name, unlike OnFiltersClearedAnalyticsEvent,
 * which is a network event.
 */
object OnProductCardFulfillmentDisclaimerAnalyticsEvent : OnUiClickEvent
