/*
 * Holds two integer result counts in an immutable data class, each defaulting to zero when
 * omitted.
 */
package com.eldalix.app.sdui.presentation.model.searchResultComponent

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class SearchResultComponentModel(
    val currentResultCount: Int = 0,
    val maxResultCount: Int = 0
)
