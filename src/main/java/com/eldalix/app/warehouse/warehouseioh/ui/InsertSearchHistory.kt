package com.eldalix.app.warehouse.warehouseioh.ui

import com.eldalix.app.storage.database.entity.IOHSearchHistory

/**
 * Stores the query as given; no trimming or empty check happens here.
 */
private suspend fun SearchInventoryViewModel.insertSearchHistory(query: String) {
    // Id and timestamp keep the entity's defaults
    val searchHistory = IOHSearchHistory(searchQuery = query)
    this.searchHistoryUseCase.insertSearchQuery(searchHistory)
}
