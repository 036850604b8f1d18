/*
 * Renders the type-ahead search dropdown from view-model UI states. A query shorter than two
 * characters shows recent search history, and a longer one shows suggested searches and matching
 * products. Before each tap is forwarded to the caller's callbacks,
 * SearchSourceCaptured.searchSource is tagged with where the tap came from. Only Ready states
 * produce content. When suggestions and products are both Ready, a spoken summary of their counts
 * is sent through the view if touch exploration is active.
 */
package com.eldalix.app.topbar.presentation.components

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.eldalix.app.topbar.R
import com.eldalix.app.topbar.presentation.source.model.SearchHistory
import com.eldalix.app.topbar.presentation.utils.SearchSourceCaptured
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel

/**
 * Cap on the spoken suggestion count in buildTypeAheadAnnouncement; the product cap of 9 is
 * written inline there instead.
 */
private const val maxNoOfSuggestions = 4

/**
 * Speaks a result summary once per distinct pair of counts, because the effect is keyed on both
 * counts and recomposing with the same counts does not restart it.
 */
@Composable
fun TypeAheadAccessibilityAnnouncer(
    suggestionsCount: Int,
    productsCount: Int
) {
    val context = LocalContext.current
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    // The manager must be enabled and must also report touch exploration; a failed cast gives a
    // null manager, which makes this false.
    val isTalkbackEnabled = accessibilityManager?.isEnabled == true && accessibilityManager.isTouchExplorationEnabled

    // Built in composable scope because stringResource cannot be called inside the LaunchedEffect
    // coroutine.
    val announcement = buildTypeAheadAnnouncement(suggestionsCount, productsCount)
    val view = LocalView.current

    LaunchedEffect(suggestionsCount, productsCount) {
        // Counts of (0, 0) stay silent, while (3, 0) is announced.
        if (suggestionsCount > 0 || productsCount > 0) {
            if (isTalkbackEnabled) {
                view.announceForAccessibility(announcement)
            }
        }
    }
}

@Composable
fun TypeAheadResultsComposable(
    searchString: MutableState<String>,
    suggestionsUiState: TypeAheadViewModel.SuggestionsUiState,
    recentHistoryUiState: TypeAheadViewModel.RecentHistoryUiState,
    matchingProductsUiState: TypeAheadViewModel.MatchingProductsUiState,
    onDeleteSearchHistory: (SearchHistory) -> Unit,
    onFetchRecentHistoryData: () -> Unit,
    onSearchNavigation: () -> Unit,
    isGrsEnabled: Boolean,
    onNavigateToProductDetailsPage: (id: String) -> Unit,
    onNavigateToPLP: (String) -> Unit,
    onSearchTermCopiedToField: () -> Unit,
    onRecentSearchTermCopied: () -> Unit
) {
    val controller = LocalSoftwareKeyboardController.current
    // Non-Ready states count as zero, so the announcer never sees loading or error data.
    val productsSize = if (matchingProductsUiState is TypeAheadViewModel.MatchingProductsUiState.Ready) {
        matchingProductsUiState.products.size
    } else {
        0
    }

    val suggestionsSize = if (suggestionsUiState is TypeAheadViewModel.SuggestionsUiState.Ready) {
        suggestionsUiState.suggestions.size
    } else {
        0
    }

    // The announcer leaves composition when either state stops being Ready, which cancels its
    // effect; re-entering restarts the effect and can repeat the same counts.
    if (suggestionsUiState is TypeAheadViewModel.SuggestionsUiState.Ready &&
        matchingProductsUiState is TypeAheadViewModel.MatchingProductsUiState.Ready
    ) {
        TypeAheadAccessibilityAnnouncer(suggestionsSize, productsSize)
    }
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(Color.White)
    ) {
        // With a threshold of 2, "" or "a" shows history and "ab" shows suggestions; the condition
        // below is the complement, so only one block is shown outside of enter and exit
        // animations.
        AnimatedVisibility(visible = searchString.value.length < 2) {
            // Keyed on Unit, so the fetch runs each time this block enters composition, such as
            // when the query drops back under two characters, and not on every keystroke.
            LaunchedEffect(key1 = Unit, block = {
                if (isGrsEnabled)
                    onFetchRecentHistoryData()
            })
            if (recentHistoryUiState is TypeAheadViewModel.RecentHistoryUiState.Ready) {
                val scrollState = rememberScrollState()
                Column (modifier = Modifier.verticalScroll(scrollState)){
                    // The removal callback gets only the text, so first{} maps it back to the
                    // earliest history entry with equal text; duplicate texts all resolve to that
                    // one entry.
                    RecentSearchOrSuggestionInfo(
                        searchHistoryOrSuggestionsList = recentHistoryUiState.list.map { it.text },
                        headerName = stringResource(R.string.SearchHistory),
                        onRemoveSearchTerm = {
                            onDeleteSearchHistory(
                                recentHistoryUiState.list.first { historyItem ->
                                    historyItem.text == it
                                }
                            )
                        },
                        isRecent = true,
                        searchString = searchString,
                        onSearchNavigation = { _ ->
                            SearchSourceCaptured.searchSource = "recent searches"
                            onSearchNavigation()
                        },
                        onSearchTermCopiedToField = {
                            SearchSourceCaptured.searchSource = "recent search:arrow"
                            onRecentSearchTermCopied()
                        },
                        onSearchTermSelected = onSearchTermCopiedToField
                    )
                }

            }
        }

        // Suggestions are listed above products inside a single scroll, and each section appears
        // only once its own state is Ready.
        AnimatedVisibility(visible = searchString.value.length >= 2) {
            val scrollState = rememberScrollState()
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                if (suggestionsUiState is TypeAheadViewModel.SuggestionsUiState.Ready) {
                    RecentSearchOrSuggestionInfo(
                        searchHistoryOrSuggestionsList = suggestionsUiState.suggestions,
                        headerName = stringResource(R.string.SuggestedSearches),
                        isRecent = false,
                        searchString = searchString,
                        onSearchNavigation = { _ ->
                            SearchSourceCaptured.searchSource = "suggested searches"
                            onSearchNavigation()
                        },
                        onSearchTermCopiedToField = {
                            SearchSourceCaptured.searchSource = "suggested search:arrow"
                            onRecentSearchTermCopied()
                        },
                        onSearchTermSelected = onSearchTermCopiedToField
                    )
                }
                if (matchingProductsUiState is TypeAheadViewModel.MatchingProductsUiState.Ready) {
                    // View-all hides the keyboard first, then passes the query text as read at
                    // click time.
                    MatchingProductsComposable(
                        matchingProductsUiState.products,
                        matchingProductsUiState.totalSize,
                        onViewAllClicked = {
                            controller?.hide()
                            onNavigateToPLP(searchString.value)
                        },
                        onMatchingProductClicked = onNavigateToProductDetailsPage
                    )
                }
            }
        }
        // Runs once when this composable first enters composition and fires only if the query
        // already has two or more characters, for example when the field is prefilled. Later
        // typing does not re-run it.
        LaunchedEffect(key1 = Unit, block = {
            if (isGrsEnabled && searchString.value.length >= 2)
                onSearchTermCopiedToField()
        })
    }
}

/**
 * Joins the parts with spaces in this order: an optional suggestion count, an optional product
 * count, then the select prompt, which is always added.
 */
@Composable
private fun buildTypeAheadAnnouncement(
    suggestionsSize: Int,
    productsSize: Int
): String {
    val announcementParts = mutableListOf<String>()

    if (suggestionsSize > 0) {
        // Seven suggestions are announced as 4, and 3 stay 3.
        val count = if (suggestionsSize > maxNoOfSuggestions) {
            maxNoOfSuggestions
        } else {
            suggestionsSize
        }
        announcementParts.add(
            stringResource(
                R.string.talkback_suggestion_count_suggestion_available_message,
                count
            )
        )
    }

    if (productsSize > 0) {
        // Announced product count is capped at 9
        val count = if (productsSize > 9) {
            9
        } else {
            productsSize
        }
        announcementParts.add(
            stringResource(
                R.string.talkback_product_count_suggestion_available_message,
                count
            )
        )
    }

    // Added unconditionally, so the result is never empty, even when the announcer stays silent
    // for zero counts.
    announcementParts.add(stringResource(R.string.talkback_select_suggestion_message))

    return announcementParts.joinToString(" ")
}
