package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.activityViewModels
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.auth.passkey.dorrotro.DorroTroFidoRegFragment
import com.eldalix.app.auth.passkey.presentation.ui.DialogHelper
import com.eldalix.app.auth.spinner.GlobalSpinner
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.ui.util.NetworkUtil
import com.eldalix.app.util.accessibility.AccessibilityExtraAppName
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The passkey management page: the FIDO registration fragment (DorroTroFidoRegUiImpl hands it out)
 * that shares the account tab's AccountViewModel, so the passkey cards are refreshed there once a
 * passkey is made or deleted. Written from its callers and its members injector.
 */
@AndroidEntryPoint(DorroTroFidoRegFragment::class)
class PasskeyManagementFragment : Hilt_PasskeyManagementFragment() {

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

    companion object {
        fun newInstance(): PasskeyManagementFragment = PasskeyManagementFragment()
    }
}
