/*
 * Holds optional load, view and click beacon URLs, plus a flag recording whether the view beacon
 * fired.
 */
package com.eldalix.app.nativesearch.presentation.model

data class BeconModel(
    val onLoadBeaconUrl: String? = null,
    var onViewBeaconUrl: String? = null,
    var onClickBeaconUrl: String? = null,
    var onViewBeaconTriggered: Boolean = false
)
