/*
 * Renders the membership wallet section by collecting the wallet view model's UI state and its
 * cobrand optimization flag as lifecycle-aware Compose state, then branching on that state.
 * Loading shows a shimmer when compose navigation is enabled and a centered progress indicator
 * otherwise. Success passes every argument, plus the cobrand flag, to DmcWalletPaymentsComponent.
 * Error builds a pay callback and an add-payment callback and hands both to
 * MemberShipCardPaymentsContentColumn. Those callbacks read the view model, location strings and
 * device details only when they are invoked, not during composition.
 */
package com.eldalix.app.dmc.presentation.component

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.ui.DMCWalletUiState
import com.eldalix.app.dmc.presentation.util.getDeviceName
import com.eldalix.app.dmc.presentation.util.getIPAddress
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

@Composable
fun FeatureFlaggedMembershipWalletContent(
    dmcCardViewModel: DmcCardViewModel,
    dmcWalletViewModel: DmcWalletCardsViewModel,
    appTutorialViewModel: AppTutorialViewModel,
    navController: NavController,
    membershipData: CoreDigitalCardType,
    isMembershipCardVisible: Boolean,
    navigateToLogin: () -> Unit,
    onNavigateToAddShopCard: () -> Unit,
    isBalanceRefreshing: Boolean,
    onBalanceRefreshAnimationEnd: () -> Unit,
    strLat: String,
    strLong: String,
    isSharedCard: Boolean,
    dmcAnalyticsManager: DMCAnalyticsManager
) {
    // Each new state emitted by the flow triggers a recomposition, and collection pauses while the
    // lifecycle is below STARTED.
    val dmcWalletUiState by dmcWalletViewModel.dmcWalletUiState.collectAsStateWithLifecycle()
    val isCobrandEnabled by dmcWalletViewModel.isCobrandOptimizationEnabledFlow.collectAsStateWithLifecycle()
    // This log runs on every composition, so it fires for each state change and for each
    // recomposition triggered by the caller.
    Log.i("DMCLogger", "DMC Wallet UI State $dmcWalletUiState")

    Spacer(Modifier.height(16.dp))
    // The title is resolved here because stringResource is composable and cannot be called inside
    // the click lambdas below; both Error callbacks capture this value.
    val membershipCardTitle = stringResource(R.string.membership_card)

    when (dmcWalletUiState) {
        DMCWalletUiState.Loading -> {
            // The flag is read again on every recomposition, so the choice between shimmer and
            // spinner follows its current value.
            if (dmcWalletViewModel.isComposeNavigationEnabled()) {
                Log.i(
                    "DMCLogger",
                    "[ComposeNavigationEnabled] Account Optimization Showing shimmer as compose navigation is enabled"
                )
                DmcWalletLoadingCardShimmer()
            } else {
                CircleProgressComponent()
            }
        }

        DMCWalletUiState.Success -> {
            DmcWalletPaymentsComponent(
                membershipData,
                dmcCardViewModel,
                appTutorialViewModel,
                dmcWalletViewModel,
                navController,
                navigateToLogin,
                onNavigateToAddShopCard,
                isBalanceRefreshing,
                onBalanceRefreshAnimationEnd,
                strLat,
                strLong,
                isSharedCard,
                dmcAnalyticsManager,
                isMembershipCardVisible,
                isCobrandEnabled
            )
        }

        DMCWalletUiState.Error -> {
            // When getPaymentUrl returns null, the let block is skipped and paymentParams is null,
            // but navigation still happens as long as memberCardNumber is non-null. When
            // memberCardNumber is null, the call does nothing.
            val onPayment: () -> Unit = {
                val paymentParams = dmcWalletViewModel.getPaymentUrl(membershipData)?.let {
                    dmcWalletViewModel.getPaymentUrlWithQueryParams(
                        dmcWalletViewModel.getCompleteUrl(it),
                        membershipData,
                        strLat,
                        strLong,
                        dmcWalletViewModel.deviceId,
                        getDeviceName(),
                        getIPAddress(true)
                    )
                }
                if (membershipData.memberCardNumber != null) {
                    navigateToPayment(
                        dmcCardViewModel,
                        navController,
                        membershipCardTitle,
                        paymentParams
                    )
                }
            }

            // The URL is built the same way as in onPayment. The add-card analytics event is
            // reported on every invocation, even when memberCardNumber is null and no navigation
            // happens.
            val onAddPayment = {
                val paymentParams = dmcWalletViewModel.getPaymentUrl(membershipData)?.let {
                    dmcWalletViewModel.getPaymentUrlWithQueryParams(
                        dmcWalletViewModel.getCompleteUrl(it),
                        membershipData,
                        strLat,
                        strLong,
                        dmcWalletViewModel.deviceId,
                        getDeviceName(),
                        getIPAddress(true)
                    )
                }
                if (membershipData.memberCardNumber != null) {
                    navigateToAddPayment(
                        dmcCardViewModel,
                        navController,
                        membershipData.dmcHash,
                        membershipData.profileId,
                        paymentParams,
                        membershipCardTitle
                    )
                }
                dmcAnalyticsManager.reportAddVisaCardEvent()
            }

            // The column receives the callbacks rather than the URL, so the URL and the device
            // details are computed only when the user acts.
            MemberShipCardPaymentsContentColumn(
                membershipData,
                isMembershipCardVisible,
                onPayment,
                onAddPayment,
                dmcWalletViewModel
            )
        }
    }
}

@Composable
private fun CircleProgressComponent() {
    // remember keeps the same FocusRequester across recompositions, so the progress indicator
    // keeps a stable focus target.
    val dmcLandingFocusRequester = remember { FocusRequester() }
    DmcWalletContentCard {
        // The 50dp minimum height gives the loading card a fixed floor, and the spinner is
        // centered within it.
        Box(
            modifier = Modifier.heightIn(min = 50.dp),
            contentAlignment = Alignment.Center
        ) {
            CircleProgress(
                dmcLandingFocusRequester,
                "Wallet loading"
            )
        }
    }
}
