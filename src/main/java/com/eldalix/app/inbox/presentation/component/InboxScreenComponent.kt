/*
 * Hosts the inbox in Compose: a themed scaffold with a header and a navigation graph of a list
 * route and a detail route, plus the list body, an empty view and a scroll-visibility watcher. The
 * caller supplies the UI state, which InboxScreen turns into a loading view, the message grid or
 * the empty view. Taps travel back through callbacks into the view model (selectedMessage, read
 * status, currentDestination) and then to a browser, the savings screen, a cross-link handler or
 * the detail route. The detail route reads selectedMessage, so that field must be set before
 * navigating. System back and the header back arrow both go through handleBackClick.
 */
package com.eldalix.app.inbox.presentation.component

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.inbox.R
import com.eldalix.app.inbox.data.model.InboxMessage
import com.eldalix.app.inbox.presentation.destination.InboxDetailScreenDestination
import com.eldalix.app.inbox.presentation.destination.InboxScreenDestination
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener
import com.eldalix.app.inbox.presentation.ui.InboxUiState
import com.eldalix.app.inbox.presentation.ui.InboxViewModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.SecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Compared case-sensitively with inboxWebViewListener.inboxHostTab to choose
 * NavigationSource.FROM_INBOX when a message is tapped.
 */
const val EXPlORE_TAB = "Explore"
/**
 * Compared ignoring case in handleBackClick, so "account" or "ACCOUNT" also triggers the account
 * page report.
 */
const val ACCOUNT_TAB = "Account"

/**
 * Picks one view per state and passes both callbacks and the view model down only to the message
 * grid; the loading and empty views take no input.
 */
@Composable
fun InboxScreen(
    uiState: InboxUiState,
    onMessageSelected: (InboxMessage) -> Unit,
    onMessageViewed: (InboxMessage) -> Unit,
    inboxViewModel: InboxViewModel
) {

    when (uiState) {
        is InboxUiState.Loading -> {
            InboxLoadingComponent()
        }

        is InboxUiState.Messages -> {
            InboxScreenContent(
                list = uiState.messages,
                onClick = onMessageSelected,
                onView = onMessageViewed,
                inboxViewModel = inboxViewModel
            )
        }

        is InboxUiState.EmptyState -> {
            EmptyMessagesView()
        }
    }
}

/**
 * Draws the message grid. If the list is empty it draws nothing, because emptiness is expected to
 * arrive as InboxUiState.EmptyState instead. A feature flag on the view model chooses between a
 * header with view tracking and a plain grid.
 */
@Composable
private fun InboxScreenContent(
    list: List<InboxMessage>,
    onClick: (InboxMessage) -> Unit,
    onView: (InboxMessage) -> Unit,
    inboxViewModel: InboxViewModel
) {
    // unread messages count
    val unreadMessages = remember(list) {
        // Recomputed only when the list key changes; for example, five messages with two unread
        // give 2.
        list.count { !it.readStatus }
    }
    val context = LocalContext.current
    // Used only by the tap handler in the flagged branch, to clear the tray notification of the
    // tapped message.
    val notificationManager = provideNotificationManager(context)
    // The same state object is handed to every visibility watcher, so they all read one layout.
    val lazyGridState = rememberLazyStaggeredGridState()

    if (list.isNotEmpty()) {
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(getNumberOfColumns()),
            contentPadding = PaddingValues(8.dp),
            state = lazyGridState,
        ) {
            // With the flag on, grid item 0 is the header, so every message sits one slot later
            // than its list index; with it off there is no header, no view reporting and no
            // notification cancel on tap.
            if (inboxViewModel.isNewInboxScrollToViewEnable()) {
                item {
                    // Header with the number of unread messages
                    Text(
                        modifier = Modifier.padding(8.dp),
                        text = if (unreadMessages == 0) {
                            // Shown only when the unread count is exactly zero.
                            stringResource(R.string.Inbox_Message_NoNewMessae_Message_Text)
                        } else {
                            // The count is passed twice: first to pick the plural form, then as
                            // the format argument.
                            pluralStringResource(
                                R.plurals.newMessagesCountTitle,
                                unreadMessages,
                                unreadMessages
                            )
                        },
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.bold
                    )
                }
                // The watcher gets index + 1 because of the header; for example, the third message
                // (index 2) is grid item 3.
                itemsIndexed(list) { index, msg ->
                    var isViewed by remember { mutableStateOf(false) }
                    // Reports the message as viewed once it scrolls into view
                    OnScreenVisibilityComposable(lazyGridState, index + 1) { isVisible, _ ->
                        if (isVisible && !isViewed) {
                            // The flag is set before calling onView, so later visibility changes
                            // while the item stays composed do not report it again; remembered
                            // state is lost if the item leaves composition, so a later return can
                            // report it once more.
                            isViewed = true
                            onView(msg)
                        }
                    }
                    // Forwards the tap first, then cancels the notification whose id is the
                    // message id converted with toInt().
                    InboxItem(
                        data = msg,
                        onClick = { message ->
                            onClick(message)
                            notificationManager.cancel(message.messageId.toInt())
                        }
                    )
                }
            } else {
                // Flag-off path: taps go straight to onClick, with no notification cancel and no
                // view reporting.
                items(list) { msg ->
                    InboxItem(
                        data = msg, onClick = onClick
                    )
                }
            }
        }
    }
}

/**
 * Despite its name, this is the full inbox host: theme, back handling, header, navigation graph
 * and one-time load effects.
 */
@SuppressLint("RestrictedApi", "UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun InboxScreenPreview(
    navHeaderViewModel: NavHeaderViewModel,
    inboxViewModel: InboxViewModel,
    designToken: DesignToken,
    warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel,
    warehouseSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel,
    inboxWebViewListener: InboxWebViewListener,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    uiState: InboxUiState,
    startDest: String,
    inboxHostCompose: ComposeView?,
    onLoadComplete: () -> Unit,
    navController: NavHostController
) {

    val context = LocalContext.current
    // Shared by the tap handler and the load effect; the tap path cancels one notification, and
    // the load effect may cancel them all.
    val notificationManager = provideNotificationManager(context)

    // Held across recompositions and handed to the header as a mutable state, starting at L2.
    val headerState = remember { mutableStateOf(HeaderStateEnum.L2) }

    CostcoTheme(
        designToken = designToken
    ) {

        // Intercepts system back. The lambda passed to handleBackClick runs after any account
        // report and before the host view is hidden; it restores accessibility on the main web
        // view, reports homepage analytics and pops the nav stack.
        BackHandler {
            handleBackClick(
                inboxHostCompose,
                inboxViewModel, inboxWebViewListener.inboxHostTab
            ) {
                inboxWebViewListener.addBackAccessibilityForMainWebViewFragment()
                inboxWebViewListener.reportHomepageAnalytics()
                navController.navigateUp()
            }
        }
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            topBar = {
                Row(
                    Modifier.height(48.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Close is a no-op here; only back is handled. It follows the same
                        // sequence as the system back handler above.
                        SecondaryHeader(
                            headerTitle = stringResource(id = R.string.Inbox_Title),
                            headerState = headerState,
                            searchActivityResultLauncher = searchActivityResultLauncher as ActivityResultLauncher<Intent?>,
                            onBackClick = {
                                handleBackClick(
                                    inboxHostCompose,
                                    inboxViewModel, inboxWebViewListener.inboxHostTab
                                ) {
                                    inboxWebViewListener.addBackAccessibilityForMainWebViewFragment()
                                    inboxWebViewListener.reportHomepageAnalytics()
                                    navController.navigateUp()
                                }
                            },
                            onCloseClick = {},
                            isOverlay = false
                        )
                    }
                }
            }
        ) {
            // The start route comes from the caller, so the host can open straight on the list or
            // the detail route.
            NavHost(
                navController = navController,
                startDestination = startDest
            ) {
                // The list route slides in and out toward the start edge over 100 ms.
                composable(
                    route = InboxScreenDestination.route,
                    enterTransition = {
                        slideIntoContainer(
                            AnimatedContentTransitionScope.SlideDirection.Start,
                            animationSpec = tween(100)
                        )
                    },
                    exitTransition = {
                        slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.Start,
                            animationSpec = tween(100)
                        )
                    }
                ) {
                    // On a tap, the message is stored as selectedMessage, marked read and its
                    // notification cancelled before any branching, so these happen even if no
                    // later branch matches. The source is FROM_INBOX only when the host tab is
                    // exactly "Explore".
                    InboxScreen(
                        uiState = uiState,
                        onMessageSelected = { message ->
                            inboxViewModel.selectedMessage = message
                            /** Set Item as read */
                            inboxViewModel.setItemAsRead(item = message)
                            notificationManager.cancel(message.messageId.toLong().toInt())
                            val navigationSource = if (inboxWebViewListener.inboxHostTab == EXPlORE_TAB)
                                NavigationSource.FROM_INBOX else NavigationSource.OTHER

                            if (message.deepLink == "savings") {
                                // A deepLink of exactly "savings" wins over any URL, and no inbox
                                // click report is sent for it.
                                inboxWebViewListener.launchSavingsScreen(navigationSource)
                            } else if (message.url.isNotBlank() && inboxViewModel
                                    .isValidUrlForRegion(message.url)
                            ) {
                                // The click is reported only after the URL is non-blank and passes
                                // the region check; a message failing both tests ends with no
                                // navigation.
                                inboxViewModel.reportInboxMessageClick(message)
                                // External means not matching the domains listed in the
                                // WhitelistedDomains array resource, as judged by the view model.
                                val isExternalLink = inboxViewModel.isExternalUrl(
                                    message.url,
                                    context.resources.getStringArray(R.array.WhitelistedDomains)
                                )

                                if (isExternalLink) {
                                    val browserIntent = Intent(
                                        Intent.ACTION_VIEW, Uri.parse(message.url)
                                    )
                                    // External links leave the app through an ACTION_VIEW intent;
                                    // the nav graph is not touched.
                                    context.startActivity(browserIntent)
                                } else {
                                    // Set before the cross-link check, so the destination reads as
                                    // the detail route even when the listener takes over.
                                    inboxViewModel
                                        .currentDestination.value = InboxDetailScreenDestination.route

                                    val hasHandledCrossLink = inboxWebViewListener
                                        .handleCrossLinkStateIfNeeded(
                                            message.url,
                                            source = navigationSource
                                        )

                                    // Navigates only when the listener reports it did not handle
                                    // the URL, so a handled cross-link never pushes the detail
                                    // route.
                                    if (!hasHandledCrossLink) {
                                        navController.navigate(
                                            InboxDetailScreenDestination.route
                                        )
                                    }
                                }
                            }
                        },
                        onMessageViewed = {
                                message -> message.let { inboxViewModel.setItemAsRead(it) }
                        },
                        inboxViewModel = inboxViewModel
                    )
                }

                // Same 100 ms start-edge slide as the list route.
                composable(
                    route = InboxDetailScreenDestination.route, enterTransition = {
                        slideIntoContainer(
                            AnimatedContentTransitionScope.SlideDirection.Start,
                            animationSpec = tween(100)
                        )
                    },
                    exitTransition = {
                        slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.Start,
                            animationSpec = tween(100)
                        )
                    }
                ) {
                    // Reads selectedMessage at composition time, so the value set by the list tap
                    // is what the detail view shows.
                    InvokeInboxDestinationNav(
                        connectedState = inboxViewModel.connectionState,
                        message = inboxViewModel.selectedMessage,
                        navHeaderViewModel = navHeaderViewModel,
                        warehouseAndDeliveryCodeSelectorViewModel = warehouseAndDeliveryCodeSelectorViewModel,
                        warehouseSelectionViewModel = warehouseSelectionViewModel,
                        designToken = designToken,
                        inboxWebViewListener = inboxWebViewListener,
                        searchActivityResultLauncher = searchActivityResultLauncher,
                        navController = navController,
                        composeView = inboxHostCompose,
                        inboxViewModel = inboxViewModel
                    )
                }
            }
        }
    }

    // Keyed on Unit, it runs once each time the host enters composition and always reports the
    // page load.
    LaunchedEffect(Unit) {
        inboxViewModel.run {
            reportInboxPageLoad()
            // With the flag on, it clears every tray notification, resets the unread count kept
            // outside the inbox and signals load completion. With it off, onLoadComplete is never
            // called from here.
            if (inboxViewModel.isNewInboxScrollToViewEnable()) {
                // This is to cancel all the notification alerts in the notifications tray.
                notificationManager.cancelAll()
                // This is to reset the inbox count
                inboxViewModel.resetOutsideUnreadInboxCount()
                onLoadComplete()
            }

        }
    }
}

/**
 * Calls back only when an item's visibility flips, plus once with its first computed value. The
 * effect restarts if the grid state or index changes.
 */
@Composable
fun OnScreenVisibilityComposable(
    listState: LazyStaggeredGridState, index: Int, onVisibilityChange: (Boolean, Int) -> Unit
) {
    LaunchedEffect(listState, index + 1) {
        // Re-evaluated whenever the layout's visible items change, since snapshotFlow tracks the
        // state read inside.
        snapshotFlow {
            listState.layoutInfo.visibleItemsInfo
        }.map { visibleItems ->
            val totalItems = listState.layoutInfo.totalItemsCount
            // For example, index 3 with items 2 to 5 visible and 10 items total is visible; an
            // index at or beyond the total count is always false. distinctUntilChanged drops
            // repeats.
            index < totalItems && visibleItems.any { it.index == index }
        }
            .distinctUntilChanged()
            .collect { visible -> onVisibilityChange(visible, index) }
    }
}

/**
 * Centers an envelope image and two lines of text. In portrait the column only fills the width; in
 * landscape it fills both axes.
 */
@Composable
fun EmptyMessagesView() {
    val configuration = LocalConfiguration.current
    Column(
        modifier = if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Modifier.fillMaxWidth()
        } else {
            Modifier.fillMaxSize()
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Takes half the available width and half the height, below a top padding from the
        // dimension resource.
        Image(
            painter = painterResource(R.drawable.flat_envelop),
            contentDescription = stringResource(R.string.inbox_empty_image_description),
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.Inbox_Empty_Image_Padding_five))
                .fillMaxWidth(0.5f)
                .fillMaxHeight(0.5f)
        )
        Text(
            text = stringResource(R.string.Inbox_EmptyInboxMessage),
            modifier = Modifier
                .padding(dimensionResource(R.dimen.Inbox_Empty_Image_Padding_five))
                .fillMaxWidth(),
            color = colorResource(R.color.TextColor_Standard),
            fontSize = 24.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.Inbox_EmptyInbox_SubMessage),
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.Inbox_Empty_Image_Padding_sixteen),
                    top = dimensionResource(R.dimen.Inbox_Empty_Image_Padding_sixteen),
                    end = dimensionResource(R.dimen.Inbox_Empty_Image_Padding_sixteen)
                )
                .fillMaxWidth(),
            color = Color.Gray,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Back sequence shared by system back and the header arrow; the steps run in a fixed order.
 */
fun handleBackClick(
    inboxHostCompose: ComposeView?,
    inboxViewModel: InboxViewModel,
    tag: String,
    addBackAccessibilityForMainWebViewFragment: () -> Unit,
) {
    /** Accounts Page Viewed Report **/
    if (tag.equals(ACCOUNT_TAB, ignoreCase = true)) {
        // Reported only when the host tab matches "Account", ignoring case.
        inboxViewModel.reportAccountPageLoad()
    }
    // The caller's callback runs before the view is hidden; in this file it also reports homepage
    // analytics and pops the navigation stack.
    addBackAccessibilityForMainWebViewFragment()
    // The null-safe calls make hiding and disposing no-ops when there is no host view, while the
    // tab entry is still removed.
    inboxHostCompose?.visibility = View.GONE
    inboxViewModel.removeInboxHostListItem(tag)
    // Disposed last, after the view is hidden and the tab entry removed, so the earlier steps run
    // while the composition still exists.
    inboxHostCompose?.disposeComposition()
}
