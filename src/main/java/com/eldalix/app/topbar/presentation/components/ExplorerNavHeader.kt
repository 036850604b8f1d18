/*
 * Renders a Compose top header that switches among five layouts, chosen by a caller-owned
 * MutableState<ExplorerHeaderState>, and hosts that header inside a ComposeView for view-based
 * screens. ExplorerNavHeader picks the layout and wires its back and search callbacks. It keeps a
 * working copy of the search text and the layout it first showed, so onSearchInvoked can end an
 * in-header search and restore that layout. A search either opens in place, when the view model's
 * isGrsEnabled flag is true, or is handed to the view model's performSearchClick with the tab name
 * and result launcher. loadExplorerHeader sets the ComposeView content, wrapping the header in the
 * theme and giving it a saveable copy of the initial layout.
 */
package com.eldalix.app.topbar.presentation.components

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem
import com.eldalix.app.topbar.presentation.NavHeaderViewModel
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.topbar.presentation.utils.HeaderStateEnum
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.ui.util.findActivity
import com.eldalix.app.ui.util.noOpActivityResultLauncher

/**
 * Preview of the default search header with the inbox shown; its states are built without
 * remember, which the lint suppression allows.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
@Preview(showBackground = true, device = Devices.PIXEL_5)
private fun ExplorerHeaderPreview1() {
    ExplorerNavHeader(
        modifier = Modifier,
        headerTitle = mutableStateOf("L2 Title"),
        onBackClick = {},
        onVoiceSearchClick = {},
        onInboxClick = {},
        pillBarItems = emptyList(),
        isSearchbarVisible = mutableStateOf(true),
        state = mutableStateOf(ExplorerHeaderState.DEFAULT_SEARCH_HEADER),
        isMicVisible = mutableStateOf(false),
        onPillItemClick = {},
        isInboxVisible = mutableStateOf(true),
        showUnreadInboxIcon = mutableStateOf(false),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        enableBack = true,
        switchToWarehouseTab = {},
        appTutorialForPillBar = {},
        onNavigateToProductDetailsPage = {},
        onNavigateToPLP = {},
        searchString = mutableStateOf(" ")
    )
}

/**
 * Preview of the L2 layout with a title, built the same way as the first preview.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
@Preview(showBackground = true, device = Devices.PIXEL_5)
private fun ExplorerHeaderPreview2() {
    ExplorerNavHeader(
        modifier = Modifier,
        headerTitle = mutableStateOf("L2 Title"),
        onBackClick = {},
        onVoiceSearchClick = {},
        onInboxClick = {},
        pillBarItems = emptyList(),
        isSearchbarVisible = mutableStateOf(true),
        state = mutableStateOf(ExplorerHeaderState.L2_NAV_HEADER),
        isMicVisible = mutableStateOf(false),
        onPillItemClick = {},
        isInboxVisible = mutableStateOf(true),
        showUnreadInboxIcon = mutableStateOf(false),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        enableBack = true,
        switchToWarehouseTab = {},
        appTutorialForPillBar = {},
        onNavigateToProductDetailsPage = {},
        onNavigateToPLP = {},
        searchString = mutableStateOf(" ")
    )
}

/**
 * Preview of the back-search layout with the search bar and inbox hidden and a query already
 * filled in.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
@Preview(showBackground = true, device = Devices.PIXEL_5)
private fun ExplorerHeaderPreview3() {
    ExplorerNavHeader(
        modifier = Modifier,
        headerTitle = mutableStateOf(""),
        onBackClick = {},
        onVoiceSearchClick = {},
        onInboxClick = {},
        pillBarItems = emptyList(),
        isSearchbarVisible = mutableStateOf(false),
        state = mutableStateOf(ExplorerHeaderState.SEARCH_HEADER_WITH_BACK),
        isMicVisible = mutableStateOf(false),
        onPillItemClick = {},
        isInboxVisible = mutableStateOf(false),
        showUnreadInboxIcon = mutableStateOf(false),
        searchActivityResultLauncher = noOpActivityResultLauncher(),
        enableBack = true,
        switchToWarehouseTab = {},
        appTutorialForPillBar = {},
        onNavigateToProductDetailsPage = {},
        onNavigateToPLP = {},
        searchString = mutableStateOf("Search String")
    )
}

/**
 * Callers own state and read it to pick the layout; the header also writes it to switch layouts,
 * which recomposes this function. The default MutableState parameters are built without remember,
 * hence the suppression.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun ExplorerNavHeader(
    modifier: Modifier = Modifier,
    state: MutableState<ExplorerHeaderState>,
    tabTitle: String? = "",
    headerTitle: MutableState<String>,
    onBackClick: () -> Unit,
    onVoiceSearchClick: () -> Unit,
    onInboxClick: () -> Unit,
    headerStateEnum: MutableState<HeaderStateEnum> = mutableStateOf(HeaderStateEnum.L1),
    isInboxVisible: MutableState<Boolean>,
    isSearchbarVisible: MutableState<Boolean>,
    showUnreadInboxIcon: MutableState<Boolean>,
    isMicVisible: MutableState<Boolean> = mutableStateOf(true),
    isVoiceIconVisible: MutableState<Boolean> = mutableStateOf(true),
    onPillItemClick: (PillBarItem) -> Unit,
    pillBarItems: List<PillBarItem>,
    appTutorialForPillBar: (coordinates: LayoutCoordinates) -> Unit,
    searchString: MutableState<String>,
    tabName: String? = null,
    model: NavHeaderViewModel = hiltViewModel(),
    searchActivityResultLauncher: ActivityResultLauncher<Intent> = noOpActivityResultLauncher(),
    enableBack: Boolean,
    anchorView: View? = null,
    onCancelSearch: () -> Unit = {},
    switchToWarehouseTab: () -> Unit,
    onNavigateToProductDetailsPage: (itemNumber: String) -> Unit,
    onNavigateToPLP: (searchString: String) -> Unit,
    setFocusRequester: (@Composable (SafeFocus) -> Unit) = {},
    focusRequester: FocusRequester? = null
) {
    // Keyed on Unit, so this runs once when the header leaves composition and clears the caller's
    // search text, so the next header starts with an empty query.
    DisposableEffect(Unit) {
        onDispose {
            searchString.value = ""
        }
    }
    // The hosting activity resolved here is what performSearchClick receives as its context.
    val context = LocalContext.current.findActivity()

    // Working copy of the search text, shared by the search headers
    val searchStringCopy = remember(searchString.value) { mutableStateOf(searchString.value) }
    // True while an in-header search is active; each change re-runs the LaunchedEffect at the end
    // of this function.
    val isSearchInvoked = remember { mutableStateOf(false) }
    // Set to true by the back handlers when back is pressed with no active search.
    val isBackClickSearchInvoked =
        remember { mutableStateOf(false) }
    // Remembered without keys, so the flag is read once when the header enters composition and
    // later changes to it are not seen until it re-enters.
    val isGrsEnabled = remember { model.isGrsEnabled() }
    // Captures the layout from the first composition, and onSearchInvoked restores it. Starting in
    // L2_NAV_HEADER, a search moves to SEARCH_HEADER_WITH_BACK, and back returns to L2_NAV_HEADER.
    val headerStateSaved = remember { mutableStateOf(state.value) }

    when (state.value) {
        ExplorerHeaderState.SEARCH_HEADER_WITH_BACK -> {
            // With an active search, back only ends the search and restores the saved layout. With
            // no active search, it sends the homepage analytics event, clears the working text and
            // passes the click to the caller.
            SearchBarNavHeader(
                modifier = modifier,
                onBackClick = {
                    if (isSearchInvoked.value) {
                        onSearchInvoked(
                            isSearchInvoked, headerStateSaved, searchStringCopy, searchString, state
                        )
                    } else {
                        model.reportNavHeaderL1PageLoadEvent("Native App Homepage")
                        searchStringCopy.value = ""
                        isBackClickSearchInvoked.value = true
                        onBackClick()
                    }
                },
                switchToWarehouseTab = {
                    switchToWarehouseTab.invoke()
                    onSearchInvoked(
                        isSearchInvoked, headerStateSaved, searchStringCopy, searchString, state
                    )
                },
                isSearchbarVisible = isSearchbarVisible,
                isSearchInvoked = isSearchInvoked,
                onVoiceSearchClick = onVoiceSearchClick,
                isMicIconVisible = isMicVisible,
                isSearchIconVisible = isVoiceIconVisible,
                searchString = searchStringCopy,
                onSearchNavigation = {
                    if (isGrsEnabled && isSearchInvoked.value) {
                        // With GRS on and a search active, the typed working copy goes to the
                        // product list, and the search then ends so the header returns to its
                        // saved layout.
                        onNavigateToPLP(searchStringCopy.value)
                        onSearchInvoked(
                            isSearchInvoked, headerStateSaved, searchStringCopy, searchString, state
                        )
                    } else {
                        // Without GRS, or with no active search, the search goes to the view model
                        // using the caller's searchString rather than the working copy, and does
                        // nothing when tabName is null.
                        tabName?.let {
                            model.performSearchClick(
                                context,
                                searchString.value,
                                tabName,
                                searchActivityResultLauncher
                            )
                        }
                    }
                },
                isSearchEnabled = isGrsEnabled,
                onSuggestionSelected = onNavigateToProductDetailsPage,
                onHistorySelected = onNavigateToPLP
            )
        }

        ExplorerHeaderState.DEFAULT_SEARCH_HEADER -> {
            // Gets a fresh empty search state on every recomposition, so it never shows query
            // text. Its bar is drawn expanded only when GRS is on, and in that mode its search
            // callback does nothing.
            DefaultNavSearchHeader(
                onVoiceSearchClick = onVoiceSearchClick,
                isInboxVisible = isInboxVisible,
                onSearchNavigation = {
                    if (tabName != null && !isGrsEnabled) //For GRS Tabs, it will do nothing
                        model.performSearchClick(context, searchString.value, tabName, searchActivityResultLauncher)
                },
                isSearchInvoked = isSearchInvoked,
                isSearchBarExpanded = isGrsEnabled,
                onInboxClick = onInboxClick,
                isSearchbarVisible = isSearchbarVisible,
                showUnreadInboxIcon = showUnreadInboxIcon,
                onPillItemClick = onPillItemClick,
                pillBarItems = pillBarItems,
                appTutorialForPillBar = appTutorialForPillBar,
                searchString = mutableStateOf(""),
                content = setFocusRequester,
                view = anchorView
            )
        }

        ExplorerHeaderState.L2_NAV_HEADER -> {
            L2NavHeader(
                modifier = modifier,
                headerTitle = headerTitle,
                onBackClick = onBackClick,
                showSearch = tabName != null,
                onSearchNavigation = {
                    tabName?.let {
                        // In GRS mode the caller's text is cleared, the search is marked active
                        // and the layout changes to the back-search header. headerStateSaved still
                        // holds L2_NAV_HEADER, so back comes here again.
                        if (isGrsEnabled) {
                            searchString.value = ""
                            isSearchInvoked.value = true
                            state.value = ExplorerHeaderState.SEARCH_HEADER_WITH_BACK
                        } else {
                            // Without GRS, search leaves this header and goes through the view
                            // model's search flow instead of changing the layout.
                            model.performSearchClick(context, searchString.value, tabName, searchActivityResultLauncher)
                        }

                    }
                },
                reportAnalytics = model::reportNavHeaderL2SearchEvent,
                resetFocus = onCancelSearch
            )
        }

        ExplorerHeaderState.SECONDARY_HEADER -> {
            // SecondaryHeader gets a no-op launcher and an empty close handler. Its search click
            // uses this function's own launcher through the view model instead.
            SecondaryHeader(
                onBackClick = onBackClick,
                headerTitle = headerTitle.value,
                headerState = headerStateEnum,
                onCloseClick = { },
                searchActivityResultLauncher = noOpActivityResultLauncher(),
                onSearchClick = {
                    tabName?.let {
                        // Unlike the L2 branch, the caller's search text is not cleared here, so
                        // the search header opens with whatever searchString currently holds.
                        if (isGrsEnabled) {
                            state.value = ExplorerHeaderState.SEARCH_HEADER_WITH_BACK
                            isSearchInvoked.value = true
                        } else {
                            model.performSearchClick(context, searchString.value, tabName, searchActivityResultLauncher)
                        }

                    }
                },
                isSearchable = tabName != null,
                requester = focusRequester,
            )
        }

        ExplorerHeaderState.SHOP_SEARCH_HEADER -> {
            // Matches the back-search branch, but back sends no analytics event, and the header
            // also gets the title and the secondary header state.
            SearchBarNavHeaderForShopMenu(
                modifier = modifier,
                onBackClick = {
                    if (isSearchInvoked.value) {
                        onSearchInvoked(
                            isSearchInvoked, headerStateSaved, searchStringCopy, searchString, state
                        )
                    } else {
                        searchStringCopy.value = ""
                        isBackClickSearchInvoked.value = true
                        onBackClick()
                    }
                },
                switchToWarehouseTab = {
                    switchToWarehouseTab.invoke()
                    onSearchInvoked(
                        isSearchInvoked, headerStateSaved, searchStringCopy, searchString, state
                    )
                },
                isSearchbarVisible = isSearchbarVisible,
                isSearchInvoked = isSearchInvoked,
                headerTitle = headerTitle.value,
                secondaryHeaderState = headerStateEnum,
                onSearchNavigation = {
                    if (isGrsEnabled && isSearchInvoked.value) {
                        // Same GRS path as the back-search header: open the product list with the
                        // working copy, then end the search and restore the saved layout.
                        onNavigateToPLP(searchStringCopy.value)
                        onSearchInvoked(
                            isSearchInvoked, headerStateSaved, searchStringCopy, searchString, state
                        )
                    } else {
                        tabName?.let {
                            model.performSearchClick(
                                context,
                                searchString.value,
                                tabName,
                                searchActivityResultLauncher
                            )
                        }
                    }
                },
                searchString = searchStringCopy,
                isSearchEnabled = isGrsEnabled,
                onQueryChanged = onNavigateToProductDetailsPage,
                onSearchSubmitted = onNavigateToPLP,
                requester = focusRequester
            )
        }
    }

    // Re-runs whenever the flag changes but acts only when it becomes true. With GRS on, only the
    // default header needs moving to the back-search layout, because the other branches change the
    // layout themselves. Without GRS, the search goes to the view model when a tab name exists.
    LaunchedEffect(isSearchInvoked.value) {
        if (isSearchInvoked.value) {
            if (isGrsEnabled) {
                if (state.value == ExplorerHeaderState.DEFAULT_SEARCH_HEADER) {
                    state.value = ExplorerHeaderState.SEARCH_HEADER_WITH_BACK
                }
                return@LaunchedEffect
            }
            tabName?.let { model.performSearchClick(context, searchString.value, tabName, searchActivityResultLauncher) }
        }
    }
}

/**
 * Ends an in-header search: clears the active flag, resets the working text and restores the saved
 * layout. With DEFAULT_SEARCH_HEADER saved the copy becomes "", otherwise it takes the caller's
 * text, so SHOP_SEARCH_HEADER with searchString "tv" shows "tv" again.
 */
private fun onSearchInvoked(
    isSearchInvoked: MutableState<Boolean>,
    headerStateSaved: MutableState<ExplorerHeaderState>,
    searchStringCopy: MutableState<String>,
    searchString: MutableState<String>,
    state: MutableState<ExplorerHeaderState>
) {
    isSearchInvoked.value = false
    if (headerStateSaved.value == ExplorerHeaderState.DEFAULT_SEARCH_HEADER) {
        searchStringCopy.value = ""
    } else {
        searchStringCopy.value = searchString.value
    }
    // Written last, so the restored layout composes with the flag and working text already reset.
    state.value = headerStateSaved.value
}

/**
 * Bridge for view-based screens: each call replaces the ComposeView's content with a themed
 * ExplorerNavHeader, and the header's view model is resolved by Hilt through its default
 * parameter.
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
    isMicIconVisible: MutableState<Boolean> = mutableStateOf(true),
    isSearchbarVisible: MutableState<Boolean>,
    showUnreadInboxIcon: MutableState<Boolean>,
    pillBarItems: List<PillBarItem>,
    appTutorialForPillBar: (coordinates: LayoutCoordinates) -> Unit,
    searchString: MutableState<String>,
    tabName: String? = null,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    enableBack: Boolean,
    designToken: DesignToken,
    view: View? = null,
    switchToWarehouseTab: () -> Unit,
    onNavigateToProductDetailsPage: (itemNumber: String) -> Unit,
    onNavigateToPLP: (searchString: String) -> Unit,
    setFocusRequester: @Composable (SafeFocus) -> Unit = {},
) {
    composeView.setContent {
        // Saveable, so the layout the user switched to survives recreation. It copies the caller's
        // state only on first composition, so later writes to state do not reach the header, and
        // the header's own switches do not reach state.
        val parentState = rememberSaveable {
            mutableStateOf(state.value)
        }
        // Theme and design token wrap the header so its components resolve their styling from this
        // token.
        CostcoTheme(designToken = designToken) {
            // onCancelSearch clears focus and then requests it on the ComposeView itself, moving
            // focus off any inner field; the L2 header receives it as resetFocus.
            ExplorerNavHeader(
                state = parentState,
                headerTitle = headerTitle,
                onBackClick = onBackClick,
                onVoiceSearchClick = onVoiceSearchClick,
                onInboxClick = onInboxClick,
                isInboxVisible = isInboxVisible,
                isMicVisible = isMicIconVisible,
                isSearchbarVisible = isSearchbarVisible,
                showUnreadInboxIcon = showUnreadInboxIcon,
                pillBarItems = pillBarItems,
                onPillItemClick = onPillItemClick,
                appTutorialForPillBar = appTutorialForPillBar,
                searchString = searchString,
                tabName = tabName,
                searchActivityResultLauncher = searchActivityResultLauncher,
                enableBack = enableBack,
                onCancelSearch = {
                    composeView.clearFocus()
                    composeView.requestFocus()
                },
                anchorView = view,
                switchToWarehouseTab = switchToWarehouseTab,
                onNavigateToProductDetailsPage = onNavigateToProductDetailsPage,
                onNavigateToPLP = onNavigateToPLP,
                setFocusRequester = setFocusRequester
            )
        }
    }
}
