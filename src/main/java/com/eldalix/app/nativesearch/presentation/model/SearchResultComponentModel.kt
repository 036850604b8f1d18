package com.eldalix.app.nativesearch.presentation.model

/**
 * Search result model
 */
data class SearchResultComponentModel(val currentResultCount: Int, val maxResultCount: Int)
