/*
 * Shows the account inbox screen and turns a tapped message into an action: it marks the message
 * read, clears its notification, then opens the savings screen, an external browser, a cross-link
 * handled by the listener, or the in-app web view. A one-time effect reports the page load and,
 * when the scroll-to-view flag is on, clears all notifications and the unread count before calling
 * onLoadComplete. The view model holds the shared state: the selected message, the current
 * destination and the UI state that InboxScreen renders.
 */
package com.eldalix.app.inbox.presentation.component

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.common.navigation.WebViewDestination
import com.eldalix.app.inbox.R
import com.eldalix.app.inbox.data.model.InboxMessage
import com.eldalix.app.inbox.presentation.destination.InboxDetailScreenDestination
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener
import com.eldalix.app.inbox.presentation.ui.InboxViewModel
import com.eldalix.app.pallet.DesignToken

@Composable
@SuppressLint("RestrictedApi")
fun AccountInboxComponent(inboxViewModel: InboxViewModel,
                          designToken: DesignToken,
                          inboxWebViewListener: InboxWebViewListener,
                          searchActivityResultLauncher: ActivityResultLauncher<Intent>,
                          composeView: ComposeView?,
                          onLoadComplete: () -> Unit,
                          navController: NavHostController) {
    val context = LocalContext.current
    val notificationManager = provideNotificationManager(context)
    val uiState = inboxViewModel.uiState.collectAsStateWithLifecycle()
    val INBOX_TITLE = stringResource(id = R.string.Inbox_Title)
    // Keyed on Unit, so this runs once when the component enters composition, not on each
    // recomposition; onLoadComplete is reached only when the flag is enabled.
    LaunchedEffect(key1 = Unit) {
        inboxViewModel.reportInboxPageLoad()
        when {
            inboxViewModel.isNewInboxScrollToViewEnable() -> {
                notificationManager.cancelAll()
                inboxViewModel.resetOutsideUnreadInboxCount()
                onLoadComplete()
            }
        }
    }

    // The keys make the click lambda be rebuilt only when one of them changes, so InboxScreen gets
    // the same reference across recompositions; the title is a key because the string resource can
    // change with configuration.
    val onItemClick = remember(inboxViewModel,
                               notificationManager,
                               inboxWebViewListener,
                               context,
                               INBOX_TITLE,
                               navController) {
        { message: InboxMessage ->
            inboxViewModel.selectedMessage = message
            inboxViewModel.setItemAsRead(message)
            // The notification id is the message id converted to Int; Long.toInt keeps only the
            // low 32 bits, so an id outside Int range maps to a different number.
            notificationManager.cancel(message.messageId.toLong().toInt())
            // Only a host tab of exactly "Explore" counts as coming from the inbox; any other tab
            // is OTHER.
            val inboxSource: NavigationSource = if(inboxWebViewListener.inboxHostTab == "Explore") NavigationSource.FROM_INBOX else NavigationSource.OTHER
            when {
                // The savings deep link is checked first, so it opens even when the message has a
                // blank URL; blank or region-invalid URLs do nothing beyond the read mark and
                // notification cancel above.
                message.deepLink == "savings" -> {
                    inboxWebViewListener.launchSavingsScreen(inboxSource)
                }

                message.url.isBlank() -> {}
                !(inboxViewModel.isValidUrlForRegion(message.url)) -> {}
                else -> {
                    // Clicks are reported only for messages that reach this branch.
                    inboxViewModel.reportInboxMessageClick(message)
                    val externalUrl = message.url
                    val whitelistedDomainsArray = context.resources.getStringArray(R.array.WhitelistedDomains)
                    val isExternalUrl = inboxViewModel.isExternalUrl(externalUrl, whitelistedDomainsArray)
                    if(isExternalUrl) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(message.url)))
                    } else {
                        // The destination is set before the listener is asked to handle the link,
                        // so it is already the detail route whether or not the web view is opened.
                        inboxViewModel.currentDestination.value = InboxDetailScreenDestination.route
                        // Falls back to the in-app web view when the listener does not handle the link
                        val isInvokedLink = inboxWebViewListener.handleCrossLinkStateIfNeeded(message.url, source = inboxSource)
                        if(!isInvokedLink) {
                            // selectedMessage was set to this message at the top of the lambda, so
                            // this is the same URL checked above.
                            inboxViewModel.selectedMessage?.url?.let {
                                navController.navigate(WebViewDestination.createRoute(it, INBOX_TITLE))
                            }
                        }
                    }
                }
            }

        }
    }

    val onItemRead = remember(inboxViewModel) {
        { message: InboxMessage -> inboxViewModel.setItemAsRead(message) }
    }
    InboxScreen(uiState = uiState.value,
                onMessageSelected = onItemClick,
                onMessageViewed = onItemRead,
                inboxViewModel = inboxViewModel)
}
