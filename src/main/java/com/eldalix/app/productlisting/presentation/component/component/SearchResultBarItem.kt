/*
 * Turns search screen data into a SearchResultBar drawn as one lazy list item. Nullable inputs are
 * given defaults, and the state holders are passed to the bar unchanged. These are the network and
 * UI click flows, the delivery code flow and the header state, so anything the bar writes lands in
 * the caller's own state. The bar also gets a load-more callback that moves the list to a fixed
 * index.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.eldalix.app.navheader.presentation.utils.ExplorerHeaderState
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.component.searchresultbar.SearchResultBar
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchResultComponent.SearchResultComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SearchResultBarItem(
    private val searchResultInfo: SearchResultComponentModel?,
    private val rawSearchResult: SearchScreenComponentModel,
    private val sortComponentModel: SortComponentModel?,
    private val warehouseName: String,
    private val deliveryCode: StateFlow<String>,
    private val searchFilterState: FilterUiState,
    private val onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    private val onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    private val onLocale:() -> Locale,
    private val headerState: MutableState<ExplorerHeaderState>,
    private val lazyListState: LazyListState,
    private val filterLabel: String,
    private val xOfYResults: String,
) {

    /**
     * Being an extension on LazyItemScope, this can only be called inside a lazy list item block.
     * The remember call is keyed on lazyListState, so the same lambda is kept across
     * recompositions and rebuilt only if a different list state is supplied.
     */
    @Composable operator fun LazyItemScope.invoke() {
        // Scrolls the list back to the result bar position on the main thread
        val onLoadMore: () -> Unit = remember(lazyListState) {
            {
                // scrollToItem suspends, so each call launches a coroutine on the main dispatcher
                // in a new scope not tied to this composition.
                CoroutineScope(Dispatchers.Main).launch {
                    // Jumps at once, with no animation, to index 2, the third entry of the list.
                    lazyListState.scrollToItem(2)
                }
            }
        }
        // With no searchResultInfo, both counts become 0, and a missing sort model becomes a
        // default SortComponentModel(). isVisible is always true, and filter data always comes
        // from rawSearchResult.
        SearchResultBar(
            currentResultCount = searchResultInfo?.currentResultCount?:0,
            maxResultCount = searchResultInfo?.maxResultCount?:0,
            warehouseLocationName = warehouseName,
            deliveryAreCode = deliveryCode,
            currentFilterList = searchFilterState,
            onNetworkEventState = onClickNetworkEventState,
            onUiEventState = onUiClickEventState,
            filterData = rawSearchResult.filterComponentModel,
            sortData = sortComponentModel?: SortComponentModel(),
            onLocale = onLocale,
            headerState = headerState,
            onLoadMore = onLoadMore,
            isVisible = true,
            filterLabel = filterLabel,
            xOfYResults = xOfYResults)
    }
}
