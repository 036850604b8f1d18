package com.eldalix.app.sdui.presentation.model

/**
 * UI-side clear-all click. Its network-side counterpart is OnFiltersClearedAnalyticsEvent.
 */
object OnFilterClearAllClickEvent : OnUiClickEvent
