/*
 * Tags how a search was started; Typed has an empty term, the others carry the given term, and
 * none sets searchTermActual, so it stays empty.
 */
package com.eldalix.app.android.ui.search

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class SearchType(
    val searchTerm: String = "",
    val searchTermActual: String = ""
) {
    object Typed : SearchType()
    class VoiceSearch(searchTerm: String) : SearchType(searchTerm)
    class MatchingProductsViewAllClicked(searchTerm: String) : SearchType(searchTerm)
    class MatchingProductsExploreMoreClicked(searchTerm: String) : SearchType(searchTerm)
}
