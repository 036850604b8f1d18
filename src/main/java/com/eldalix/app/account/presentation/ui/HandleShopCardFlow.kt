/*
 * Runs the add-shop-card screen. On entry it fetches a token, then hands the wallet view model and
 * callbacks to DmcAddShopCardScreenComponent for scanning a card or checking membership. When
 * AccountViewModel reports that validation is complete, it calls addShopCard if the wallet
 * indicator is set. Otherwise it opens an error dialog that returns to the main account screen. A
 * local flag for validation loading and the wallet view model's isLoading together drive a
 * blocking overlay and its focus. validationCompleted is reset before each validation and after it
 * is handled, so every new result reaches the effect below.
 */
package com.eldalix.app.account.presentation.ui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.eldalix.app.account.presentation.destination.MainAccountScreenDestination
import com.eldalix.app.account.presentation.destination.ScanCardScreenDestination
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.component.addshopcard.DmcAddShopCardScreenComponent
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.ui.theme.dp_32
import kotlinx.coroutines.launch

/**
 * The activity is used only for fetchToken, while validation gets the composition's LocalContext
 * instead.
 */
@Composable
internal fun HandleShopCardFlow(
    accountViewModel: AccountViewModel,
    dmcWalletCardsViewModel: DmcWalletCardsViewModel,
    navController: NavHostController,
    dmcAnalyticsManager: DMCAnalyticsManager,
    activity: FragmentActivity,
) {
    val context = LocalContext.current

    // Collect state from AccountViewModel
    val validationCompleted by accountViewModel.validationCompleted.collectAsState()
    // Track validation API loading state separately
    val validationApiLoadingState = remember { mutableStateOf(false) }
    // Collect DWallet shop card API loading state
    val shopCardApiLoadingState by dmcWalletCardsViewModel.isLoading.collectAsState()

    // The progress indicator owns this requester, so the overlay must be in composition before
    // requestFocus is called.
    val loadingFocusRequester = remember { FocusRequester() }
    // This is a key of the completion effect along with validationCompleted, and it picks between
    // adding the card and showing the error dialog.
    val dwIndicatorForAddShopCard by accountViewModel.dwIndicatorForAddShopCard.collectAsStateWithLifecycle()
    // This is held with remember, so it only survives recomposition, and only the dialog's own
    // callbacks clear it.
    var showErrorDialog by remember { mutableStateOf(false) }

    // Fetch token when entering shop card flow
    LaunchedEffect(Unit) {
        // Launching in the view model's scope rather than the effect's lets the fetch continue if
        // this composable leaves composition, and LaunchedEffect(Unit) starts it once per entry.
        dmcWalletCardsViewModel.viewModelScope.launch {
            Log.i("DMCLogger", "Fetching token for shop card flow")
            dmcWalletCardsViewModel.fetchToken(activity)
        }
    }

    // Handle focus for loading indicators
    LaunchedEffect(validationApiLoadingState.value, shopCardApiLoadingState) {
        // The effect re-runs whenever either flag changes, but it only acts while at least one is
        // true, so focus moves to the spinner and its content description is announced.
        if (validationApiLoadingState.value || shopCardApiLoadingState) {
            loadingFocusRequester.requestFocus()
        }
    }

    // Handle validation completion and trigger add shop card
    LaunchedEffect(validationCompleted, dwIndicatorForAddShopCard) {
        // A change to the indicator alone does nothing here until validation has completed.
        if (validationCompleted) {
            if (dwIndicatorForAddShopCard) {
                // Validation successful and DW enabled - proceed with add shop card
                dmcWalletCardsViewModel.addShopCard()
            } else {
                // Clearing the wallet-side indicator runs in the wallet view model's scope, so it
                // is not cancelled when this effect restarts after the reset below.
                dmcWalletCardsViewModel.viewModelScope.launch {
                    dmcWalletCardsViewModel.setDWIndicatorForAddShopCard(false)
                }
                // The timeout flag is set in the same branch that opens the dialog.
                dmcWalletCardsViewModel.updateRequestTimeOut(true)
                showErrorDialog = true
            }
            // Reset validation loading states
            validationApiLoadingState.value = false
            // validationCompleted is collected from a StateFlow, which does not re-emit an equal
            // value, so leaving it true would stop the next completed validation from
            // re-triggering this effect.
            accountViewModel.resetValidationCompleted()
        }
    }

    // Error dialog for validation failures
    if (showErrorDialog) {
        AlertDialog(
            onDismissRequest = { showErrorDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showErrorDialog = false
                        // Navigate to the main account screen, clearing the back stack
                        navController.navigate(MainAccountScreenDestination.route) {
                            // popUpTo(0) with inclusive pops every entry, which leaves the main
                            // account screen as the only destination.
                            popUpTo(0) { inclusive = true }
                        }
                    },
                    content = { Text(text = stringResource(id = R.string.dcm_loyalty_ok_btn)) }
                )
            },
            title = { Text(text = stringResource(id = R.string.dmc_web_view_retry)) },
            text = { Text(text = stringResource(id = R.string.dmc_service_not_available)) }
        )
    }

    // The shop card entry is cleared first so the scan screen does not start with data from an
    // earlier attempt.
    val onScanCardClick = {
        // Clear any existing data before navigating
        dmcWalletCardsViewModel.clearShopCardEntry()
        // Report analytics
        dmcAnalyticsManager.reportScanCardClickEvent()
        // Navigate to scan screen
        navController.navigate(ScanCardScreenDestination.route)
    }

    val onNavigateUp: () -> Unit = {
        navController.navigateUp()
    }

    // The reset comes before the loading flag is set so that a stale true cannot fire the
    // completion effect while the new call is still running.
    val onValidateMembership: () -> Unit = {
        // Reset validation state before starting new validation
        accountViewModel.resetValidationCompleted()
        // Set loading state for AddShopCard flow
        validationApiLoadingState.value = true
        Log.i("DMCLogger", "Starting membership validation API call for adding shop card")
        // Start validation from the account ViewModel
        accountViewModel.viewModelScope.launch {
            // This runs in the account view model's scope, so leaving the screen does not cancel
            // the call.
            accountViewModel.validateMembershipApiCall(true, context)
        }
    }

    // Once a card is added, the component's success callback only navigates up one level.
    DmcAddShopCardScreenComponent(
        dmcWalletViewModel = dmcWalletCardsViewModel,
        navController = navController,
        onScanCardClick = onScanCardClick,
        onShopCardAddedSuccessfully = onNavigateUp,
        onCheckMembership = onValidateMembership,
        dmcAnalyticsManager = dmcAnalyticsManager
    )

    // Show loading overlay when any API is in progress
    if (validationApiLoadingState.value || shopCardApiLoadingState) {
        // Full-screen overlay to block interaction and show loading
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(PalletColor.white.copy(alpha = 0.6f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Block any touch events
                },
            contentAlignment = Alignment.Center
        ) {
            // The string is read here because stringResource is composable and cannot be called
            // inside the semantics block.
            val loadingText = stringResource(R.string.progress_bar_loading_text)
            // The parent Box has a no-indication clickable that swallows taps, so nothing beneath
            // the 0.6-alpha white overlay can be pressed while loading.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(dp_32)
                    .align(Alignment.Center)
                    .focusRequester(loadingFocusRequester)
                    .focusable(true)
                    .semantics { contentDescription = loadingText },
                color = PalletColor.costcoBlue
            )
        }
    }
}
