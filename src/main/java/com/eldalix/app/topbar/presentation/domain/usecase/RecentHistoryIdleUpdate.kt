/*
 * Resets impl's shared recent-history state to Idle unconditionally, dropping any list a Ready
 * state was holding.
 */
package com.eldalix.app.topbar.presentation.domain.usecase

import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel

internal class RecentHistoryIdleUpdate(
    private val impl: TypeAheadUsecaseImpl,
) {

    suspend fun execute() {
        impl.recentHistoryFlow.value = TypeAheadViewModel.RecentHistoryUiState.Idle
    }
}
