/*
 * Publishes the given history list to impl's recent-history state.
 */
package com.eldalix.app.topbar.presentation.domain.usecase

import com.eldalix.app.topbar.presentation.source.model.SearchHistory
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel

internal class RecentHistoryReadyUpdate(
    private val impl: TypeAheadUsecaseImpl,
    private val historyList: List<SearchHistory>,
) {

    suspend fun execute() {
        // An empty list yields Idle, so a Ready state written from here always carries at least
        // one entry.
        impl.recentHistoryFlow.value = if (historyList.isNotEmpty()) {
            TypeAheadViewModel.RecentHistoryUiState.Ready(historyList)
        } else {
            TypeAheadViewModel.RecentHistoryUiState.Idle
        }
    }
}
