package com.eldalix.app.dmc.presentation.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.data.model.WalletCardUiState
import com.eldalix.app.dmc.data.model.WalletSettingsRemoteConfigData
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.getMessageText
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.ui.DMCWalletUiState
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction
import com.eldalix.app.dmc.utils.DmcMessageUtils
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@OptIn(ExperimentalTime::class)
@HiltViewModel
class DmcWalletCardsViewModel @Inject constructor(
    walletUseCases: WalletUseCases,
    uiStateManager: WalletUiStateManager,
    private val messageUtils: DmcMessageUtils,
    private val dmcFeatureRemoteConfig: DmcFeatureRemoteConfig,
    private val dmcModernizationRemoteConfig: DMCModernizationRemoteConfig,
    private val appUtils: AppUtils,
    private val localeUtil: LocaleUtil,
) : ViewModel() {

    private var _isInternetAvailable = MutableStateFlow(true)

    private var _isLoadingDmcData = MutableStateFlow(false)

    private var _walletPreferencesData = MutableStateFlow(WalletPreferencesData())
    /**
     * CONFLATED keeps only the newest unread message, so a newer message replaces one that no
     * collector has taken yet.
     */
    private var _walletPreferencesMessageState = Channel<WalletPreferencesMessageState<String>>(Channel.CONFLATED)

    internal var _walletSettingsPreferencesMessageState = Channel<WalletPreferencesMessageState<String>>(Channel.CONFLATED)
    private val _walletUpdatedTime = MutableStateFlow("")
    private var _dwEnabledState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private var _dmWalletSettingsListConfig: MutableStateFlow<WalletSettingsRemoteConfigData?> = MutableStateFlow(null)
    internal var _currentMembershipData: MutableStateFlow<CoreDigitalCardType?> = MutableStateFlow(null)

    /**
     * Eagerly starts collecting when the ViewModel is built, so the title is available before any
     * screen subscribes. A null preference gives "".
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val dynamicTitleForWebview: StateFlow<String> =
        walletUseCases.storageUseCases.getWalletPreferencesUseCase()
            .map { preference ->
                preference?.walletPageTitle ?: ""
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = ""
            )

    val dmcWalletUiState: StateFlow<DMCWalletUiState> = uiStateManager.dmcWalletUiState

    private val _digitalWalletTranslations = MutableStateFlow(DigitalWalletStringTranslations())

    private val _publicKey = MutableStateFlow("")

    private val _keyId = MutableStateFlow("")

    /**
     * Lazily starts on the first subscriber and then keeps running until viewModelScope is
     * cancelled. Any non-success result is shown as "".
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val sourceShopCardNumber: StateFlow<String> =
        walletUseCases.getSourceShopNumberCardUseCase.execute()
            .mapLatest { it.successOrNull() ?: "" }
            .stateIn(scope = viewModelScope, started = SharingStarted.Lazily, initialValue = "")

    @OptIn(ExperimentalCoroutinesApi::class)
    val sourceShopCardSecurityCode: StateFlow<String> =
        walletUseCases.getSourceSecurityCodeCardUseCase.execute()
            .mapLatest { it.successOrNull() ?: "" }
            .stateIn(scope = viewModelScope, started = SharingStarted.Lazily, initialValue = "")

    val isCardNumberError: StateFlow<Boolean> = uiStateManager.isCardNumberError

    val isLoading: StateFlow<Boolean> = uiStateManager.isLoading

    val fundedAmount: StateFlow<Double> = uiStateManager.fundedAmount

    val hasLoadLimitReached: StateFlow<Boolean> = uiStateManager.hasLoadLimitReached

    val zeroShopCardBalance: StateFlow<Boolean> = uiStateManager.zeroShopCardBalance

    val giftCardError: StateFlow<Boolean> = uiStateManager.giftCardError

    val isCobrandOptimizationEnabledFlow: StateFlow<Boolean> = uiStateManager.isCobrandOptimizationEnabledFlow

    val walletCardUiState: StateFlow<WalletCardUiState> = uiStateManager.walletCardUiState

    /**
     * Monotonic time marks are not affected by changes to the device's wall clock.
     */
    internal val invokedActions: MutableMap<DataSourceUiAction.LoadingUiAction, TimeSource.Monotonic.ValueTimeMark> =
        mutableMapOf()

    private val _encryptionKeysReady = MutableStateFlow(false)

    private val _isCurrentMessagePersistent = MutableStateFlow(false)

    val isCurrentMessagePersistent: StateFlow<Boolean> = _isCurrentMessagePersistent.asStateFlow()

    /**
     * Stays null until the settings config is loaded.
     */
    val costcoVisaPaymentUrl: String?
        get() = _dmWalletSettingsListConfig.value?.walletUrls?.addPayment

    /**
     * Read on every access, so a change to the user locale shows up without recreating the
     * ViewModel.
     */
    val currentLocale: Locale
        get() = localeUtil.getUserLocale()

    val currentMembershipData: StateFlow<CoreDigitalCardType?>
        get() = _currentMembershipData.asStateFlow()

    fun getCurrentWalletMessage(
        message: String,
        persistent: Boolean
    ) {
        _isCurrentMessagePersistent.value = isPersistentMessage(message, persistent)
    }
    val digitalWalletTranslations: StateFlow<DigitalWalletStringTranslations>
        get() = _digitalWalletTranslations.asStateFlow()
    val publicKey: StateFlow<String>
        get() = _publicKey.asStateFlow()

    val walletUpdatedTime: StateFlow<String>
        get() = _walletUpdatedTime.asStateFlow()

    val isLoadingDmcData: StateFlow<Boolean>
        get() = _isLoadingDmcData.asStateFlow()

    val dmWalletSettingsListConfig: StateFlow<WalletSettingsRemoteConfigData?>
        get() = _dmWalletSettingsListConfig.asStateFlow()

    internal val dwEnabledState: StateFlow<Boolean>
        get() = _dwEnabledState.asStateFlow()

    val encryptionKeysReady: StateFlow<Boolean>
        get() = _encryptionKeysReady

    val keyId: StateFlow<String>
        get() = _keyId.asStateFlow()

    val loadLimitUrl: String?
        get() = dmcFeatureRemoteConfig.getLoadLimitDomain()
    fun getPageTitleForWalletPage(
        title: String?,
        context: Context
    ): String {
        val addAnyVisa = context.getString(R.string.add_any_visa)
        val costcoWallet = context.getString(R.string.costco_wallet)
        // A title containing both phrases gets addAnyVisa, because it is checked first. A null
        // title, or one matching neither phrase, gets costcoWallet.
        return when {
            title?.contains(
                addAnyVisa,
                ignoreCase = true
            ) == true -> addAnyVisa

            title?.contains(
                costcoWallet,
                ignoreCase = true
            ) == true -> costcoWallet

            else -> costcoWallet
        }
    }
    val paymentDisclaimerMessageState: WalletPreferencesMessageState<String>
        get() =
            messageUtils.anyVisaCardDisclaimerMessage()

    val paymentDisclaimerText: String
        get() =
            getMessageText(paymentDisclaimerMessageState)
    /**
     * Returns null while the wallet settings config has not been loaded, because both URL sources
     * come from it.
     */
    fun getPaymentUrl(card: CoreDigitalCardType): String? {
        val config = _dmWalletSettingsListConfig.value
        val anyVisaInfo = config?.anyVisaPaymentInfo

        // First check if this is an any visa card that should use the "addAnyVisa" endpoint
        if (isAnyVisaEnabled(card)) {
            val addAnyVisa = anyVisaInfo?.addAnyVisa
            // A blank addAnyVisa URL does not block the feature. It falls through to the standard
            // payment URL.
            if (!addAnyVisa.isNullOrBlank()) return addAnyVisa
        }

        // Fall back to the standard addPayment URL for costco Visa cards or as a fallback
        return costcoVisaPaymentUrl
    }
    fun getPaymentUrlWithQueryParams(
        url: String,
        membershipData: CoreDigitalCardType,
        strLat: String,
        strLong: String,
        deviceId: String,
        deviceName: String,
        ipAddress: String
    ): String {
        // The five device and location keys are always sent, even when their values are empty
        // strings.
        val queryParams = mutableMapOf(
            "geoLong" to strLong,
            "geoLat" to strLat,
            "ipAddress" to ipAddress,
            "deviceId" to deviceId,
            "deviceType" to deviceName
        ).apply {
            // Membership fields are added only when present, so a card with no dmcHash sends no
            // dmcHash key at all.
            membershipData.memberCardNumber?.let { put("memberCardNumber", it) }
            membershipData.dmcHash?.let { put("dmcHash", it) }
            membershipData.profileId?.let { put("profileId", it) }
        }
        return buildUrl(url, queryParams)
    }

    val shopCardUrl: String?
        get() {
            val baseUrl = _dmWalletSettingsListConfig.value?.walletUrls?.addShopCard ?: return null
            // The settings URL is used only if it mentions deviceId. Otherwise the result is null,
            // even when addShopCard is set.
            val shouldAppend = baseUrl.contains("deviceId", ignoreCase = true)
            return if (shouldAppend) {
                // Every "%@" is replaced, so "...?deviceId=%@" becomes "...?deviceId=abc123" when
                // the device id is abc123.
                baseUrl.replace("%@", deviceId)
            } else {
                null
            }
        }

    val walletPreferencesData: StateFlow<WalletPreferencesData>
        get() = _walletPreferencesData.asStateFlow()

    /**
     * receiveAsFlow hands each message to just one collector, once, and never replays it. Two
     * screens collecting this flow would split the messages between them.
     */
    val walletPreferencesMessageState: Flow<WalletPreferencesMessageState<String>>
        get() = _walletPreferencesMessageState.receiveAsFlow()

    val walletSettingsPreferencesMessageState: Flow<WalletPreferencesMessageState<String>>
        get() = _walletSettingsPreferencesMessageState.receiveAsFlow()
    /**
     * Read from appUtils on every access rather than cached.
     */
    val deviceId: String
        get() = appUtils.getDeviceId()

    fun globalAppStateObserver(): Observer<GlobalAppState> = Observer {
        // Only a successful true value posts the failure message. Loading, failed or false states
        // post nothing.
        if (it.isComposeNavigationEnabled.successOrNull() == true) {
            _walletPreferencesMessageState.trySend(
                WalletPreferencesMessageState.Success(
                    data =
                        messageUtils.getFailureMessage()
                )
            )
        }
    }

    fun hideProgress() {
        _isLoadingDmcData.value = false
    }

    fun initWalletPreferences(activity: Activity) {
        // Preferences and encryption info are fetched in separate coroutines. They run
        // concurrently, and neither waits for the other.
        viewModelScope.launch {
            fetchWalletPreferences(activity)
        }
        viewModelScope.launch {
            fetchEncryptionInfo(activity)
        }
    }

    fun isAnyVisaEnabled(type: CoreDigitalCardType?): Boolean {
        val anyVisaPaymentInfo = _dmWalletSettingsListConfig.value?.anyVisaPaymentInfo
        // An enabled flag of null counts as disabled.
        if (anyVisaPaymentInfo != null &&
            anyVisaPaymentInfo.enabled == true
        ) {
            // Check if the feature is enabled for all users first
            if (anyVisaPaymentInfo.allUsers == true) {
                // allUsers skips the targetUsers check, so the card type does not matter, even
                // when it is null.
                return true
            }

            // If not for all users, check target users restriction
            val membershipType = type?.kindCode
            val targetUsers = anyVisaPaymentInfo.targetUsers
            // Otherwise the card's kindCode must appear in targetUsers. A missing targetUsers list
            // means not eligible.
            return targetUsers?.contains(membershipType) == true
        }
        return false
    }

    fun isComposeNavigationEnabled(): Boolean = dmcModernizationRemoteConfig.isComposeNavigationEnabled()

    val isInternetAvailable: StateFlow<Boolean>
        get() = _isInternetAvailable.asStateFlow()
}
