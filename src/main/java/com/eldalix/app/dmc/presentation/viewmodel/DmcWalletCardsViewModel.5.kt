package com.eldalix.app.dmc.presentation.viewmodel

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.auth.passkey.token.TokenProvider
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.dmc.presentation.model.BalanceTransferResponse
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction
import com.eldalix.app.dmc.repository.remote.MembershipService
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import com.eldalix.app.dmc.utils.replaceAmPm
import com.eldalix.app.dmc.utils.timeFormat
import com.eldalix.app.dmc.utils.timeNow
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.statemanagement.digitalcard.ShowState
import com.eldalix.app.statemanagement.login.LoginState
import com.eldalix.app.statemanagement.network.NetworkState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class DmcWalletCardsViewModel @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val localeUtil: LocaleUtil,
    private val membershipService: MembershipService,
    private val tokenProvider: TokenProvider,

    ) : ViewModel() {

    private val TAG: String = this.javaClass.simpleName

    private val _membershipWalletMapping = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    private val membershipWalletMapping: StateFlow<Map<String, Boolean>>
        get() = _membershipWalletMapping

    private suspend fun fetchWalletPreferences(activity: Activity) {
        // The token result is only logged here. Collection of membership data starts after it
        // returns either way.
        tokenProvider.get(activity).also {
            Log.i(
                "DMCLogger",
                "Fetched token for wallet operations: ${it is AuthTokenState.Success}"
            )
        }
        currentMembershipData.collectLatest {
            Log.i(
                "DMCLogger",
                "Trying to load Wallet Prefs with Master flag ${isWalletMasterFlagEnabled(dwEnabledState.value,currentMembershipData.value)} DW Indicator Enabled ${isDWIndicatorEnabled(dwEnabledState.value,currentMembershipData.value)} Employee Pilot ${isEmployeePilotEnabled(currentMembershipData.value)}"
            )
            // Preferences load only while the master flag holds for the latest membership value.
            if (isWalletMasterFlagEnabled(dwEnabledState.value,currentMembershipData.value)) {
                loadWalletPreferences(currentMembershipData.value)
            }
        }
    }

    /**
     * Never throws. A null, empty or unparseable timestamp falls back to the current time,
     * rendered in the locale's pattern.
     */
    private fun formatWalletUpdatedTime(timeStamp: String?): String =
        try {
            val dateFormat = SimpleDateFormat("MMM d, yyyy hh:mm a z", Locale.ENGLISH)
            // The AM/PM text is passed through replaceAmPm before parsing because the parse
            // pattern has a fixed English locale with an "a" marker and a "z" zone name. A null
            // timestamp yields a null date instead of throwing.
            val date = timeStamp?.replaceAmPm()?.let { dateFormat.parse(it) }
            date?.let { timeFormat(getDateTimeFormat(), it) } ?: timeNow(getDateTimeFormat())
        } catch (e: Exception) {
            timeNow(getDateTimeFormat())
        }

    private fun getAltMerchantId(merchantId: String?): String {
        // An empty id is treated the same as null and replaced by the country default.
        val alternateMerchantId = merchantId?.takeIf { it.isNotEmpty() } ?: getDefaultAltMerchantId()
        return alternateMerchantId
    }

    /**
     * Canadian French uses a 24-hour clock with an 'h' separator and a numeric offset, so a -05:00
     * zone renders as "GMT-05:00". Other locales get a 12-hour clock with AM/PM and a zone name.
     */
    private fun getDateTimeFormat(): String =
        if (localeUtil.getUserLocale() == Locale.CANADA_FRENCH) {
            "d MMMM yyyy 'à' HH'h' mm 'GMT'XXX"
        } else {
            "MMM dd, yyyy hh:mm a z"
        }

    private fun getDefaultAltMerchantId(): String {
        // Only the country is compared, so both English and French Canadian locales take the CA
        // default.
        if (localeUtil.getUserLocale().country == "CA") {
            return "990894"
        }
        return "990847"
    }

    private fun getDefaultMerchantId(): String {
        if (localeUtil.getUserLocale().country == "CA") {
            return "99034329996"
        }
        return "99027939996"
    }

    private fun getMembershipData() {
        viewModelScope.launch {
            membershipService.currentMembershipData.collectLatest { currentMembershipData ->
            }
        }
        viewModelScope.launch {
            membershipService.allMembershipCards.collectLatest {

            }
        }
    }


    private fun getMerchantId(merchantId: String?): String {
        val merchantId = merchantId?.takeIf { it.isNotEmpty() } ?: getDefaultMerchantId()
        return merchantId
    }

    private fun handleWalletActions(action: DataSourceUiAction, silentUpdate: Boolean = false) {
        // Runs on the IO dispatcher. collectLatest cancels handling of an earlier result when a
        // newer one arrives.
        viewModelScope.launch(ioDispatcher) {
             invokeAction(action,silentUpdate).filterWalletActions()
                .mapWalletActions(this@DmcWalletCardsViewModel)
                .mapWalletStates()
                .mapWalletActionResults(this@DmcWalletCardsViewModel, action)
                .collectLatest( walletActionResultCollector( action,this@DmcWalletCardsViewModel))
        }
    }

    companion object {

        private fun observeGlobalAppState(
            dmcWalletCardsViewModel: DmcWalletCardsViewModel,
            state: State
        ) {
            when (state) {
                is NetworkState -> {
                    dmcWalletCardsViewModel.updateIsInternetAvailable(state.isConnectionAvailable())
                }

                is LoginState -> {
                    dmcWalletCardsViewModel.clearWalletMessage()
                }

                is ShowState.ShowDataState -> {
                    // The message is cleared only when show is true, but the refresh always runs
                    // with a new ShowDataState(true), whatever the incoming flag.
                    if (state.show) dmcWalletCardsViewModel.clearWalletMessage()
                    dmcWalletCardsViewModel.viewModelScope.launch {
                        ShowState.ShowDataState(true)
                            .refreshOnShowData(dmcWalletCardsViewModel)
                    }
                }

                is ShowState.ShowDataStatePaymentSuccessful -> {
                    if (state.showData) dmcWalletCardsViewModel.clearWalletMessage()
                }

                else -> Unit
            }
        }
    }

    private suspend fun handleShopCardResponse(response: WalletApiResponse<BalanceTransferResponse>) {
        // Progress is hidden before branching, so both success and error stop the indicator.
        showShopCardBalanceProgress(false)
        when (response) {
            is WalletApiResponse.Success -> {
                processShopCardSuccess(response as WalletApiResponse.Success<BalanceTransferResponse>)
            }
            is WalletApiResponse.Error -> {
                Log.e(TAG, "error response code: ${response.code}")
                // Any error response is surfaced as a request timeout, and its code is logged.
                updateRequestTimeOut(true)
            }
        }
    }

}
