/*
 * Entry composable for the inbox screen: it watches the inbox view model's UI state, keeps one
 * navigation controller, and passes both to InboxScreenPreview along with the caller's view
 * models, listener, launcher and host view.
 */
package com.eldalix.app.inbox.presentation.component

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener
import com.eldalix.app.inbox.presentation.ui.InboxViewModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel

/**
 * The three Hilt view models default to instances from the nearest ViewModelStoreOwner. Because
 * later parameters have no defaults, callers that skip those three must pass the remaining
 * arguments by name.
 */
@Composable
fun InboxRoute(
    navHeaderViewModel: NavHeaderViewModel,
    designToken: DesignToken,
    inboxViewModel: InboxViewModel = hiltViewModel<InboxViewModel>(),
    warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel = hiltViewModel<WarehouseAndDeliveryCodeSelectorViewModel>(),
    warehouseDeliveryCodeSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel = hiltViewModel<WarehouseDeliveryCodeSelectionViewModel>(),
    inboxWebViewListener: InboxWebViewListener,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    startDest: String,
    composeView: ComposeView?,
    onLoadComplete: () -> Unit
) {
    // Collection runs only while the lifecycle is at least STARTED, so uiState keeps its last
    // value in the background; each new emission recomposes this function.
    val uiState by inboxViewModel.uiState.collectAsStateWithLifecycle()
    // The controller is remembered, so recompositions caused by uiState changes reuse it instead
    // of resetting navigation.
    val navController = rememberNavController()

    // The parameter names change here: warehouseDeliveryCodeSelectionViewModel goes in as
    // warehouseSelectionViewModel, and the nullable composeView goes in as inboxHostCompose.
    InboxScreenPreview(
        uiState = uiState,
        designToken = designToken,
        startDest = startDest,
        navHeaderViewModel = navHeaderViewModel,
        inboxViewModel = inboxViewModel,
        warehouseAndDeliveryCodeSelectorViewModel = warehouseAndDeliveryCodeSelectorViewModel,
        warehouseSelectionViewModel = warehouseDeliveryCodeSelectionViewModel,
        navController = navController,
        inboxWebViewListener = inboxWebViewListener,
        searchActivityResultLauncher = searchActivityResultLauncher,
        inboxHostCompose = composeView,
        onLoadComplete = onLoadComplete
    )

}
