/*
 * Renders a navigation header in Compose that can also be hosted in a ComposeView on a view-based
 * screen. loadExplorerHeader sets themed content that passes the caller's callbacks and
 * MutableState holders into ExplorerNavHeader. ExplorerNavHeader reads the current header state
 * and picks DefaultNavSearchHeader, SearchBarNavHeader (with or without a share button) or
 * L2NavHeader. The caller keeps the state holders, so it can later change the layout, title,
 * visibility flags or search text, and the header recomposes. Search taps go to
 * NavHeaderViewModel.performSearchClick with the current activity and the result launcher, and do
 * nothing when searchTerm is null.
 */
package com.eldalix.app.navheader.presentation.components

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.eldalix.app.navheader.pillbar.data.model.PillBarItem
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.utils.ExplorerHeaderState
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.ui.util.findActivity
import com.eldalix.app.ui.util.noOpActivityResultLauncher

/**
 * Composable function class for header States that includes components of the base.
 * <p>
 * Show default search header with search mic and notification icons
 * Show L2 Title header with searchbar enabled and inbox visibility
 * Show search header with back/or-search/share
 */

@SuppressLint("UnrememberedMutableState")
@Preview(device = "id:pixel_5", showBackground = true)
@Composable
private fun ExplorerHeaderPreview1() {
    // Uses plain mutableStateOf holders without remember, which the SuppressLint allows for this
    // preview. searchTerm is left null, so tapping search in this preview does nothing.
    ExplorerNavHeader(
        modifier = Modifier,
        state = mutableStateOf(ExplorerHeaderState.DEFAULT_SEARCH_HEADER),
        headerTitle = mutableStateOf("L2 Title"),
        onBackClick = {},
        onVoiceSearchClick = {},
        onInboxClick = {},
        isInboxVisible = mutableStateOf(true),
        isSearchbarVisible = mutableStateOf(true),
        showUnreadInboxIcon = mutableStateOf(false),
        isSearchbarEnabled = true,
        onPillItemClick = {},
        pillBarItems = emptyList(),
        appTutorialForPillBar = {},
        searchString = mutableStateOf(" "),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isNavVisible = true
        
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(device = "id:pixel_5", showBackground = true)
@Composable
private fun ExplorerHeaderPreview2() {
    // Shows the L2 layout titled "L2 Title". isSearchbarEnabled is true and isSearchEnabled keeps
    // its default of true, so the search icon is shown.
    ExplorerNavHeader(
        modifier = Modifier,
        state = mutableStateOf(ExplorerHeaderState.L2_NAV_HEADER),
        headerTitle = mutableStateOf("L2 Title"),
        onBackClick = {},
        onVoiceSearchClick = {},
        onInboxClick = {},
        isInboxVisible = mutableStateOf(true),
        isSearchbarVisible = mutableStateOf(true),
        showUnreadInboxIcon = mutableStateOf(false),
        isSearchbarEnabled = true,
        onPillItemClick = {},
        pillBarItems = emptyList(),
        appTutorialForPillBar = {},
        searchString = mutableStateOf(" "),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isNavVisible = true
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(device = "id:pixel_5", showBackground = true)
@Composable
private fun ExplorerHeaderPreview3() {
    // Shows the back-and-search layout with "Search String" already in the field. The inbox and
    // search-bar flags are false.
    ExplorerNavHeader(
        modifier = Modifier,
        state = mutableStateOf(ExplorerHeaderState.SEARCH_HEADER_WITH_BACK),
        headerTitle = mutableStateOf(""),
        onBackClick = {},
        onVoiceSearchClick = {},
        onInboxClick = {},
        isInboxVisible = mutableStateOf(false),
        isSearchbarVisible = mutableStateOf(false),
        showUnreadInboxIcon = mutableStateOf(false),
        isSearchbarEnabled = true,
        onPillItemClick = {},
        pillBarItems = emptyList(),
        appTutorialForPillBar = {},
        searchString = mutableStateOf("Search String"),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        isNavVisible = true
        
    )
}

/**
 * The MutableState parameters are holders the caller keeps, so writing to them elsewhere
 * recomposes this header. The model default is resolved through hiltViewModel, so the composition
 * must sit in a host that Hilt can supply a view model for.
 */
@Composable
fun ExplorerNavHeader(
    modifier: Modifier = Modifier,
    state: MutableState<ExplorerHeaderState>,
    headerTitle: MutableState<String>,
    onBackClick: () -> Unit,
    onVoiceSearchClick: () -> Unit,
    onInboxClick: () -> Unit,
    isInboxVisible: MutableState<Boolean>,
    isSearchbarVisible: MutableState<Boolean>,
    showUnreadInboxIcon: MutableState<Boolean>,
    onPillItemClick: (PillBarItem) -> Unit,
    pillBarItems: List<PillBarItem>,
    appTutorialForPillBar: (LayoutCoordinates) -> Unit,
    searchString: MutableState<String>,
    searchTerm: String? = null,
    model: NavHeaderViewModel = hiltViewModel(),
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    isNavVisible:Boolean,
    isShareVisible: Boolean = false,
    onShareClick: () -> Unit = {},
    searchPlaceholder: String? = null,
    isSearchbarEnabled: Boolean = true,
    focusView: View? = null,
    onSearchBarClick: () -> Unit = {},
    setFocusRequester: @Composable (SafeFocus) -> Unit = {},
    isSearchEnabled: Boolean = true,
) {
    // Only forward the pill bar coordinates once the layout is attached
    val updatedPillBarItems: (LayoutCoordinates) -> Unit =
        remember(appTutorialForPillBar) {
            { coordinates ->
                if (coordinates.isAttached) {
                    // The wrapper is remembered with appTutorialForPillBar as its key. The same
                    // instance is passed down on every recomposition until the caller supplies a
                    // different callback.
                    appTutorialForPillBar.invoke(coordinates)
                }
            }
        }

    // Reading state.value here subscribes this composable to the holder, so setting it swaps the
    // header. Each branch calls remember inside itself, so leaving a branch drops the lambdas it
    // remembered.
    when (state.value) {
        ExplorerHeaderState.DEFAULT_SEARCH_HEADER -> {
            // The activity is one of the remember keys below, so a different activity instance
            // rebuilds the search lambda.
            val activity = LocalContext.current.findActivity()
            // The lambda reads searchString.value when it is invoked, not when it is built, so it
            // sends the text present at tap time. Because the key is the holder rather than its
            // value, typing does not rebuild the lambda.
            val searchClick = remember(searchTerm, model, activity, searchString, searchActivityResultLauncher) {
                // When searchTerm is null the header still receives a click handler, but it is an
                // empty lambda; all three previews fall into this case.
                if (searchTerm != null) {
                    {
                        model.performSearchClick(
                            activity,
                            searchString.value,
                            searchTerm,
                            searchActivityResultLauncher,
                            
                        )
                    }
                } else {
                    {}
                }
            }
            
            // Gets the attached-only wrapper instead of the raw tutorial callback. lastFocusable
            // passes a non-null SafeFocus on to setFocusRequester and ignores null.
            DefaultNavSearchHeader(
                onVoiceSearchClick = onVoiceSearchClick,
                onInboxClick = onInboxClick,
                isInboxVisible = isInboxVisible,
                isSearchbarVisible = isSearchbarVisible,
                showUnreadInboxIcon = showUnreadInboxIcon,
                onPillItemClick = onPillItemClick,
                pillBarItems = pillBarItems,
                appTutorialForPillBar = updatedPillBarItems,
                searchString = searchString,
                onSearchNavigation = searchClick,
                view = focusView,
                lastFocusable = { safeFocus -> safeFocus?.let { setFocusRequester(it) } }
            )
        }

        // Builds the same search lambda as the default branch. No share argument is passed to
        // SearchBarNavHeader here.
        ExplorerHeaderState.SEARCH_HEADER_WITH_BACK -> {
            val activity = LocalContext.current.findActivity()
            val searchClick = remember(searchTerm, model, activity, searchString, searchActivityResultLauncher) {
                if (searchTerm != null) {
                    {
                        model.performSearchClick(
                            activity,
                            searchString.value,
                            searchTerm,
                            searchActivityResultLauncher,
                            
                        )
                    }
                } else {
                    {}
                }
            }

            // onTabSelect moves focus to focusView when one was given and does nothing otherwise.
            SearchBarNavHeader(
                modifier = modifier,
                isSearchbarVisible = isSearchbarVisible,
                searchString = searchString,
                onSearchNavigation = searchClick,
                onTabSelect = {
                    focusView?.requestFocus()
                },
                onBackClick = onBackClick,
                focusContent = setFocusRequester
            )
        }

        // Differs from the branch above only by passing showShareButton and onShareClick.
        // loadExplorerHeader passes neither, so through that path the share flag is false and the
        // click handler is empty.
        ExplorerHeaderState.SEARCH_HEADER_WITH_BACK_AND_SHARE -> {
            val activity = LocalContext.current.findActivity()
            val searchClick = remember(searchTerm, model, activity, searchString, searchActivityResultLauncher) {
                if (searchTerm != null) {
                    {
                        model.performSearchClick(
                            activity,
                            searchString.value,
                            searchTerm,
                            searchActivityResultLauncher,
                            
                        )
                    }
                } else {
                    {}
                }
            }
            
            SearchBarNavHeader(
                modifier = modifier,
                isSearchbarVisible = isSearchbarVisible,
                showShareButton = isShareVisible,
                searchString = searchString,
                onSearchNavigation = searchClick,
                onTabSelect = {
                    focusView?.requestFocus()
                },
                onBackClick = onBackClick,
                onShareClick = onShareClick,
                focusContent = setFocusRequester
            )
        }

        ExplorerHeaderState.L2_NAV_HEADER -> {
            // L2 Nav Header
            val activity = LocalContext.current.findActivity()
            // searchString is not a key here and the query argument below is an empty string. An
            // L2 search therefore always starts with empty text, whatever the search holder
            // contains.
            val searchClick = remember(searchTerm, model, activity, searchActivityResultLauncher) {
                if (searchTerm != null) {
                    {
                        model.performSearchClick(
                            activity,
                            "",
                            searchTerm,
                            searchActivityResultLauncher,
                            
                        )
                    }
                } else {
                    {}
                }
            }

            // Remembered on model alone, so the same two-argument lambda is reused across
            // recompositions. It forwards each key and value to reportNavHeaderL2SearchEvent.
            val l2SearchEvent = remember(model) {
                { key: String, value: String ->
                    model.reportNavHeaderL2SearchEvent(key, value)
                }
            }

            // A search tap runs onSearchBarClick before searchClick. This is the only branch that
            // calls onSearchBarClick. showSearch needs both flags: for example, isSearchbarEnabled
            // true with isSearchEnabled false hides search. showBack follows isNavVisible, and
            // resetFocus does nothing.
            L2NavHeader(
                modifier = modifier,
                headerTitle = headerTitle,
                onBackClick = onBackClick,
                analyticsLabel = searchTerm,
                onSearchNavigation = {
                    onSearchBarClick()
                    searchClick()
                },
                reportAnalytics = l2SearchEvent,
                showBack = isNavVisible,
                showSearch = isSearchbarEnabled && isSearchEnabled,
                resetFocus = {},
                onTabSelect = {
                    focusView?.requestFocus()
                },
                setFocusRequester = { safeFocus -> safeFocus?.let { setFocusRequester(it) } }
            )

        }
    }
}

/**
 * @param state: Default search header, L2 or custom header
 * @param onBackClick: back clicked
 * @param onVoiceSearchClick: mic clicked
 * @param onInboxClick: inbox clicked
 * @param isInboxVisible: to hide/show inbox banner display
 * @param isSearchbarVisible: to hide/show searchbar display
 * @param showUnreadInboxIcon: to show unread dot icon
 * @param onPillItemClick: pill item clicked
 * @param appTutorialForPillBar: receives the pill bar layout coordinates once attached
 */

fun loadExplorerHeader(
    composeView: ComposeView,
    state: MutableState<ExplorerHeaderState>,
    headerTitle: MutableState<String>,
    onBackClick: () -> Unit,
    onVoiceSearchClick: () -> Unit,
    onInboxClick: () -> Unit,
    onPillItemClick: (PillBarItem) -> Unit,
    isInboxVisible: MutableState<Boolean>,
    isSearchbarVisible: MutableState<Boolean>,
    showUnreadInboxIcon: MutableState<Boolean>,
    pillBarItems: List<PillBarItem>,
    appTutorialForPillBar: (LayoutCoordinates) -> Unit,
    searchString: MutableState<String>,
    searchTerm: String? = null,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    isNavVisible:Boolean,
    isSearchbarEnabled: Boolean = true,
    designToken: DesignToken,
    focusView: View? = null,
    setFocusRequester: @Composable (SafeFocus) -> Unit = {},
) {
    // setContent replaces whatever the ComposeView showed before, so calling this again swaps in a
    // header built from the new arguments. The theme wraps the header in the given designToken.
    composeView.setContent {
        CostcoTheme(designToken = designToken) {
            // isSearchEnabled and isShareVisible are not passed, so they keep their defaults of
            // true and false. As a result, L2 search visibility here follows isSearchbarEnabled
            // alone. onSearchBarClick clears focus on the host ComposeView and then requests it
            // again before the L2 search runs.
            ExplorerNavHeader(
                state = state,
                headerTitle = headerTitle,
                onBackClick = onBackClick,
                onVoiceSearchClick = onVoiceSearchClick,
                onInboxClick = onInboxClick,
                isInboxVisible = isInboxVisible,
                isSearchbarVisible = isSearchbarVisible,
                onPillItemClick = onPillItemClick,
                pillBarItems = pillBarItems,
                showUnreadInboxIcon = showUnreadInboxIcon,
                onSearchBarClick = {
                    composeView.clearFocus()
                    composeView.requestFocus()
                },
                appTutorialForPillBar = appTutorialForPillBar,
                searchString = searchString,
                searchTerm = searchTerm,
                searchActivityResultLauncher = searchActivityResultLauncher,
                isNavVisible = isNavVisible,
                isSearchbarEnabled = isSearchbarEnabled,
                focusView = focusView,
                setFocusRequester = setFocusRequester
            )
        }
    }
}
