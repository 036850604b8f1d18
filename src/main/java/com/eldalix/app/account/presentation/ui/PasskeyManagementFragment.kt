package com.eldalix.app.account.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.account.presentation.component.NavigateToPasskeyComponent
import com.eldalix.app.auth.databinding.ManagePasskeyFragmentBinding
import com.eldalix.app.auth.passkey.dorrotro.DorroTroFidoRegFragment
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent
import com.eldalix.app.auth.passkey.presentation.ui.CompleteRegisterPasskeyUi
import com.eldalix.app.auth.passkey.presentation.ui.DialogHelper
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.auth.spinner.GlobalSpinner
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.navheader.presentation.components.L2NavHeader
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.ui.util.NetworkUtil
import com.eldalix.app.util.accessibility.AccessibilityExtraAppName
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The passkey management page: the FIDO registration fragment (DorroTroFidoRegUiImpl hands it out)
 * that shares the account tab's AccountViewModel, so the passkey cards are refreshed there once a
 * passkey is made or deleted. Written from its callers and its members injector: its view is
 * manage_passkey_fragment (the page's nav header over the passkey content, NavigateToPasskeyComponent),
 * and its clicks go to handlePasskeyClickEvent.
 */
@AndroidEntryPoint(DorroTroFidoRegFragment::class)
class PasskeyManagementFragment : Hilt_PasskeyManagementFragment(), CompleteRegisterPasskeyUi {

    @Inject
    lateinit var accountNavigation: AccountNavigation

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var networkUtil: NetworkUtil

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var accessibilityExtraAppName: AccessibilityExtraAppName

    @Inject
    lateinit var globalSpinner: GlobalSpinner

    @Inject
    lateinit var accountFeatureFlagHelper: AccountFeatureFlagHelper

    val accountViewModel: AccountViewModel by activityViewModels<AccountViewModel>()

    internal val passkeyManagementViewModel: PasskeyManagementViewModel by viewModels()

    internal val passkeyViewModel: PasskeyViewModel by activityViewModels()

    private val onUiClickEventState = MutableSharedFlow<OnUiClickEvent>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ManagePasskeyFragmentBinding.inflate(inflater, container, false)
        binding.navHeader.setContent {
            L2NavHeader(
                headerTitle = mutableStateOf(passkeyManagementViewModel.getPasskeyNavHeader()),
                onBackClick = { navigateBack() },
                onSearchNavigation = {},
                reportAnalytics = { _: String, _: String -> },
                showSearch = false,
                showBack = true,
                resetFocus = {},
                setFocusRequester = {}
            )
        }
        with(binding.managePasskeyContainer) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CostcoTheme(designToken = designToken) {
                    NavigateToPasskeyComponent(passkeyViewModel, passkeyManagementViewModel, onUiClickEventState, accountViewModel, requireActivity())
                }
            }
        }
        // The clicks are collected for the view's life; a newer click cancels an unfinished one.
        viewLifecycleOwner.lifecycleScope.launch {
            onUiClickEventState.collectLatest { event -> handlePasskeyClickEvent(event, this@PasskeyManagementFragment) }
        }
        return binding.root
    }

    /**
     * Launch passkey creation screen
     */
    internal fun launchPasskeyCreation() {
        passkeyManagementViewModel.deletedPasskey()
        passkeyViewModel.signInSecurityBackground.disableBackgroundAccessibility()
        passkeyViewModel.accountBackground.disableBackgroundAccessibility()
        passkeyViewModel.reportPasskeyDeleteSuccessEvent()
    }

    override fun onCompleteRegisterPasskeyUi(dismissed: Boolean, completed: Boolean, loading: Boolean) {
        if (loading) {
            globalSpinner.show()
            return
        }
        globalSpinner.hide()
        if (completed) {
            passkeyManagementViewModel.updatePasskeyCreatedStatus(true)
            passkeyManagementViewModel.completeRegisterPasskey()
        }
        lifecycleScope.launch { refreshPasskeyCardsIfCompleted(completed, this@PasskeyManagementFragment) }
    }

    private fun navigateBack() {
        passkeyViewModel.accountBackground.enableBackgroundAccessibility()
        val fm = parentFragmentManager
        if (!fm.isStateSaved) fm.popBackStack()
    }

    companion object {
        fun newInstance(): PasskeyManagementFragment = PasskeyManagementFragment()
    }
}
