package com.eldalix.app.dmc.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.account.SessionManager
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.model.network.Preferences
import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.model.BalanceTransferResponse
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction
import com.eldalix.app.dmc.presentation.ui.WalletCardsUiState
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import com.eldalix.app.dmc.utils.getFormattedShopCardBalanceAmount
import com.eldalix.app.dmc.utils.isDmcCardTypesMatched
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration

@HiltViewModel
class DmcWalletCardsViewModel @Inject constructor(
    private val logger: Logger,
    private val featureFlag: FeatureFlag,
    private val dmcFeatureRemoteConfig: DmcFeatureRemoteConfig,
    private val sessionManager: SessionManager
) : ViewModel() {

    private val TAG = DmcWalletCardsViewModel::class.java.simpleName

    private var _walletPreferencesData = MutableStateFlow<WalletPreferencesData?>(null)

    private val _fundedAmount = MutableStateFlow<Double>(0.0)

    private val removeExpiredActionsMutex = Mutex()
    private val invokedActions = mutableMapOf<DataSourceUiAction.LoadingUiAction, TimeSource.Monotonic.ValueTimeMark>()
    private val invokedTime = TimeSource.Monotonic

    private suspend fun invokeAction(
        action: DataSourceUiAction,
        force: Boolean = false
    ): Flow<WalletCardsUiState> {
        // A loading action invoked again within its 10 second window is skipped
        if (invokedActions[action]?.hasNotPassedNow() == true) {
            // A skipped call still hides the progress indicator and returns one default state, so
            // the caller's collector gets a value and finishes.
            hideProgress()
            return flowOf(WalletCardsUiState())
        }
        if (action is DataSourceUiAction.LoadingUiAction) {
            // Clearing first keeps at most one tracked action, so starting a different loading
            // action ends the previous action's window early.
            invokedActions.clear()
            invokedActions[action] = invokedTime.markNow().plus(10.toDuration(DurationUnit.SECONDS))
        }
        return actionFlow(action, force)
    }

    private val membershipDataList: StateFlow<List<CoreDigitalCardType>> = MutableStateFlow(emptyList())

    private fun hasEncryptionKeys(): Boolean =
        publicKey.value.isNotEmpty() && keyId.value.isNotEmpty()

    /**
     * The wallet is enabled by a pilot card-type match, or by the DW indicator together with the
     * GA flag.
     */
    private fun isWalletMasterFlagEnabled(dwIndicator: Boolean, membershipData: CoreDigitalCardType): Boolean = isEmployeePilotEnabled(membershipData) || isDwIndicatorAndGAEnabled(dwIndicator, membershipData)

    private fun isEmployeePilotEnabled(membershipData: CoreDigitalCardType): Boolean = isDmcCardTypesMatched(
        cardType = membershipData,
        configCardTypes = dmcFeatureRemoteConfig.getDmcCardTypes()
    )

    private fun isDwIndicatorAndGAEnabled(dwIndicator: Boolean, membershipData: CoreDigitalCardType): Boolean = isDWIndicatorEnabled(
        dwIndicator,
        membershipData
    ) && isFeatureFlagGAEnabled()

    private fun isAnyVisaMasterFlagEnabled(): Boolean =
        dmcFeatureRemoteConfig.isAnyVisaMasterEnabled()

    private fun isDWIndicatorEnabled(dwIndicator: Boolean, membershipData: CoreDigitalCardType): Boolean {
        Log.i("DMCLogger", "DW Enabled value: $dwIndicator, Current Membership DW Enabled: ${membershipData.isDWEnabled}")
        // A null isDWEnabled counts as disabled.
        return dwIndicator || membershipData.isDWEnabled == true
    }

    private fun isDisplayUpdatedApiTime(): Boolean =
        dmcFeatureRemoteConfig.isDisplayUpdatedApiTime()

    private fun isFeatureFlagGAEnabled(): Boolean = featureFlag.isDigitalWalletGAEnabled()

    private fun processShopCardSuccess(response: WalletApiResponse.Success<BalanceTransferResponse>) {
        val firstResponse = response.data.responses?.firstOrNull()
        val gatewayResponseCode = firstResponse?.gatewayCode

        Log.d(
            TAG,
            "Received response for addShopCard API call${response.data.responses}"
        )
        // A null gateway code makes this false, so a missing first response goes to the error
        // branch.
        if (gatewayResponseCode.equals("APPROVED", ignoreCase = true)) {
            clearShopCardErrors()
            // Without a total balance amount, an approved response only clears errors and leaves
            // the balance, funded amount and preferences unchanged.
            response.data.walletStoredValueBalances?.totalWalletCurrentBalance?.amount
                ?.let { walletShopCardBalance ->
                    val shopCardBalance = getFormattedShopCardBalanceAmount(
                        walletShopCardBalance.toDouble(),
                        currentLocale,
                        digitalWalletTranslations.value
                    )
                    // If the current preferences are null, the copy is skipped and the value stays
                    // null.
                    _walletPreferencesData.value = walletPreferencesData.value?.copy(
                        shopCardBalance = shopCardBalance
                    )
                    response.data.totalFundedAmount?.amount
                        ?.let { fundedAmount ->
                            _fundedAmount.value = fundedAmount.toDouble()
                        }
                    loadWalletPreferencesSilently(currentMembershipData.value)
                }
        } else {
            // The host response code is found by its name, and only the first match is used.
            val hostResponseCodeKey = firstResponse?.errorInformation?.hostExtraInfo
                ?.firstOrNull { it.name == "HOST_RESPONSE_CODE" }?.value
            // A missing or empty host code is treated as a request timeout, not a mapped error.
            if (hostResponseCodeKey != null && hostResponseCodeKey.isNotEmpty()) {
                checkForErrors(hostResponseCodeKey)
            } else {
                updateRequestTimeOut(true)
            }
        }
    }

    private suspend fun removeExpiredInvokedActions() {
        // The mutex keeps concurrent calls to this function from pruning the map at the same time.
        removeExpiredActionsMutex.withLock {
            val actions = try {
                // Expired keys are copied to a list first, so the map is not changed while it is
                // being filtered.
                invokedActions.filter { it.value?.hasPassedNow() == true }.keys.toList()
            } catch (e: Exception) {
                logger.error(DmcWalletCardsViewModel::class.java.name, "Error filtering expired keys: ${e.message}", e)
                // If filtering fails, nothing is removed for this pass.
                emptySet<DataSourceUiAction.LoadingUiAction>()
            }

            actions.forEach { action ->
                try {
                    invokedActions.remove(action)
                } catch (e: Exception) {
                    logger.error(DmcWalletCardsViewModel::class.java.name, "Failed to remove key: $action — ${e.message}", e)
                }
            }
        }
    }

    private fun isCobrandOptimizationEnabled(): Boolean = dmcFeatureRemoteConfig.isCobrandOptimizationEnabled()

    private fun ignoreIfSessionExpiredMsgOnFeatureFlag(action: DataSourceUiAction, state: WalletPreferencesMessageState<String>): WalletPreferencesMessageState<String> {
        val isTokenExpiry = isShowTokenExpiryMessage()
        // The session-expiry message is blanked only when token-expiry display is off and the
        // check matches this action and state.
        val isValid = !isTokenExpiry && checkIfGetWalletSessionExpiryMessage(action, state)
        return if (isValid) WalletPreferencesMessageState.Empty("") else state
    }

    private fun isWalletManualRefreshEnabled(): Boolean = dmcFeatureRemoteConfig.isWalletManualRefreshEnabled()

    private fun isShowTokenExpiryMessage(): Boolean = dmcFeatureRemoteConfig.isShowTokenExpiryMessage()

    private fun logException(exception: Exception, methodName: String) {
        logger.error(
            logTag = TAG,
            message = "While processing request from method :" + methodName + ", got an exception : ${exception.message}",
            throwable = exception
        )
    }

    private fun observeMembershipWalletMapping() {
        viewModelScope.launch {
            // collectLatest cancels an unfinished mapping pass when either flow emits again.
            combine(
                walletPreferencesData,
                membershipDataList,
                ::membershipWalletMappingCombiner
            ).collectLatest(::membershipWalletMappingCollector)
        }
    }

    private fun observeSessionSignOut() {
        viewModelScope.launch {
            sessionManager.getSignOutEvents().collect {
                sessionSignOutCollector()
            }
        }
    }

    private fun preferenceRequest(preference: AutoApplyPreferences?): Preferences {
        // A null preference gives a request with every field null.
        return Preferences(
            useCostcoBalanceAtPointOfSale = preference?.useCostcoBalanceAtPointOfSale,
            useCostcoAnywhereVisaAtPointOfSale = preference?.useCostcoAnywhereVisaAtPointOfSale,
            autoApplyCostcoWalletItemsAtPointOfSale = preference?.autoApplyCostcoWalletItemsAtPointOfSale,
            optIntoAutoLoad = preference?.autoApplyCostcoWalletItemsAtPointOfSale
        )
    }
}
