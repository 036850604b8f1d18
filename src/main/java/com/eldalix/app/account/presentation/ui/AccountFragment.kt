package com.eldalix.app.account.presentation.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.eldalix.app.account.R
import com.eldalix.app.account.data.model.DigitalCard
import com.eldalix.app.account.data.model.LicenceDetail
import com.eldalix.app.account.utils.AccountUtil
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class AccountFragment : Fragment(), View.OnCreateContextMenuListener {

    private fun handlePasskeyItemClick(){
        passkeyViewModel.accountBackground.disableBackgroundAccessibility()
        passkeyViewModel.reportPasskeyCardTileClickAnalyticsEvent()
        accountViewModel.navigateToCreatePasskey(requireActivity())
    }

    private fun handleResetDataClick() {
        // Brightness is raised here only when the half sheet is disabled.
        if (!dmcCardViewModel.isDMCHalfSheetEnabled()) {
            AccountUtil.setBrightness(
                activity = activity,
                shouldIncreaseBrightness = true
            )
        }
        // Requires the fragment to be attached; activity!! throws otherwise.
        accountViewModel.resetAppData(activity!!)
        Snackbar.make(
            binding.root,
            resources.getString(R.string.Settings_ResetDataSnackBarText), Snackbar.LENGTH_SHORT
        ).show()
    }

    private fun handleSecurityItemClick() {
        passkeyViewModel.accountBackground.disableBackgroundAccessibility()
        passkeyViewModel.reportPasskeyComponentSignInSecurityClickEvent()
        accountNavigation.launchSignInSecurity(requireActivity().supportFragmentManager)
    }

    private suspend fun handleAccountItemClick(
        feature: String,
        licenseList: List<LicenceDetail>,
        digitalCardType: DigitalCard?,
    ) {
        navigationUtil.navigateToNativeDestination(activity!!, feature) {
            accountNavigation.handleNativeFeature(
                destination = feature,
                context = activity!!,
                fragmentManager = requireActivity().supportFragmentManager,
                tabNavigation = tabNavigation
            )
            // The native feature handler has already run; keys are exact, case-sensitive matches,
            // and any other value gets no extra handling.
            when (feature) {
                "reset" -> handleResetDataClick()
                "security" -> handleSecurityItemClick()
                "license" -> {
                    accountNavigation.launchLicense(
                        licenceDetails = licenseList,
                        businessName = digitalCardType?.businessName,
                        fragmentManager = requireActivity().supportFragmentManager
                    )
                }
                "passKey" -> handlePasskeyItemClick()
            }
        }
    }

    private suspend fun collectGeofenceFeatureEvents() {
        combine(
            accountViewModel.membershipStatus,
            accountViewModel.currentMembershipData
        ) { status, membershipData -> status to membershipData }
            .collectLatest { }
    }

    private suspend fun collectShowBottomSheet() {
        val model = dmcCardViewModel
        dmcCardViewModel.showDMCBottomSheet.collect(BottomSheetBrightnessCollector(model))
    }

    private suspend fun collectPasskeyPromptEvents() {
        passkeyViewModel.passkeyPromptEvent.collect(PasskeyPromptCollector())
    }

    private fun loadWalletPreferences(model: DmcWalletCardsViewModel) {
        // The membership value always comes from dmcWalletCardsViewModel, even when a different
        // model instance is passed in.
        model.loadWalletPreferencesSilently(dmcWalletCardsViewModel.currentMembershipData.value)
    }

    private suspend fun refreshWalletOnViewCreated() {
        refreshWalletIfNeeded()
    }

    private suspend fun refreshPasskeyCardsOnClick() {
        accountViewModel.refreshPasskeyCards()
    }

    private inner class BottomSheetBrightnessCollector(
        private val model: DmcCardViewModel
    ) : FlowCollector<Boolean> {
        override suspend fun emit(isDmcBsVisible: Boolean) {
            // Brightness follows sheet visibility: raised while the sheet shows, not raised once
            // it hides.
            AccountUtil.setBrightness(
                activity = activity,
                shouldIncreaseBrightness = isDmcBsVisible,
                isDMCHalfSheetEnabled = model.isDMCHalfSheetEnabled()
            )
        }
    }

    private inner class PasskeyPromptCollector : FlowCollector<Boolean> {
        override suspend fun emit(shouldShow: Boolean) {
            // Shows the prompt only while this fragment is visible, the account has fully loaded
            // and no login flow is running; otherwise the request is kept in pendingPasskeyPrompt.
            if (shouldShow && !isHidden && isAccountFullyLoaded && !isLoginFlowActive) {
                logger.debug("DMCLogger", "Showing passkey prompt now")
                accountViewModel.dispatchPasskeyReminder()
                passkeyViewModel.resetPasskeyPromptEvent()
                pendingPasskeyPrompt = false
            } else if (shouldShow) {
                logger.debug(
                    "DMCLogger",
                    "Deferring passkey prompt. isAccountFullyLoaded=$isAccountFullyLoaded isLoginFlowActive=$isLoginFlowActive"
                )
                // Set only for a true emission, so a false emission never clears an earlier
                // deferred prompt.
                pendingPasskeyPrompt = true
            }
        }
    }
}
