package com.eldalix.app.sdui.presentation.model

/**
 * Typed as a network event despite its name. It pairs with the UI-side OnFilterClearAllClickEvent.
 */
object OnFiltersClearedAnalyticsEvent : OnClickNetworkEvent
