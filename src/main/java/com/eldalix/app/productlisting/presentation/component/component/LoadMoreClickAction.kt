/*
 * Handles a click on the load-more button. It saves the list's first visible item index and pixel
 * offset into shared state. It then publishes an OnLoadMoreClicked event carrying the raw search
 * result into the shared event flow. Finally it raises a flag asking for the saved position to be
 * applied.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnLoadMoreClicked
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel

import kotlinx.coroutines.flow.MutableStateFlow

internal class LoadMoreClickAction(
    private val lazyListState: LazyListState,
    private val onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent?>,
    private val rawSearchResult: SearchScreenComponentModel,
    private val scrollToIndex: MutableState<Int>,
    private val scrollToOffset: MutableState<Int>,
    private val shouldScrollToPosition: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Remember the current scroll position so it can be restored after loading more items
        scrollToIndex.value = lazyListState.firstVisibleItemIndex
        scrollToOffset.value = lazyListState.firstVisibleItemScrollOffset
        // Whatever collects the event flow receives the whole current search result inside the
        // event.
        onClickNetworkEventState.value = OnLoadMoreClicked(
            rawSearchResult
        )
        // This flag is set last, after the index, the offset and the event, so any reader that
        // sees it as true already finds the saved position in place.
        shouldScrollToPosition.value = true
    }
}
