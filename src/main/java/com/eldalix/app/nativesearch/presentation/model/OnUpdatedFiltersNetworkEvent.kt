/*
 * OnClickNetworkEvent carrying the full updated list of filter groups, which may be empty.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnUpdatedFiltersNetworkEvent(
    val filterGroupComponentsList: List<FilterGroupComponentModel>
): OnClickNetworkEvent
