package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.eldalix.app.navheader.presentation.theme.COLOR_PRIMARY
import com.eldalix.app.productlisting.R
import com.eldalix.app.productlisting.domain.ProductListingUseCaseImpl
import com.eldalix.app.sdui.presentation.component.loadMoreCTA.LoadMoreCTA
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.ui.theme.GRAY_300
import com.eldalix.app.ui.theme.dp_32

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Composable that displays the loadmore cta. It renders the content conditionally
 * based on a flag. If a call to load more results is in progress, it shows a progress bar
 * otherwise it displays a button that can load the next page when clicked.
 */
internal class SearchScreenItemContent(
    private val lazyListState: LazyListState,
    private val onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    private val rawSearchResult: SearchScreenComponentModel,
    private val scrollToIndex: MutableState<Int>,
    private val scrollToOffset: MutableState<Int>,
    private val shouldScrollToPosition: MutableState<Boolean>
) {
    /**
     * Runs as an extension on LazyItemScope so it is emitted as a single item inside a lazy list.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Resolved before the branch; only the progress state uses it, as the accessibility
        // description of the spinner.
        val progressbar = stringResource(R.string.ally_progressbar)
        // The flag is shared through ProductListingUseCaseImpl. While it is true the button is not
        // shown, so another load cannot be started until it clears.
        if (ProductListingUseCaseImpl.isLoadMoreProcessingState.value) {
            //loadmore button clicked
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(GRAY_300)
                    .padding(
                        vertical = 25.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // align(Center) overrides the outer box's TopStart alignment, so the spinner sits
                // centred in the grey band.
                Box(
                    modifier = Modifier.semantics { contentDescription = progressbar }
                        .size(
                            dp_32
                        ).align(
                            Alignment.Center
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Same size as its wrapper, so the described area matches the visible spinner.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(
                                dp_32
                            )
                        ,
                        color = COLOR_PRIMARY
                    )
                }
            }
        } else {
            LoadMoreCTA({
                // Runs only on click, not on composition; the scroll state holders are passed
                // through unchanged.
                fetchMoreSearchResults(
                    lazyListState = lazyListState,
                    rawSearchResult = rawSearchResult,
                    onClickNetworkEventState = onClickNetworkEventState,
                    scrollToIndex = scrollToIndex,
                    shouldScrollToPosition = shouldScrollToPosition,
                    scrollToOffset = scrollToOffset
                )
            })
        }
    }
}
