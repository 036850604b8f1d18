/*
 * Models the save-to-list flow as idle, loading, an error with an optional mutable message, or
 * ready with fetched lists.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.sdui.presentation.model.FetchListModel

sealed interface SaveToListState {

    object Idle : SaveToListState
    object Loading : SaveToListState
    class Error(var message: String? = null) : SaveToListState
    class Ready(
        val fetchListModelList: List<FetchListModel>
    ) : SaveToListState
}
