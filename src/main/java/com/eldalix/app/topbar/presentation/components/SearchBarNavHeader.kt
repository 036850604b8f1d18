/*
 * Draws a search header made of a back icon and a search bar in a blue row, with type-ahead
 * results that animate in below it. The caller owns the state and passes it in as MutableState
 * holders for visibility, search invocation, icon visibility and the query text. The nested
 * SearchBar and TypeAheadResultsComposable receive these holders, so they can read and change
 * them. The view model's suggestion, recent-history and matching-product flows are collected into
 * Compose state, and the results list calls back into the view model to delete, refetch and
 * refresh.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.topbar.R
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel

/**
 * Displays the Composable responsible for the search bar header in the top of the search.
 * It includes the back button and search bar.
 *
 * @param isSearchbarVisible Indicates whether the header is shown.
 * @param onBackClick Callback triggered when the back button is clicked.
 * @param searchString The current string displayed in the search field.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun SearchBarNavHeader(
    modifier: Modifier? = Modifier,
    onBackClick: () -> Unit,
    switchToWarehouseTab: () -> Unit,
    isSearchbarVisible: MutableState<Boolean>,
    isSearchInvoked: MutableState<Boolean>,
    onVoiceSearchClick: () -> Unit,
    isMicIconVisible: MutableState<Boolean>,
    isSearchIconVisible: MutableState<Boolean>,
    searchString: MutableState<String>,
    model: TypeAheadViewModel? = hiltViewModel<TypeAheadViewModel>(),
    onSearchNavigation: () -> Unit,
    isSearchEnabled: Boolean,
    onSuggestionSelected: ((String) -> Unit)? = {},
    onHistorySelected: ((String) -> Unit)? = {},
) {
    // The parameter defaults to a Hilt-provided view model, so it is null only when a caller
    // passes null explicitly, and then this line throws.
    val model = model!!
    val context = LocalContext.current
    // The accessibility check runs once, on first composition, and the result is remembered
    // without keys, so a later change to the setting is not picked up while this header stays
    // composed.
    val isTalkBackEnabled = remember { mutableStateOf(isAccessibilityEnabled(context)) }
    val isSearchActionTriggered = remember { mutableStateOf(false) }
    // This source is shared with the back icon's clickable, which is given no indication, so
    // pressing the icon shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val focusRequester = remember { FocusRequester() }

    // collectAsState recomposes this function whenever any of the three view-model flows emits, so
    // the results panel always shows the latest emitted lists.
    val suggestionsUiState =
        model.suggestionsUiStateFlow.collectAsState()
    val historyListFlow =
        model.recentHistoryUiStateFlow.collectAsState()
    val searchResultFlow =
        model.matchingProductsFlow.collectAsState()

    // With TalkBack on, move accessibility focus to the back button once the header shows
    LaunchedEffect(isTalkBackEnabled.value, isSearchbarVisible.value) {
        // Both values are effect keys, so the effect relaunches whenever either changes, for
        // example when the header is hidden and then shown again with TalkBack on, which refocuses
        // the icon.
        if (!isTalkBackEnabled.value || !isSearchbarVisible.value) {
            return@LaunchedEffect
        }
        // The requester is attached only while the header is composed, and the guard above ensures
        // this runs only when the header is visible.
        focusRequester.requestFocus()
    }

    // When this is false nothing is emitted at all, so the row, the focus target and the results
    // panel leave composition together.
    if (isSearchbarVisible.value) {
        // A null modifier argument throws here, even though the parameter is nullable.
        Column(
            modifier = modifier!!,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The fixed 68dp height minus 8dp top and 16dp bottom padding leaves 44dp for the icon
            // and search box.
            Row(
                modifier =
                    Modifier
                        .background(PalletColor.costcoBlue)
                        .height(68.dp)
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .semantics { testTag = "SearchNavHeader" },
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // focusable lets TalkBack land on the icon, and traversalIndex 0 puts it before
                // its siblings in reading order; Unspecified tint keeps the drawable's own
                // colours.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_back),
                    contentDescription = stringResource(R.string.back_button),
                    modifier =
                        Modifier
                            .focusRequester(focusRequester)
                            .focusable()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = onBackClick,
                            ).semantics { traversalIndex = 0f },
                    tint = Color.Unspecified,
                )

                // weight(1f) gives the search box all the width left after the icon and the 12dp
                // spacing.
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .wrapContentHeight()
                            .shadow(
                                elevation = 2.dp,
                                shape = RoundedCornerShape(10.dp),
                            ).background(
                                color = Color.White,
                                shape = RoundedCornerShape(10.dp),
                            ),
                    contentAlignment = Alignment.Center,
                ) {
                    // Icon visibility is passed as plain values read here, so changes recompose
                    // this header. The query and invocation flags are passed as holders, so
                    // SearchBar can write them.
                    SearchBar(
                        onVoiceSearchClick,
                        searchString,
                        isMicIconVisible.value,
                        isSearchIconVisible.value,
                        isSearchEnabled,
                        isSearchInvoked,
                        true,
                        { onSearchNavigation() },
                        model,
                        switchToWarehouseTab,
                    )
                }
            }

            // Both conditions must hold, so the panel stays hidden while search is disabled, even
            // if a search was invoked.
            AnimatedVisibility(
                visible = isSearchInvoked.value && isSearchEnabled,
            ) {
                val reCentUistate = historyListFlow.value
                // Null selection callbacks are replaced with no-ops here. The type-ahead refetch
                // reads the query at call time rather than at composition, and passes an empty
                // second argument.
                TypeAheadResultsComposable(
                    searchString,
                    suggestionsUiState.value,
                    reCentUistate,
                    searchResultFlow.value,
                    { searchHistory -> model.deleteSearchHistoryItem(searchHistory) },
                    { model.fetchRecentHistoryData() },
                    onSearchNavigation,
                    isSearchEnabled,
                    onSuggestionSelected ?: {},
                    onHistorySelected ?: {},
                    { model.fetchTypeAheadData(searchString.value, "") },
                    { isSearchActionTriggered.value = true },
                )
            }
        }
    }
}

/**
 * The preview builds states with mutableStateOf without remember, which is why this lint check is
 * suppressed.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(device = "id:pixel_5", showBackground = true)
@Preview(device = "spec:parent=pixel_5, orientation=landscape", showBackground = true)
@Composable
private fun SearchBarComponentPreview() {
    // The preview sets isSearchInvoked and isSearchEnabled to false, so only the header row
    // renders and the results panel stays hidden.
    SearchBarNavHeader(
        onBackClick = { },
        switchToWarehouseTab = { },
        isSearchbarVisible = mutableStateOf(true),
        isSearchInvoked = mutableStateOf(false),
        onVoiceSearchClick = { },
        isMicIconVisible = mutableStateOf(false),
        isSearchIconVisible = mutableStateOf(true),
        searchString = mutableStateOf("Search String"),
        onSearchNavigation = {},
        isSearchEnabled = false,
    )
}
