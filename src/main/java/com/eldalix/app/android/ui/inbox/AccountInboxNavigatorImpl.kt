/*
 * Provides the account module's inbox navigation entry point by handing the request to
 * InboxNavigationHelper.loadInbox. The view models, ComposeView, design token, web view listener,
 * search launcher, start destination and onLoadComplete callback are passed through by name, and
 * the method adds no logic of its own.
 */
package com.eldalix.app.android.ui.inbox

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import com.eldalix.app.account.presentation.bridge.AccountInboxNavigator
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener
import com.eldalix.app.inbox.presentation.ui.InboxViewModel
import com.eldalix.app.inbox.presentation.ui.navigation.InboxNavigationHelper
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import javax.inject.Inject

class AccountInboxNavigatorImpl @Inject constructor() : AccountInboxNavigator {
    override fun loadInbox(
        navHeaderViewModel: NavHeaderViewModel,
        inboxViewModel: InboxViewModel,
        composeView: ComposeView,
        designToken: DesignToken,
        warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel,
        warehouseSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel,
        inboxWebViewListener: InboxWebViewListener,
        searchActivityResultLauncher: ActivityResultLauncher<Intent>,
        startDest: String,
        store: Store<GlobalAppState>,
        onLoadComplete: () -> Unit
    ) {
        // Named arguments tie each value to the helper parameter with the same name, so reordering
        // either signature cannot swap the two same-shaped warehouse view models. The helper
        // decides when onLoadComplete runs.
        InboxNavigationHelper.loadInbox(
            navHeaderViewModel = navHeaderViewModel,
            inboxViewModel = inboxViewModel,
            composeView = composeView,
            designToken = designToken,
            warehouseAndDeliveryCodeSelectorViewModel = warehouseAndDeliveryCodeSelectorViewModel,
            warehouseSelectionViewModel = warehouseSelectionViewModel,
            inboxWebViewListener = inboxWebViewListener,
            searchActivityResultLauncher = searchActivityResultLauncher,
            startDest = startDest,
            onLoadComplete = onLoadComplete
        )
    }
}
