/*
 * Saves one search query to history by wrapping it in an IOHSearchHistory record and passing it to
 * the view model's search history use case.
 */
package com.eldalix.app.warehouse.inventoryonhand.ui

import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import com.eldalix.app.storage.database.entity.IOHSearchHistory

internal class SearchHistorySaver(
    private val query: String,
    private val viewModel: SearchInventoryViewModel,
) {

    suspend fun run() {
        val searchQuery = IOHSearchHistory(searchQuery = query)
        viewModel.searchHistoryUseCase.insertSearchQuery(searchQuery)
    }
}
