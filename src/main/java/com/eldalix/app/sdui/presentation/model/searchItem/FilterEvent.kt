package com.eldalix.app.sdui.presentation.model.searchItem

import kotlinx.serialization.Serializable

/**
 * Data class that represents a filter event.
 *
 * @property isFilterOnlyEvent Indicates whether this is a filter only event. This is an
 * optional parameter.
 * @property filters A list of strings representing the applied filters. This is an
 * optional parameter.
 */
@Serializable
data class FilterEvent(
    val isFilterOnlyEvent: Boolean? = null,
    val filters: List<String>? = null,
)
