/*
 * Exposes type-ahead search state to the UI by handing out the use case's three mutable state
 * flows directly, so the view model keeps no state of its own. Each fetch or history action
 * launches the matching use case call in viewModelScope, and results reach the UI only through
 * those flows. Each of the three UI state families has the same Idle, Loading, Ready and Error
 * cases.
 */
package com.eldalix.app.topbar.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.grs.model.GrsProductDto
import com.eldalix.app.grs.model.SuggestedWarehouseLocation
import com.eldalix.app.topbar.presentation.domain.usecase.TypeAheadUsecase
import com.eldalix.app.topbar.presentation.source.model.SearchHistory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TypeAheadViewModel @Inject constructor(
    private val typeAheadUsecase: TypeAheadUsecase
) : ViewModel() {

    /**
     * These are the use case's own flow instances, so any holder of this view model can also write
     * their values.
     */
    val suggestionsUiStateFlow: MutableStateFlow<SuggestionsUiState> = typeAheadUsecase.suggestionFlow
    val recentHistoryUiStateFlow: MutableStateFlow<RecentHistoryUiState> = typeAheadUsecase.recentHistoryFlow
    val matchingProductsFlow: MutableStateFlow<MatchingProductsUiState> = typeAheadUsecase.matchingProductsFlow


    sealed interface SuggestionsUiState {
        data class Ready(
            val suggestions: List<String>, val suggestedWarehouseLocations: List<SuggestedWarehouseLocation>?
        ) : SuggestionsUiState

        object Idle : SuggestionsUiState

        object Loading : SuggestionsUiState

        object Error : SuggestionsUiState

    }

    sealed interface RecentHistoryUiState {
        data class Ready(
            val list: List<SearchHistory>
        ) : RecentHistoryUiState

        object Idle : RecentHistoryUiState

        object Loading : RecentHistoryUiState

        object Error : RecentHistoryUiState

    }

    sealed interface MatchingProductsUiState {
        data class Ready(
            val products: List<GrsProductDto>,
            val totalSize: Int
        ) : MatchingProductsUiState

        object Idle : MatchingProductsUiState

        object Loading : MatchingProductsUiState

        object Error : MatchingProductsUiState

    }

    /**
     * Each call launches a new coroutine and does not cancel earlier ones launched here.
     */
    fun fetchTypeAheadData(searchKey: String, visitorId: String) {
        viewModelScope.launch {
            typeAheadUsecase.fetchTypeAheadData(searchKey, visitorId)
        }
    }


    fun fetchRecentHistoryData() {
        viewModelScope.launch {
            typeAheadUsecase.fetchRecentHistoryData()
        }
    }

    fun addToSearchHistory(item: SearchHistory) {
        viewModelScope.launch {
            typeAheadUsecase.addToSearchHistory(item)
        }
    }


    fun deleteSearchHistoryItem(item: SearchHistory) {
        viewModelScope.launch {
            typeAheadUsecase.deleteSearchHistoryItem(item)
        }
    }

    /** True when only warehouse suggestions are present and no text suggestions. */
    fun isWarehouseSuggestionExists(): Boolean {
        // Reads only the latest value; any state other than Ready yields false. For example,
        // Ready(emptyList(), null) gives false, because a null location list counts as empty.
        val state = suggestionsUiStateFlow.value
        return (state as? SuggestionsUiState.Ready)?.let {
            !it.suggestedWarehouseLocations.isNullOrEmpty() && it.suggestions.isEmpty()
        } ?: false
    }

    /**
     * Calls the use case directly rather than in viewModelScope, so it runs on the caller's thread
     * before returning.
     */
    fun cancelAllJobs() {
        typeAheadUsecase.cancelAllJobs()

    }

}
