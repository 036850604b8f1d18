/*
 * Immutable snapshot of deep-link handling: an optional deferred intent result plus progress flags
 * for startup steps and delivery, all false by default.
 */
package com.eldalix.app.android.ui.main

data class DeeplinkHandlingState(
    val deferredIntentResultState: DeferredIntentResultState? = null,
    val splashCompleted: Boolean = false,
    val onboardingCompleted: Boolean = false,
    val featureHighlightsCompleted: Boolean = false,
    val selectRegionCompeted: Boolean = false,
    val regionMismatchCompeted: Boolean = false,
    val intentDelivered: Boolean = false
)
