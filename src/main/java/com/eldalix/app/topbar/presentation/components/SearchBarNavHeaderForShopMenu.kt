/*
 * Draws a shop-menu header row that shows either a back icon or a title beside a search bar, with
 * type-ahead results sliding in below it. It draws only while the caller's visibility flag is
 * true. The caller owns the MutableState objects for header level, visibility, search invocation
 * and search text. SearchBar and the results list read and write those same objects, so a change
 * in one part shows up in the others and in the caller. The view model's suggestion,
 * recent-history and matching-product flows are collected here and passed down as plain values.
 * The results' callbacks either call back into the view model or go to the caller's navigation
 * lambdas.
 */
package com.eldalix.app.topbar.presentation.components

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.topbar.R
import com.eldalix.app.topbar.presentation.source.model.SearchHistory
import com.eldalix.app.topbar.presentation.utils.HeaderStateEnum
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel

@SuppressLint("UnrememberedMutableState")
@Composable
fun SearchBarNavHeaderForShopMenu(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    headerTitle: String,
    secondaryHeaderState: MutableState<HeaderStateEnum>,
    switchToWarehouseTab: () -> Unit,
    isSearchbarVisible: MutableState<Boolean>,
    isSearchInvoked: MutableState<Boolean>,
    searchString: MutableState<String>,
    model: TypeAheadViewModel = hiltViewModel(),
    onSearchNavigation: () -> Unit,
    isSearchEnabled: Boolean,
    onQueryChanged: (String) -> Unit = {},
    onSearchSubmitted: (String) -> Unit = {},
    requester: FocusRequester? = null
) {
    // collectAsState keeps each flow subscribed while this composable is in the composition and
    // recomposes on every new emission. These calls sit above the visibility check, so the
    // subscriptions stay active even while the header is hidden.
    val suggestionsState = model.suggestionsUiStateFlow.collectAsState()
    val recentHistoryState = model.recentHistoryUiStateFlow.collectAsState()
    val matchingProductsState = model.matchingProductsFlow.collectAsState()
    // Remembered so the back icon's clickable keeps the same interaction source across
    // recompositions. With indication set to null, a tap on the icon shows no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Remembered across recompositions; it is set to true only by the recent-search-term callback
    // below.
    val isSearchStarted = remember { mutableStateOf(false) }
    val placeHolderText = stringResource(R.string.explore_costco)
    // Owned by this composable and attached to the title, which is also made focusable so it can
    // receive focus.
    val textRequester = remember { FocusRequester() }
    // When the flag is false the function emits nothing at all, not even an empty Column.
    if (isSearchbarVisible.value) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 68dp fixed height minus 8dp top and 16dp bottom padding leaves 44dp for the icon
            // or title and the search box.
            Row(
                modifier = Modifier
                    .background(PalletColor.costcoBlue)
                    .height(68.dp)
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .semantics { testTag = "SearchNavHeader" },
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Header levels L2, L3, L4Blue, L4Gray and L5 get a back arrow. Any other
                // HeaderStateEnum value shows the title text instead.
                if (secondaryHeaderState.value == HeaderStateEnum.L2 ||
                    secondaryHeaderState.value == HeaderStateEnum.L3 ||
                    secondaryHeaderState.value == HeaderStateEnum.L4Blue ||
                    secondaryHeaderState.value == HeaderStateEnum.L4Gray ||
                    secondaryHeaderState.value == HeaderStateEnum.L5
                ) {

                    // The focus modifiers are added only when the caller passes a requester. With
                    // a null requester the icon is just clickable. Color.Unspecified keeps the
                    // drawable's own colors instead of tinting it.
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_back),
                        contentDescription = stringResource(R.string.back_button),
                        modifier = (requester?.let { Modifier.focusRequester(it).focusable() }
                            ?: Modifier)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = onBackClick
                            ),
                        tint = Color.Unspecified
                    )

                } else {
                    // Kept to one line with an ellipsis, so a long title is cut off instead of
                    // wrapping and pushing past the fixed row height.
                    Text(
                        text = headerTitle,
                        modifier = Modifier
                            .wrapContentWidth()
                            .align(Alignment.CenterVertically)
                            .padding(end = 5.dp)
                            .focusRequester(textRequester)
                            .focusable()
                            .semantics { heading() },
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Left,
                        lineHeight = 32.sp,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleLarge
                    )

                }
                // weight(1f) lets the search box take whatever width is left after the icon or
                // title and the 12dp spacing.
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .weight(1f)
                        .wrapContentHeight()
                        .shadow(
                            elevation = 2.dp,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .background(PalletColor.white, RoundedCornerShape(10.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The mic icon is hidden and voice search does nothing. Submitting a search
                    // calls switchToWarehouseTab. Passing the same view model means text typed
                    // here feeds the flows collected above.
                    SearchBar(
                        onVoiceSearchClick = {},
                        searchString = searchString,
                        showMicIcon = false,
                        showSearchIcon = true,
                        isGrsEnabled = isSearchEnabled,
                        isSearchInvoked = isSearchInvoked,
                        hasText = true,
                        onSearchNavigation = { onSearchNavigation() },
                        typeAheadViewModel = model,
                        onSearch = switchToWarehouseTab,
                    )
                }
            }
            // Results appear only when search has been invoked and search is enabled. If either
            // turns false, the panel animates out.
            AnimatedVisibility(visible = isSearchInvoked.value && isSearchEnabled) {
                // The state values are read inside the animated content, so each recomposition
                // hands the results list the latest emission from each flow.
                val recentHistoryUiState = recentHistoryState.value
                val matchingProductsUiState = matchingProductsState.value
                val suggestionsUiState = suggestionsState.value
                // Opening a product detail page calls onQueryChanged, and opening a product list
                // calls onSearchSubmitted. Copying a term into the field refetches type-ahead data
                // for the current search text, with an empty second argument.
                TypeAheadResultsComposable(
                    searchString = searchString,
                    suggestionsUiState = suggestionsUiState,
                    recentHistoryUiState = recentHistoryUiState,
                    matchingProductsUiState = matchingProductsUiState,
                    onDeleteSearchHistory = { item: SearchHistory -> model.deleteSearchHistoryItem(item) },
                    onFetchRecentHistoryData = { model.fetchRecentHistoryData() },
                    onSearchNavigation = { onSearchNavigation() },
                    isGrsEnabled = isSearchEnabled,
                    onNavigateToProductDetailsPage = onQueryChanged,
                    onNavigateToPLP = onSearchSubmitted,
                    onSearchTermCopiedToField = { model.fetchTypeAheadData(searchString.value, "") },
                    onRecentSearchTermCopied = { isSearchStarted.value = true }
                )
            }
        }
    }
}
