package com.eldalix.app.topbar.presentation.domain.usecase

import com.eldalix.app.topbar.presentation.source.model.SearchHistory
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel.MatchingProductsUiState
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel.RecentHistoryUiState
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel.SuggestionsUiState
import kotlinx.coroutines.flow.MutableStateFlow

interface TypeAheadUsecase {

    val suggestionFlow: MutableStateFlow<SuggestionsUiState>

    val matchingProductsFlow: MutableStateFlow<MatchingProductsUiState>

    val recentHistoryFlow: MutableStateFlow<RecentHistoryUiState>

    suspend fun fetchRecentHistoryData()

    suspend fun fetchTypeAheadData(searchKey: String, query: String)

    fun addToSearchHistory(item: SearchHistory)

    suspend fun deleteSearchHistoryItem(history: SearchHistory)

    fun cancelAllJobs()
}
