/*
 * Shows the inbox screen by setting the InboxRoute composable as the content of a ComposeView the
 * caller already owns. The single companion function keeps no state of its own: it passes the
 * header, inbox and warehouse selector view models, the design tokens, the web-view listener, the
 * search launcher, the start destination and the completion callback straight to InboxRoute. The
 * host view is also handed to the composable, so the route can reach the view it is drawn in.
 * Calling it again replaces whatever content that view showed before.
 */
package com.eldalix.app.inbox.presentation.ui.navigation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import com.eldalix.app.inbox.presentation.component.InboxRoute
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener
import com.eldalix.app.inbox.presentation.ui.InboxViewModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel

internal class InboxNavigationHelper {
    companion object {
        /**
         * startDest picks the screen InboxRoute opens first, and InboxRoute is responsible for
         * calling onLoadComplete, not this function.
         */
        fun loadInbox(
            navHeaderViewModel: NavHeaderViewModel,
            inboxViewModel: InboxViewModel,
            composeView: ComposeView,
            designToken: DesignToken,
            warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel,
            warehouseSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel,
            inboxWebViewListener: InboxWebViewListener,
            searchActivityResultLauncher: ActivityResultLauncher<Intent>,
            startDest: String,
            onLoadComplete: () -> Unit,
        ) {
            composeView.setContent {
                InboxRoute(
                    navHeaderViewModel = navHeaderViewModel,
                    designToken = designToken,
                    inboxViewModel = inboxViewModel,
                    warehouseAndDeliveryCodeSelectorViewModel = warehouseAndDeliveryCodeSelectorViewModel,
                    warehouseDeliveryCodeSelectionViewModel = warehouseSelectionViewModel,
                    inboxWebViewListener = inboxWebViewListener,
                    searchActivityResultLauncher = searchActivityResultLauncher,
                    startDest = startDest,
                    composeView = composeView,
                    onLoadComplete = onLoadComplete,
                )
            }
        }
    }
}
