package com.eldalix.app.topbar.presentation.viewmodel

import com.eldalix.app.grs.model.SuggestedWarehouseLocation
import com.eldalix.app.topbar.presentation.domain.usecase.TypeAheadUsecase
import com.eldalix.app.topbar.presentation.source.model.SearchHistory
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel.MatchingProductsUiState
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel.RecentHistoryUiState
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel.SuggestionsUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Type-ahead in the top bar: each typed key goes to the use case and its suggestions reach the
 * view model's state; a warehouse-only answer is told apart from text suggestions. (Robolectric: the
 * main dispatcher's loader looks for android.os.Build.)
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class TypeAheadViewModelTest {

    /** Answers a key with the suggestions [answers] holds for it, the way the GRS service would. */
    private class ScriptedUsecase(
        private val answers: Map<String, SuggestionsUiState>
    ) : TypeAheadUsecase {
        val asked = mutableListOf<Pair<String, String>>()
        override val suggestionFlow = MutableStateFlow<SuggestionsUiState>(SuggestionsUiState.Idle)
        override val matchingProductsFlow = MutableStateFlow<MatchingProductsUiState>(MatchingProductsUiState.Idle)
        override val recentHistoryFlow = MutableStateFlow<RecentHistoryUiState>(RecentHistoryUiState.Idle)
        override suspend fun fetchRecentHistoryData() = Unit
        override suspend fun fetchTypeAheadData(searchKey: String, query: String) {
            asked += searchKey to query
            suggestionFlow.value = answers[searchKey] ?: SuggestionsUiState.Error
        }
        override fun addToSearchHistory(item: SearchHistory) = Unit
        override suspend fun deleteSearchHistoryItem(history: SearchHistory) = Unit
        override fun cancelAllJobs() = Unit
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun typedKeyShowsItsSuggestionsThenAWarehouseOnlyAnswer() {
        val usecase = ScriptedUsecase(
            mapOf(
                "tv" to SuggestionsUiState.Ready(listOf("tv stand", "tv mount"), null),
                "issaquah" to SuggestionsUiState.Ready(emptyList(), listOf(SuggestedWarehouseLocation()))
            )
        )
        val viewModel = TypeAheadViewModel(usecase)

        viewModel.fetchTypeAheadData("tv", "visitor-1")

        assertEquals(listOf("tv" to "visitor-1"), usecase.asked)
        assertEquals(listOf("tv stand", "tv mount"), (viewModel.suggestionsUiStateFlow.value as SuggestionsUiState.Ready).suggestions)
        assertFalse(viewModel.isWarehouseSuggestionExists())

        viewModel.fetchTypeAheadData("issaquah", "visitor-1")
        assertTrue(viewModel.isWarehouseSuggestionExists())

        viewModel.fetchTypeAheadData("zzz", "visitor-1")
        assertEquals(SuggestionsUiState.Error, viewModel.suggestionsUiStateFlow.value)
        assertFalse(viewModel.isWarehouseSuggestionExists())
    }
}
