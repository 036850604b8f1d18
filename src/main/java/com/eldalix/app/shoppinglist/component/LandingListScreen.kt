/*
 * Builds the shopping-list landing screen. It shows two fixed online entries that open through the
 * WebView route, followed by the local lists taken from the view model's uiState. A swipe on a
 * local row only asks the view model to request a delete. A confirmation dialog shows while
 * uiState.pendingDelete is non-null: confirming goes to confirmDelete, and cancelling snaps the
 * row back and calls cancelDelete. Swipe states are kept in a map keyed by list id so the cancel
 * path, which runs outside the list items, can reach the right row.
 */
package com.eldalix.app.shoppinglist.component

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.eldalix.app.common.navigation.WebViewDestination
import com.eldalix.app.shoppinglist.R
import kotlinx.coroutines.launch

@Composable
fun LandingListScreen(
    navController: NavController,
    landingListViewModel: LandingListComposeViewModel
) {
    // collectAsState recomposes the screen on each emission, so the list and the pending-delete
    // dialog always reflect the latest state.
    val uiState by landingListViewModel.uiState.collectAsState()
    // rememberSaveable keeps the open or closed state of each info dialog across configuration
    // changes such as rotation.
    var showOnlineInfo by rememberSaveable { mutableStateOf(false) }
    var showLocalInfo by rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // This map is shared between the list items, which store their swipe state here, and the
    // cancel handler, which looks the state up by id. It uses plain remember, so it is not
    // restored after a configuration change.
    val dismissStates = remember { mutableStateMapOf<Long, SwipeToDismissBoxState>() }

    // Trigger initial load and analytics
    LaunchedEffect(Unit) {
        // With the Unit key, this effect runs once when the screen enters composition and not on
        // recomposition. Loading is started before the analytics report in the same coroutine.
        landingListViewModel.loadShoppingLists()
        landingListViewModel.reportLandingPageLoadAnalytics()
    }

    Box {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            item {
                ListHeader(
                    title = stringResource(id = R.string.ShoppingList_OnlineHeader),
                    onInfoClick = { showOnlineInfo = true }
                )
            }

            item { Spacer(modifier = Modifier.height(8.dp)) }

            item {
                // The user's region picks the title string: the CA resource when userRegionIsCA()
                // is true, otherwise the US one. The URL comes from the same view model source
                // either way.
                val title = if (landingListViewModel.userRegionIsCA()) stringResource(id = R.string.ShoppingList_DotcomTitle_CA) else stringResource(id = R.string.ShoppingList_DotcomTitle_US)
                OnlineListItem(
                    title = title,
                    url = landingListViewModel.getNavigationItemUrlFromOnlineShoppingListUrl(),
                    navController = navController
                )
            }

            item {
                OnlineListItem(
                    title = stringResource(id = R.string.ShoppingList_BusinessTitle),
                    url = landingListViewModel.getNavigationItemUrlFromBusinessShoppingListUrl(),
                    navController = navController
                )
            }

            item { Spacer(modifier = Modifier.height(16.dp)) }

            item {
                ListHeader(
                    title = stringResource(id = R.string.ShoppingList_LocalHeader),
                    onInfoClick = { showLocalInfo = true }
                )
            }

            item { Spacer(modifier = Modifier.height(8.dp)) }

            // Keying by id ties each row's composition and swipe state to its list, not its
            // position. A stored state is reused when present; otherwise a new one is remembered
            // and put into dismissStates under the same id.
            items(uiState.lists, key = { it.id }) { list ->
                val swipeState = dismissStates[list.id] ?: rememberSwipeToDismissBoxState(
                    confirmValueChange = { value ->
                        if (value == SwipeToDismissBoxValue.EndToStart) {
                            // Only an EndToStart swipe requests deletion; every other target value
                            // returns false, so the row does not settle there.
                            landingListViewModel.requestDelete(list)
                            // Accept the swipe; the deletion itself waits for the confirmation dialog.
                            true
                        } else false
                    }
                ).also { dismissStates[list.id] = it }

                // The id and the URI-encoded name are inserted as two path segments of the route.
                ShoppingListRow(
                    list = list,
                    onItemClick = { id, name ->
                        navController.navigate("ShoppingListsDestination/$id/${Uri.encode(name)}")
                    },
                    onDelete = { item ->
                        landingListViewModel.requestDelete(item)
                    },
                    dismissState = swipeState
                )
            }
        }

        // Local Info Modal
        if (showLocalInfo) {
            // Both the OK button and a dismiss request, such as a tap outside or back, clear the
            // flag, and the dialog leaves composition.
            AlertDialog(
                onDismissRequest = { showLocalInfo = false },
                confirmButton = {
                    TextButton(onClick = { showLocalInfo = false }) {
                        Text(text = stringResource(id = R.string.Standard_Ok))
                    }
                },
                title = { Text(stringResource(id = R.string.ShoppingList_LocalHeader)) },
                text = { Text(stringResource(id = R.string.ShoppingList_LocalItemsDescription)) }
            )
        }

        // Online Info Modal
        if (showOnlineInfo) {
            // This mirrors the local dialog but uses the online header and description strings.
            AlertDialog(
                onDismissRequest = { showOnlineInfo = false },
                confirmButton = {
                    TextButton(onClick = { showOnlineInfo = false }) {
                        Text(text = stringResource(id = R.string.Standard_Ok))
                    }
                },
                title = { Text(stringResource(id = R.string.ShoppingList_OnlineHeader)) },
                text = { Text(stringResource(id = R.string.ShoppingList_OnlineItemsDescription)) }
            )
        }
    }

    // Delete confirmation dialog
    uiState.pendingDelete?.let { pending ->
        DeleteConfirmationDialog(
            itemName = pending.name,
            onConfirm = landingListViewModel::confirmDelete,
            onCancel = {
                // Snap the swiped row back and forget its state
                coroutineScope.launch {
                    // reset is a suspending animation, so it runs in the screen's coroutine scope.
                    // The entry is removed only after the reset finishes, which lets a later swipe
                    // on that id start from a fresh state. cancelDelete is called without waiting
                    // for the reset.
                    dismissStates[pending.id]?.reset()
                    dismissStates.remove(pending.id)
                }
                landingListViewModel.cancelDelete()
            }
        )
    }
}

/**
 * Draws a section header: the title, then a small info icon whose tap calls onInfoClick. In this
 * screen that tap sets a dialog flag.
 */
@Composable
fun ListHeader(
    title: String,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, and the full width and 8dp padding are added after it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(end = 8.dp),
            style = MaterialTheme.typography.bodyMedium
        )
        // clickable is applied before padding and size, so the touch area is the 16dp icon plus
        // its 8dp end padding.
        Icon(
            imageVector = Icons.Default.Info,
            contentDescription = "Info",
            modifier = Modifier
                .clickable(onClick = onInfoClick)
                .padding(end = 8.dp)
                .size(16.dp),
            tint = Color.Gray
        )
    }
}

/**
 * Draws one full-width online entry. A tap on the row navigates to the route that
 * WebViewDestination.createRoute builds from the url and title.
 */
@Composable
fun OnlineListItem(
    title: String,
    url: String,
    navController: NavController,
    modifier: Modifier = Modifier
) {
    Surface(modifier = modifier.fillMaxWidth()) {
        // clickable sits before the 12dp padding, so the whole padded row responds to taps, not
        // just the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Open the URL through the WebView route
                    navController.navigate(WebViewDestination.createRoute(url, title))
                }
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium
            )

            // The arrow is decorative, so its null contentDescription keeps accessibility services
            // from announcing it separately from the title.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
