package com.eldalix.app.dmc.presentation.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.auth.passkey.token.TokenProvider
import com.eldalix.app.common.account.SessionManager
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.common.util.locale.LocaleProvider
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.data.model.WalletCardUiState
import com.eldalix.app.dmc.data.model.WalletSettingsRemoteConfigData
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig
import com.eldalix.app.dmc.domain.DmcWalletUseCase
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.ui.DMCWalletUiState
import com.eldalix.app.dmc.presentation.util.DmcDataStore
import com.eldalix.app.dmc.repository.remote.DmcWalletRemoteRepository
import com.eldalix.app.dmc.repository.remote.MembershipService
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil
import com.eldalix.app.dmc.utils.DmcMessageUtils
import com.eldalix.app.dmc.utils.DwIndicatorStore
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Holds wallet and membership state for the wallet cards screens. Most UI state is exposed as
 * read-only StateFlows derived from the private mutable flows below.
 */
@HiltViewModel
class DmcWalletCardsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val featureFlag: FeatureFlag,
    private val appUtils: AppUtils,
    private val store: Store<GlobalAppState>,
    private val localeProvider: LocaleProvider,
    private val featureNavigationRepository: FeaturesNavigationInfoBaseUrlRepository,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val dmcWalletUseCase: DmcWalletUseCase,
    private val dmcFeatureRemoteConfig: DmcFeatureRemoteConfig,
    private val dmcModernizationRemoteConfig: DMCModernizationRemoteConfig,
    private val messageUtils: DmcMessageUtils,
    internal val dmcAnalyticsManager: DMCAnalyticsManager,
    private val dwIndicatorStore: DwIndicatorStore,
    private val remoteStrings: RemoteStrings,
    private val stringResourceProvider: StringResourceProvider,
    private val localeUtil: LocaleUtil,
    private val dmcWalletRemoteRepository: DmcWalletRemoteRepository,
    private val dmcDataStore: DmcDataStore,
    internal val logger: Logger,
    private val sessionManager: SessionManager,
    private val membershipService: MembershipService,
    private val tokenProvider: TokenProvider,
    private val dmcMembershipCardUtil: DMCMembershipCardUtil
) : ViewModel() {

    /**
     * KClass.toString() gives the "class " prefix followed by the qualified name, not the simple
     * class name.
     */
    private val TAG: String = DmcWalletCardsViewModel::class.toString()

    /**
     * Indicates whether an internet connection is available
     */
    private var _isInternetAvailable = MutableStateFlow(value = store.state.networkState.isConnectionAvailable())

    /**
     * True while wallet data is loading
     */
    private var _isLoadingDmcData = MutableStateFlow(value = false)

    /**
     * Wallet preferences data.
     */
    private var _walletPreferencesData = MutableStateFlow(WalletPreferencesData())

    /**
     * Channel delivering wallet preference messages.
     */
    private var _walletPreferencesMessageState = Channel<WalletPreferencesMessageState<String>>()

    /**
     * Channel delivering wallet settings messages.
     */
    internal var _walletSettingsPreferencesMessageState = Channel<WalletPreferencesMessageState<String>>()

    /**
     *  store wallet update time
     */
    private val _walletUpdatedTime = MutableStateFlow<String?>(null)

    /**
     * Variable to save Digital Wallet Enabled Status
     */
    private var _dwEnabledState = MutableStateFlow(value = false)

    /**
     * List of wallet settings list
     */
    private var _dmWalletSettingsListConfig = MutableStateFlow<WalletSettingsRemoteConfigData?>(null)

    /**
     * Membership data of current membership
     */
    internal var _currentMembershipData = MutableStateFlow(CoreDigitalCardType())


    /**
     * Maps member card numbers to wallet availability
     */
    internal val _membershipWalletMapping = MutableStateFlow<Map<String, Boolean>?>(null)

    // Timeout duration in milliseconds
    private val timeoutMillis = 18000L

    // Timeout flow that emits `true` once the timeout duration has elapsed
    private val timeoutFlow = flow {
        // The timer is cold: each new collection, including a restart after WhileSubscribed stops
        // upstream more than 5 s after the last subscriber leaves, waits the full 18000 ms again.
        // Because combine produces nothing until every source has emitted once, dmcWalletUiState
        // stays at its Loading initial value for those 18 s.
        delay(timeoutMillis)
        // Emits exactly once and then completes, so after the timeout the flag stays true for the
        // rest of this collection.
        emit(true)
    }.onStart {
        // Reset `isRequestTimedOut` state at the beginning of the flow collection
        _isRequestTimedOut.value = false
    }

    /**
     * Flag for request wallet data timeout
     */
    private val _isRequestTimedOut = MutableStateFlow(false)

    /**
     * Stays empty until a title is assigned, so observers must handle an empty string.
     */
    private val _dynamicTitleForWebview = MutableStateFlow<String>("")
    /**
     * Read-only view, so only this ViewModel can change the title.
     */
    val dynamicTitleForWebview = _dynamicTitleForWebview.asStateFlow()

    // Combined state for Dmc UI
    private val dmcWalletUiState = combine(
        getCurrentMembershipData(),
        getMembershipWalletMapping(),
        timeoutFlow,
        getDwEnabledState()
    ) { dmcData, mapping, isTimedOut, isDwEnable ->
        if (isTimedOut && mapping == null) {
            // This runs on every recombination while timed out with no mapping, so one stalled
            // load can log several times.
            Log.i(
                "DMCLogger",
                "DMC Wallet UI State: Request timed out while loading wallet data for member ${dmcData?.memberCardNumber}"
            )
        }
        when {
            // Timeout condition first
            (isTimedOut && mapping == null) || !isWalletMasterFlagEnabled(isDwEnable, dmcData) -> DMCWalletUiState.Error

            // Loading while mapping still null
            mapping == null -> DMCWalletUiState.Loading
            // Otherwise, based on mapping value
            mapping[dmcData?.memberCardNumber] == true -> DMCWalletUiState.Success

            else -> {
                // A loaded mapping that lacks the current member card number, or maps it to false,
                // also ends as Error, the same as a timeout.
                DMCWalletUiState.Error

            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = DMCWalletUiState.Loading
    )

    /**
     * Variable contains Digital wallet Translations
     */
    private val _digitalWalletTranslations = MutableStateFlow(
        value = DigitalWalletStringTranslations(
            autoApply = context.getString(com.eldalix.app.dmc.R.string.auto_apply),
            costcoWallet = context.getString(com.eldalix.app.dmc.R.string.costco_wallet),
            shopCard = context.getString(com.eldalix.app.dmc.R.string.shop_card),
            addShopCard = context.getString(R.string.add_shop_card),
            useShopCard = context.getString(R.string.use_shop_card),
            walletBlanceAvalibleText = context.getString(R.string.wallet_balance_available_text),
            walletLastUpdatedText = context.getString(R.string.wallet_last_updated_text),
            walletPaymentAutoApplyOn = context.getString(R.string.wallet_payment_auto_apply_on_text),
            walletPaymentAutoApplyOff = context.getString(R.string.wallet_payment_auto_apply_off_text),
            costcoWalletSettingsText = context.getString(R.string.costco_wallet_settings_text),
            settingsEnableAutoApplyText = context.getString(R.string.settings_enable_auto_apply_text),
            addedFundsNotificationText = context.getString(R.string.added_funds_notification_text),
            serverDelayErrorText = context.getString(R.string.server_delay_error_text),
            scanCardText = context.getString(R.string.scan_card_text),
            cardScanSuccessMsg = context.getString(R.string.card_scan_success_msg),
            enterManuallyText = context.getString(R.string.enter_manually_text),
            shopCardPositionMsgAll = context.getString(R.string.shop_card_position_msg_all),
            shopCardPositionMsgBold = context.getString(R.string.shop_card_position_msg_bold),
            orTextKeyWord = context.getString(R.string.or_keyword_text),
            cardNumberText = context.getString(R.string.card_number_text),
            invalidCardNumberAlertText = context.getString(R.string.invalid_card_number_alert),
            cardNumberPinText = context.getString(R.string.card_number_pin_text),
            cardPinAlertText = context.getString(R.string.invalid_pin_number_alert),
            recaptchaDisclaimerText = context.getString(R.string.recaptcha_disclaimer_text),
            amountAddedSuccessfulMessage = context.getString(R.string.amount_added_successful_message),
            addCardButtonText = context.getString(R.string.add_card_button_text),
            unableToScanCardMsgAll = context.getString(R.string.unable_to_scan_card_all),
            unableToScanCardMsgBold = context.getString(R.string.unable_to_scan_card_bold),
            giftCardErrorText = context.getString(R.string.gift_card_error_notification),
            loadLimitReachedTitle = context.getString(R.string.load_limit_reached_title),
            loadLimitReachedMessage = context.getString(R.string.load_limit_reached_error_notification),
            zeroBalanceErrorDescription = context.getString(R.string.zero_balance_error_notification),
            availableBalanceText = context.getString(R.string.available_balance),
            loadLimitReachedMaxAmountText = context.getString(R.string.load_limit_reached_text),
            costcoShopCardText = context.getString(R.string.costco_shop_card)
        )
    )


    // field for user input validation
    private val _publicKey = MutableStateFlow("")
    /**
     * Starts empty like _publicKey, and both are used for user input validation.
     */
    private val _keyId = MutableStateFlow("")

    /**
     * Empty until the user enters a source shop card number.
     */
    private val _sourceShopCardNumber = MutableStateFlow<String>("")
    private val sourceShopCardNumber = _sourceShopCardNumber.asStateFlow()

    /**
     * Empty until the user enters the security code for the source shop card.
     */
    private val _sourceShopCardSecurityCode = MutableStateFlow<String>("")
    private val sourceShopCardSecurityCode = _sourceShopCardSecurityCode.asStateFlow()


    /**
     * The PIN starts hidden.
     */
    private val _isPinVisible = MutableStateFlow(false)
    private val isPinVisible = _isPinVisible.asStateFlow()

    private val _isCardNumberError = MutableStateFlow(false)
    private val isCardNumberError = _isCardNumberError.asStateFlow()

    private val _isPinError = MutableStateFlow(false)
    private val isPinError = _isPinError.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    private val isLoading = _isLoading.asStateFlow()

    /**
     * Starts at 0.0 until a funded amount is recorded.
     */
    private val _fundedAmount = MutableStateFlow(0.0)
    private val fundedAmount = _fundedAmount.asStateFlow()

    private val _hasLoadLimitReached = MutableStateFlow(false)
    private val hasLoadLimitReached = _hasLoadLimitReached.asStateFlow()

    private val _zeroShopCardBalance = MutableStateFlow(false)
    private val zeroShopCardBalance = _zeroShopCardBalance.asStateFlow()

    private val _giftCardError = MutableStateFlow(false)
    private val giftCardError = _giftCardError.asStateFlow()

    /**
     * Flag to track if refresh was successful
     */
    private val _isWalletRefreshedSuccessfully = MutableStateFlow(false)
    /**
     * Starts false, so observers see no successful refresh until one is recorded.
     */
    val isWalletRefreshedSuccessfully = _isWalletRefreshedSuccessfully.asStateFlow()

    /**
     * MutableStateFlow for cobranding optimization flag
     */
    private val _isCobrandOptimizationEnabled = MutableStateFlow(false)
    /**
     * Read by walletCardUiState and isShowRefreshIconAndTimeStamp. Stays false until init assigns
     * it.
     */
    val isCobrandOptimizationEnabledFlow = _isCobrandOptimizationEnabled.asStateFlow()

    /**
     * MutableStateFlow for any Visa/Master flag
     */
    private val _anyVisaMasterFlag = MutableStateFlow(false)
    /**
     * Stays false until init assigns it, and is passed to the cobranded checks.
     */
    private val anyVisaMasterFlag = _anyVisaMasterFlag.asStateFlow()

    /**
     * Boolean to show refresh icon and timestamp or not
     */
    val isShowRefreshIconAndTimeStamp = combine(
        _walletPreferencesData,
        getCurrentMembershipData(),
        isCobrandOptimizationEnabledFlow
    ) { walletPreferencesData, currentMembershipData, isCobrandOptimizationEnabled ->
        val walletAmount = walletPreferencesData?.walletCurrentBalance?.amount ?: 0.0
        // The same linked card check used by walletCardUiState, so both flows agree for the same
        // inputs.
        val hasLinkedCardPayment = dmcMembershipCardUtil.hasLinkedCardPayment(
            dmWalletPreferencesData = walletPreferencesData,
            isDWOptimizationEnabled = isCobrandOptimizationEnabled,
            membershipData = currentMembershipData
        )
        // Needs manual refresh enabled and either a positive balance or a linked card payment. A
        // missing balance counts as 0.0, so with no linked card the icon and timestamp stay
        // hidden.
        isWalletManualRefreshEnabled() && (walletAmount > 0.0 || hasLinkedCardPayment)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    // Combined state for UI
    val walletCardUiState: StateFlow<WalletCardUiState> =
        combine(
            getWalletPreferencesData(),
            getCurrentMembershipData(),
            isCobrandOptimizationEnabledFlow,
            anyVisaMasterFlag
        ) { walletPreferencesData, currentMembershipData, isDwOptimizationEnabled, anyVisaMasterFlag ->
            val hasLinkedCardPayment =
                dmcMembershipCardUtil.hasLinkedCardPayment(
                    dmWalletPreferencesData = walletPreferencesData,
                    isDWOptimizationEnabled = isDwOptimizationEnabled,
                    membershipData = currentMembershipData
                )

            // Unlike the legacy check below, this result also depends on the optimization flag and
            // the wallet preferences.
            val hasCobranded =
                dmcMembershipCardUtil.hasCobranded(
                    isDwEnabled = isDwOptimizationEnabled,
                    isAnyVisaMasterFlag = anyVisaMasterFlag,
                    membershipData = currentMembershipData,
                    dmWalletPreferencesData = walletPreferencesData
                )

            // Uses only the membership data and the Visa/Master flag, so it can be true while
            // hasCobranded is false.
            val hasCobrandedLegacy =
                dmcMembershipCardUtil.hasCobrandedLegacy(
                    currentMembershipData = currentMembershipData,
                    isAnyVisaMasterFlag = anyVisaMasterFlag
                )
            val hasCCLinkedLegacy =
                dmcMembershipCardUtil.hasCCLinkedLegacy(currentMembershipData = currentMembershipData)
            // Keeps the last four characters, so "1234567890" gives "7890". Shorter values are
            // kept whole, and a missing card or number gives an empty string.
            val linkedCardLast4Digits =
                walletPreferencesData?.dmcLinkedPaymentCard?.displayAccountNumber?.takeLast(4).orEmpty()
            // A null ccDigits becomes an empty string, so the UI state never holds null here.
            val ccLast4Digits = currentMembershipData.ccDigits ?: ""

            // Rebuilt on every emission of any of the four sources, so each field reflects the
            // latest values together.
            WalletCardUiState(
                hasLinkedCardPayment = hasLinkedCardPayment,
                hasCobranded = hasCobranded,
                hasCCLinkedLegacy = hasCCLinkedLegacy,
                hasCobrandedLegacy = hasCobrandedLegacy,
                linkedLast4Digits = linkedCardLast4Digits,
                ccLast4Digits = ccLast4Digits
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = WalletCardUiState()
        )

    /**
     * Tracks the start time of actions being invoked.
     * - Uses a [MutableMap] to store action identifiers and their respective start times.
     * - The expiration check logic compares the elapsed time with this recorded start time.
     */
    private val invokedActions = mutableMapOf<String, Any>()

    /**
     * Defines the elapsed time duration for actions prior to initial callback.
     * - Uses [TimeSource.Monotonic] to measure elapsed time.
     *   This ensures the elapsed duration is unaffected by system clock changes.
     */
    private val invokedTime = TimeSource.Monotonic

    /**
     * Whether the shop card or settings was clicked.
     */
    private val _isShopCardOrSettingsClicked = MutableStateFlow(false)

    /**
     * Mutex for thread-safe async removal of expired actions from [invokedActions].
     * - Ensures only one coroutine can execute the removal process at a time, preventing
     *   race conditions when multiple coroutines attempt to modify [invokedActions].
     */
    private val removeExpiredActionsMutex = Mutex()

    /**
     * Session expiration message visibility state.
     */
    private val _isSessionExpiredMessageVisible = MutableStateFlow(false)
    /**
     * Starts false, so no session expired message shows until the state changes.
     */
    val isSessionExpiredMessageVisible = _isSessionExpiredMessageVisible.asStateFlow()

    /**
     * Flag to track if current message should persist while session is active.
     */
    private val _isCurrentMessagePersistent = MutableStateFlow(false)
    /**
     * Starts false, so by default the current message does not persist.
     */
    val isCurrentMessagePersistent = _isCurrentMessagePersistent.asStateFlow()

    /**
     * MutableStateFlow to hold the list of membership data.
     */
    private val _membershipDataList = MutableStateFlow<List<CoreDigitalCardType>>(emptyList())
    /**
     * Starts as an empty list until membership data is loaded.
     */
    val membershipDataList = _membershipDataList.asStateFlow()

    /**
     * Starts false until the encryption keys are marked ready.
     */
    val _encryptionKeysReady = MutableStateFlow(false)

    /**
     * Properties declared above are initialized before this block runs, so the Eagerly started
     * combines are already collecting. fetchDWEnabledState runs later in its own coroutine, while
     * the remaining calls run in order on the constructing thread.
     */
    init {
        // Launched rather than called inline, so init continues without waiting, and
        // _dwEnabledState keeps its false default until the fetch completes.
        viewModelScope.launch {
            fetchDWEnabledState()
        }
        // Runs while _digitalWalletTranslations still holds the values read from local string
        // resources.
        fetchTranslatedStrings()
        getMembershipData()
        observeMembershipWalletMapping()
        // Works alongside _dmWalletSettingsListConfig, which stays null until a settings config is
        // stored.
        loadWalletSettingsListVisibility()
        observeSessionSignOut()
        // The Eagerly started combines first see false for both flags and recompute once these two
        // assignments land.
        _isCobrandOptimizationEnabled.value = isCobrandOptimizationEnabled()
        _anyVisaMasterFlag.value = isAnyVisaMasterFlagEnabled()
    }


}
