/*
 * Holds and derives the state behind the wallet cards screens: membership data, wallet
 * preferences, the add-card form with its encryption keys, status messages and several
 * remote-config flags. Data comes in through collectors started in init (membership service, DW
 * indicator store, sign-out events) and through global app state passed to the Observer from
 * globalAppStateObserver. Wallet loads go through onUiChangeAction. It throttles repeated loading
 * actions in invokeAction, wraps the use-case flow with progress and messages in actionFlow, and
 * hands the results to the private flow steps at the end of the file on the IO dispatcher. The UI
 * reads read-only StateFlows, several of them combined from the private mutable flows, while
 * messages travel on unlimited channels that give each value to one collector. Adding a shop card
 * needs the keys first, from initWalletPreferences or fetchEncryptionKeyData, then the form
 * values, then addShopCard.
 */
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
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.flow.Flow
import android.app.Activity
import android.net.Uri
import com.eldalix.app.core.model.network.AddShopCardRequest
import com.eldalix.app.core.model.network.FundAmount
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isSessionOrSignInMessage
import com.eldalix.app.dmc.presentation.ui.WalletCardsUiState
import com.eldalix.app.dmc.utils.JWEEncryptor
import com.eldalix.app.dmc.utils.generateNumericUUID
import com.eldalix.app.model.auth.AuthTokenState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.dmc.presentation.model.BalanceTransferResponse
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import com.eldalix.app.dmc.utils.replaceAmPm
import com.eldalix.app.dmc.utils.timeFormat
import com.eldalix.app.dmc.utils.timeNow
import com.eldalix.app.statemanagement.digitalcard.ShowState
import com.eldalix.app.statemanagement.login.LoginState
import com.eldalix.app.statemanagement.network.NetworkState
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import com.eldalix.app.core.model.network.Preferences
import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.utils.getFormattedShopCardBalanceAmount
import com.eldalix.app.dmc.utils.isDmcCardTypesMatched
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.withLock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.eldalix.app.dmc.utils.getShopCardItemData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.getMessageText
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.compose.ui.text.AnnotatedString
import com.eldalix.app.dmc.data.model.Feature
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isAmountAddedSuccessfully
import com.eldalix.app.dmc.presentation.ui.AuthorUiAction
import com.eldalix.app.dmc.presentation.ui.WalletUiAction
import com.google.common.annotations.VisibleForTesting

/**
 * Holds wallet and membership state for the wallet cards screens. Most UI state is exposed as
 * read-only StateFlows derived from the private mutable flows below.
 *
 * The opt-in covers the TimeSource.Monotonic and ValueTimeMark types used by invokedActions and
 * invokedTime, which sit behind the ExperimentalTime marker.
 */
@OptIn(ExperimentalTime::class)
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
     * Most entries are keys, not displayed text, and several equal the remote keys passed to
     * RemoteText in fetchTranslatedStrings, such as AUTO_APPLY and "auto_apply". The methods below
     * write those keys, the merchant IDs, "APPROVED", "HOST_RESPONSE_CODE" and "CA" as their own
     * literals instead of reading these constants. Editing a constant here therefore does not
     * change that behaviour.
     */
    companion object {

        const val CARD_SCAN_SUCCESS_MSG_TEXT = "card_scan_success_msg"

        const val WALLET_LAST_UPDATED_TEXT = "wallet_last_updated_text"

        const val WALLET_API_FAILURE_MESSAGE = "walletApi_failure_error_message"

        const val USE_SHOP_CARD = "use_shop_card"
        const val SCAN_CARD_TEXT = "scan_card"
        const val ADD_CARD_TEXT = "add_card_text"
        const val OR_KEYWORD_TEXT = "or_keyword"
        const val PIN_NUMBER_TEXT = "pin_number_text"
        const val ENTER_MANUALLY_TEXT = "enter_manually_text"
        const val SHOP_CARD = "shop_card"
        const val ADD_SHOP_CARD = "add_shop_card"
        const val AUTO_APPLY = "auto_apply"
        const val WALLET_AUTO_APPLY_OFF_TEXT = "wallet_auto_apply_off_text"
        const val CARD_NUMBER_TEXT = "card_number_text"
        const val CARD_NUMBER_KEY = "card_number"

        const val INVALID_CARD_NUMBER_ALERT_TEXT = "invalid_card_number_alert_text"
        const val INVALID_PIN_NUMBER_ALERT_TEXT = "invalid_pin_number_alert_text"

        const val COSTCO_SHOP_CARD = "costco_shop_card"

        const val ADDED_FUNDS_NOTIFICATION_TEXT = "added_funds_notification_text"

        const val LOAD_LIMIT_REACHED_ERROR_NOTIFICATION =
            "load_limit_reached_error_notification"
        const val LOAD_LIMIT_REACHED_TITLE = "load_limit_reached_title"
        const val LOAD_LIMIT_REACHED_TEXT = "load_limit_reached_text"

        const val GIFT_CARD_ERROR_NOTIFICATION = "gift_card_error_notification"

        const val ZERO_BALANCE_ERROR_NOTIFICATION = "zero_balance_error_notification"

        const val SERVER_DELAY_ERROR_TEXT = "server_delays_error_text"

        const val SESSION_EXPIRY_MESSAGE = "session_expiry_message"
        /**
         * These four IDs, split by region and by primary or alternate, hold the same literals that
         * getDefaultMerchantId and getDefaultAltMerchantId return. getMerchantId and
         * getAltMerchantId fall back to those defaults when remote config holds no non-empty ID.
         */
        const val MERCHANT_ID = "99027939996"
        const val ALT_MERCHANT_ID = "990847"
        const val CA_MERCHANT_ID = "99034329996"
        const val CA_ALT_MERCHANT_ID = "990894"
        const val AVAILABLE_BALANCE = "available_balance"

        const val AMOUNT_ADDED_SUCCESSFUL_MESSAGE = "amount_added_successful_message"

        const val SIGN_IN_TO_ACCESS_WALLET_MESSAGE = "sign_in_to_access_wallet_message"

        const val COSTCO_WALLET_SETTINGS_TEXT = "costco_wallet_settings_text"

        const val SETTINGS_ENABLE_AUTO_APPLY_TEXT = "settings_enable_auto_apply_text"

        const val WALLET_BALANCE_AVAILABLE_TEXT = "wallet_balance_available_text"

        const val WALLET_AUTO_APPLY_ON_TEXT = "wallet_auto_apply_on_text"

        const val COSTCO_WALLET = "costco_wallet"

        const val MEMBERSHIP_REQUIRED_TO_ADD_FUNDS = "membership_required_to_add_funds"

        const val RECAPTCHA_DISCLAIMER_TEXT = "recaptcha_disclaimer_text"

        const val SHOP_CARD_ENABLED_SUCCESS_MESSAGE = "shop_card_enabled_success_message"
        const val FAILED_TO_LOAD_PREFERENCE_MESSAGE = "fail_to_load_preference_message"

        const val FAILED_TO_UPDATED_PREFERENCES_MESSAGE =
            "fail_to_update_preferences_message"

        const val WALLET_AUTO_APPLY_SUCCESS_MESSAGE = "wallet_auto_apply_success_msg"

        const val UPDATE_PREFERENCE_SUCCESS_MESSAGE = "update_preference_success_message"
        const val FAILED_TO_LOAD_SHOP_CARD_BALANCE = "failed_to_load_shop_card_balance"
        const val UNABLE_TO_SCAN_BOLD_TEXT = "unable_to_scan_bold_text"
        const val UNABLE_TO_SCAN_ALL_TEXT = "unable_to_scan_all_text"
        const val SHOP_CARD_POSITION_MSG_BOLD_TEXT = "shop_card_position_msg_bold"
        const val SHOP_CARD_POSITION_MSG_ALL_TEXT = "shop_card_position_msg_all"

        const val FAILED_TO_REFRESH_MESSAGE = "fail_to_refresh_message"

        const val HOST_RESPONSE_CODE = "HOST_RESPONSE_CODE"
        const val APPROVED = "APPROVED"

        const val CA_REGION = "CA"
        const val USD = "USD"
        const val CAD = "CAD"
        const val ANYVISA_CARD_DISCLAIMER_TEXT = "anyvisa_card_disclaimer_text"


        /**
         * Dispatches one global state change to the view model by its runtime type. Only the four
         * listed state types have an effect, and every other State falls through to Unit. It
         * receives the instance from the Observer built in globalAppStateObserver.
         */
        private fun observeGlobalAppState(
            dmcWalletCardsViewModel: DmcWalletCardsViewModel,
            state: State
        ) {
            when (state) {
                is NetworkState -> {
                    // Keeps isInternetAvailable in step with the store after its first value was
                    // read from store.state at construction.
                    dmcWalletCardsViewModel.updateIsInternetAvailable(state.isConnectionAvailable)
                }

                is LoginState -> {
                    // Any LoginState, whatever its content, clears both message channels by
                    // queueing an Empty message on each.
                    dmcWalletCardsViewModel.clearWalletMessage()
                }

                is ShowState.ShowDataState -> {
                    // The message is cleared only when show is true, but the wallet is reloaded
                    // silently whatever the incoming flag.
                    if (state.show) dmcWalletCardsViewModel.clearWalletMessage()
                    // The silent reload starts a request only when the card has a member number
                    // and the wallet master flag holds. It then goes through the same 10 second
                    // repeat window in invokeAction as any loading action.
                    dmcWalletCardsViewModel.currentMembershipData.value?.let {
                        dmcWalletCardsViewModel.loadWalletPreferencesSilently(it)
                    }
                }

                is ShowState.ShowDataStatePaymentSuccessful -> {
                    // Unlike ShowDataState, a successful payment state only clears messages and
                    // never reloads the wallet.
                    if (state.showData) dmcWalletCardsViewModel.clearWalletMessage()
                }

                else -> Unit
            }
        }
    }

    /**
     * A plain field, not a flow, so the UI is not notified when it changes. It is read through
     * isSignInMessageVisible() and written by setSignInMessageVisible and
     * updateSignInMessageStatus, which do the same thing.
     */
    private var isSignInMessageVisible = false

    /**
     * Seeded from a one-time read of the store's network state, so the UI has a value before the
     * first NetworkState arrives through observeGlobalAppState.
     */
    private val _isInternetAvailable = MutableStateFlow(store.state.getNetworkState().isConnectionAvailable)

    /**
     * True while wallet data is loading
     */
    private var _isLoadingDmcData = MutableStateFlow(value = false)

    /**
     * Wallet preferences data.
     */
    private var _walletPreferencesData = MutableStateFlow(WalletPreferencesData())

    /**
     * The buffer is unlimited, so trySend in updateWalletMessage and clearWalletMessage is never
     * refused for lack of capacity. It is exposed through receiveAsFlow, so each queued message
     * goes to exactly one collector. A second collector would take messages away from the first
     * rather than see copies.
     */
    private val _walletPreferencesMessageState = Channel<WalletPreferencesMessageState<String>>(Channel.UNLIMITED)

    /**
     * Channel delivering wallet settings messages.
     */
    internal var _walletSettingsPreferencesMessageState = Channel<WalletPreferencesMessageState<String>>(Channel.UNLIMITED)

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
     * The log tag is the string form of the KClass, not the simple class name.
     */
    internal val TAG: String = DmcWalletCardsViewModel::class.toString()

    /**
     *  store wallet update time
     */
    private val _walletUpdatedTime = MutableStateFlow<String?>(null)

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
        // Because combine produces nothing until every source has emitted once, false is emitted
        // at once so dmcWalletUiState can follow the data during those 18 s.
        emit(false)
        // This emission is the isTimedOut input of dmcWalletUiState. It is separate from
        // _isRequestTimedOut, which onStart resets and which the shop card paths set, so a shop
        // card timeout does not turn dmcWalletUiState into Error. onStart can refer to
        // _isRequestTimedOut, declared further down, because it runs only when collection starts,
        // after construction.
        delay(timeoutMillis)
        // Emits true once and then completes, so after the timeout the flag stays true for the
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
     * The title shown over the web view; it stays empty until updateDynamicTitleForWebview sets
     * one.
     */
    private val _dynamicTitleForWebview = MutableStateFlow<String>("")

    val dynamicTitleForWebview: StateFlow<String> = _dynamicTitleForWebview.asStateFlow()

    // Combined state for Dmc UI
    val dmcWalletUiState = combine(
        currentMembershipData,
        membershipWalletMapping,
        timeoutFlow,
        dwEnabledState
    ) { dmcData, mapping, isTimedOut, isDwEnable ->
        if (isTimedOut && mapping == null) {
            // Traced through the when below: while the mapping is null, the first 18 s give
            // Loading and the timeout then gives Error. A false master flag gives Error at once,
            // whatever the mapping. Once a mapping such as {"A" to true} arrives, card "A" gives
            // Success, while card "B" or {"A" to false} give Error. The initial Loading holds
            // until combine first emits, which needs all four sources to have emitted once.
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
                // Covers a mapping that marks this card false, a mapping with no entry for its
                // number, and a null member number.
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
            walletBalanceAvailableText = context.getString(R.string.wallet_balance_available_text),
            walletLastUpdatedText = context.getString(R.string.wallet_last_updated_text),
            walletAutoApplyOnText = context.getString(R.string.wallet_payment_auto_apply_on_text),
            walletAutoApplyOffText = context.getString(R.string.wallet_payment_auto_apply_off_text),
            costcoWalletSettingsText = context.getString(R.string.costco_wallet_settings_text),
            settingsEnableAutoApplyText = context.getString(R.string.settings_enable_auto_apply_text),
            addedFundsNotificationText = context.getString(R.string.added_funds_notification_text),
            serverDelayErrorText = context.getString(R.string.server_delay_error_text),
            scanCard = context.getString(R.string.scan_card_text),
            cardScannedSuccessMsg = context.getString(R.string.card_scan_success_msg),
            enterManually = context.getString(R.string.enter_manually_text),
            shopCardPositionMsgAll = context.getString(R.string.shop_card_position_msg_all),
            shopCardPositionMsgBold = context.getString(R.string.shop_card_position_msg_bold),
            orKeywordText = context.getString(R.string.or_keyword_text),
            cardNumber = context.getString(R.string.card_number_text),
            invalidCardNumberAlertText = context.getString(R.string.invalid_card_number_alert),
            pinNumberText = context.getString(R.string.card_number_pin_text),
            invalidPinNumberAlertText = context.getString(R.string.invalid_pin_number_alert),
            recaptchaDisclaimerText = context.getString(R.string.recaptcha_disclaimer_text),
            amountAddedSuccessfulMessage = context.getString(R.string.amount_added_successful_message),
            addCard = context.getString(R.string.add_card_button_text),
            unableToScanYourShopCardAll = context.getString(R.string.unable_to_scan_card_all),
            unableToScanYourShopCardBold = context.getString(R.string.unable_to_scan_card_bold),
            giftCardErrorNotification = context.getString(R.string.gift_card_error_notification),
            loadLimitReachedTitle = context.getString(R.string.load_limit_reached_title),
            loadLimitReachedErrorNotification = context.getString(R.string.load_limit_reached_error_notification),
            zeroBalanceShopCardErrorNotification = context.getString(R.string.zero_balance_error_notification),
            availableBalance = context.getString(R.string.available_balance),
            loadLimitReachedText = context.getString(R.string.load_limit_reached_text),
            costcoShopCard = context.getString(R.string.costco_shop_card)
        )
    )

    // field for user input validation
    private val _publicKey = MutableStateFlow("")

    /**
     * _publicKey and _keyId are used only as a pair. hasEncryptionKeys needs both non-empty,
     * fetchEncryptionKeyData stores them only when both arrive non-empty, and both encrypt methods
     * pass both to JWEEncryptor.
     */
    private val _keyId = MutableStateFlow("")

    /**
     * Plain-text card number as typed or scanned. buildAddShopCardRequest sends it encrypted and
     * also puts its last four characters into the transaction description.
     */
    private val _sourceShopCardNumber = MutableStateFlow<String>("")

    val sourceShopCardNumber: StateFlow<String> = _sourceShopCardNumber.asStateFlow()

    /**
     * The PIN entered for the card. checkForErrors empties it on a card or PIN error code, and
     * clearShopCardEntry empties it as well.
     */
    private val _sourceShopCardSecurityCode = MutableStateFlow<String>("")

    val sourceShopCardSecurityCode: StateFlow<String> = _sourceShopCardSecurityCode.asStateFlow()

    /**
     * Flipped by togglePinVisibility; clearShopCardEntry leaves it as it is.
     */
    private val _isPinVisible = MutableStateFlow(false)

    val isPinVisible = _isPinVisible.asStateFlow()

    // Shop Card Form Errors
    private val _isCardNumberError = MutableStateFlow(false)

    val isCardNumberError = _isCardNumberError.asStateFlow()

    /**
     * _isCardNumberError and _isPinError are raised by checkForErrors from server codes or by
     * callers through updateCardNumberError and updatePINError. clearShopCardErrors lowers both
     * together.
     */
    private val _isPinError = MutableStateFlow(false)

    val isPinError = _isPinError.asStateFlow()

    /**
     * Progress for the add-card request, separate from _isLoadingDmcData, which tracks wallet
     * loads. In this file showShopCardBalanceProgress is its only writer.
     */
    private val _isLoading = MutableStateFlow<Boolean>(false)

    val isLoading = _isLoading.asStateFlow()

    /**
     * The amount the last approved transfer reported as funded, held as a Double. It keeps its
     * previous value when a response carries no total, and returns to 0.0 only through
     * resetFundedAmount.
     */
    private val _fundedAmount = MutableStateFlow(0.0)

    val fundedAmount = _fundedAmount.asStateFlow()

    /**
     * These three error flags are raised only in checkForErrors, when the server code appears in
     * the matching remote-config list. clearShopCardApiErrors lowers all three together.
     */
    private val _hasLoadLimitReached = MutableStateFlow(false)

    val hasLoadLimitReached = _hasLoadLimitReached.asStateFlow()

    private val _zeroShopCardBalance = MutableStateFlow(false)

    val zeroShopCardBalance = _zeroShopCardBalance.asStateFlow()

    private val _giftCardError = MutableStateFlow(false)

    val giftCardError = _giftCardError.asStateFlow()

    /**
     * Flag to track if refresh was successful
     */
    private val _isWalletRefreshedSuccessfully = MutableStateFlow(false)

    /**
     * Exposed as the mutable flow upcast to StateFlow, not through asStateFlow. It is set through
     * resetLoadedWallet, which updateWalletPreferencesState calls with true after a load that
     * carries a wallet ID.
     */
    val isWalletRefreshedSuccessfully: StateFlow<Boolean> =
        _isWalletRefreshedSuccessfully

    /**
     * MutableStateFlow for cobranding optimization flag
     */
    private val _isCobrandOptimizationEnabled = MutableStateFlow(false)

    /**
     * Read once from remote config in init; later config changes do not reach this view model.
     */
    val isCobrandOptimizationEnabledFlow = _isCobrandOptimizationEnabled.asStateFlow()

    /**
     * MutableStateFlow for any Visa/Master flag
     */
    private val _anyVisaMasterFlag = MutableStateFlow(false)

    /**
     * Reads false until init assigns the remote-config flag.
     */
    val anyVisaMasterFlag: StateFlow<Boolean> = _anyVisaMasterFlag.asStateFlow()

    /**
     * Boolean to show refresh icon and timestamp or not
     */
    val isShowRefreshIconAndTimeStamp = combine(
        _walletPreferencesData,
        currentMembershipData,
        isCobrandOptimizationEnabledFlow
    ) { walletPreferencesData, currentMembershipData, isCobrandOptimizationEnabled ->
        val walletAmount = walletPreferencesData?.walletCurrentBalance?.amount ?: 0.0
        val hasLinkedCardPayment = dmcMembershipCardUtil.hasLinkedCardPayment(
            walletPreferencesData,
            isCobrandOptimizationEnabled,
            currentMembershipData
        )
        // With manual refresh enabled, a balance of 0.0 shows the icon only when a linked card
        // payment exists, while any positive balance such as 5.0 shows it regardless. With manual
        // refresh disabled, the result is false for every input. Because it starts eagerly, it is
        // computed from construction onward.
        isWalletManualRefreshEnabled() && (walletAmount > 0.0 || hasLinkedCardPayment)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    // Combined state for UI
    val walletCardUiState: StateFlow<WalletCardUiState> =
        combine(
            walletPreferencesData,
            currentMembershipData,
            isCobrandOptimizationEnabledFlow,
            anyVisaMasterFlag
        ) { walletPreferencesData, currentMembershipData, isDwOptimizationEnabled, anyVisaMasterFlag ->
            val hasLinkedCardPayment =
                dmcMembershipCardUtil.hasLinkedCardPayment(
                    walletPreferencesData,
                    isDwOptimizationEnabled,
                    currentMembershipData
                )

            // The cobranded checks use the flags read in init, so the result follows remote config
            // as it stood when this view model was created.
            val hasCobranded =
                dmcMembershipCardUtil.hasCobranded(
                    isDwOptimizationEnabled,
                    walletPreferencesData,
                    currentMembershipData,
                    anyVisaMasterFlag
                )

            val hasCobrandedLegacy =
                dmcMembershipCardUtil.hasCobrandedLegacy(
                    currentMembershipData,
                    anyVisaMasterFlag
                )
            val hasCCLinkedLegacy =
                dmcMembershipCardUtil.hasCCLinkedLegacy(currentMembershipData)
            // takeLast(4) keeps shorter strings whole, so a displayed account of "12" gives "12",
            // and a missing linked card gives an empty string. ccDigits is passed through without
            // shortening.
            val linkedCardLast4Digits =
                walletPreferencesData?.dmcLinkedPaymentCard?.displayAccountNumber?.takeLast(4).orEmpty()
            val ccLast4Digits = currentMembershipData.ccDigits ?: ""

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
    private val invokedActions = mutableMapOf<DataSourceUiAction, TimeSource.Monotonic.ValueTimeMark>()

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
     * Set through updateSessionExpiredMessageStatus. For an AuthorUiAction, onUiChangeAction reads
     * it to choose between showing the sign-in message and clearing messages.
     */
    val isSessionExpiredMessageVisible = _isSessionExpiredMessageVisible.asStateFlow()

    /**
     * Flag to track if current message should persist while session is active.
     */
    private val _isCurrentMessagePersistent = MutableStateFlow(false)

    /**
     * Written by updateWalletMessage and getCurrentWalletMessage from isPersistentMessage; true
     * means the current message stays when tapped.
     */
    val isCurrentMessagePersistent = _isCurrentMessagePersistent.asStateFlow()

    /**
     * MutableStateFlow to hold the list of membership data.
     */
    internal val _membershipDataList = MutableStateFlow<List<CoreDigitalCardType>>(emptyList())

    /**
     * Read-only view of _membershipDataList, which observeMembershipWalletMapping combines with
     * the wallet preferences.
     */
    val membershipDataList = _membershipDataList.asStateFlow()

    /**
     * Unlike most flows here, this one is public and mutable, and encryptionKeysReady exposes the
     * same instance. It becomes true only when a key response carries both fields, and false on an
     * error response.
     */
    val _encryptionKeysReady = MutableStateFlow(false)

    /**
     * Startup order: the DW indicator collector goes into its own coroutine because
     * fetchDWEnabledState suspends while it collects. Translations are then resolved
     * synchronously, and the membership collectors, the mapping observer, the settings list and
     * the sign-out listener start. The two feature flags are read once, last.
     */
    init {
        viewModelScope.launch {
            fetchDWEnabledState()
        }
        fetchTranslatedStrings()
        getMembershipData()
        observeMembershipWalletMapping()
        loadWalletSettingsListVisibility()
        observeSessionSignOut()
        _isCobrandOptimizationEnabled.value = isCobrandOptimizationEnabled()
        _anyVisaMasterFlag.value = isAnyVisaMasterFlagEnabled()
    }

    /**
     * Wraps the use-case flow for one action with progress and messages. onStart shows progress
     * unless this is a refresh, then posts the start message. That message goes to the settings
     * channel for SettingsAutoApplyAction and to the main channel for every other action.
     * onCompletion runs on both normal and failed completion. catch sits after onCompletion, so a
     * failure in the use case, onStart or onCompletion ends in the fail-to-update message with
     * progress hidden. The returned flow then completes without rethrowing.
     */
    private suspend fun actionFlow(
        action: DataSourceUiAction,
        isRefresh: Boolean = false
    ): Flow<WalletCardsUiState> = dmcWalletUseCase(action)
        .onStart {
            Log.i("DMC", "DMC Actions - Loading started with isRefresh state: $isRefresh")
            updateProgressState(true, "actionFlow onStart", isRefresh)
            val message = messageUtils.executeActionFlowOnStart(isRefresh, action)
            if (action is DataSourceUiAction.SettingsAutoApplyAction) {
                updateWalletSettingsMessage(message)
            } else {
                // The true flag makes isPersistentMessage treat the sign-in text as persistent
                // when it is the start message.
                updateWalletMessage(message, true)
            }
        }.onCompletion {
            // Wait briefly when no preferences have been loaded yet
            if (_walletPreferencesData.value == null) {
                delay(100L)
            }
            // A local load leaves the progress state untouched when the flow completes normally.
            if (action !is DataSourceUiAction.LoadLocalUiAction) {
                hideProgress()
            }
        }
        .catch { e ->
            logger.error("DmcWalletCardsViewModel", e.message ?: "", e)
            if (action is DataSourceUiAction.SettingsAutoApplyAction) {
                updateWalletSettingsMessage(messageUtils.failToUpdatePreferencesMessage())
            } else {
                updateWalletMessage(messageUtils.failToUpdatePreferencesMessage(), false)
            }
            // This runs whatever the action, so a failed LoadLocalUiAction also ends with progress
            // hidden.
            hideProgress()
        }

    // AddShopCardRequest builder
    private fun buildAddShopCardRequest() = run {
        // generateNumericUUID is called for each request built and gives its merchant transaction
        // ID.
        val addShopCardPayload = generateNumericUUID()
        // Remote config is read separately for each ID. A missing or empty value falls back to the
        // locale default, so a config holding merchantId "" still yields the default.
        val merchantId = getMerchantId(loadWalletSettingsRemoteConfig()?.walletUrls?.merchantId)
        val altMerchantId = getAltMerchantId(
            loadWalletSettingsRemoteConfig()?.walletUrls?.altMerchantId
        )
        // Both fields are JWE-encrypted with publicKey and keyId as they are at this moment.
        // addShopCard builds the request only after hasEncryptionKeys has returned true.
        val shopCardNumberEncrypted = encryptShopCardNumber()
        val shopCardPinEncrypted = encryptShopCardPin()
        // Only the country of the user locale decides the currency: "CA" gives "CAD", and any
        // other country, including an empty one, gives "USD". No amount is passed here.
        val fundAmount = FundAmount(
            currency = if (localeUtil.getUserLocale().country == "CA") "CAD" else "USD"
        )
        // The description formats the shop_card_added resource with the last four characters of
        // the plain card number, so a number ending in 4321 yields a description containing 4321.
        AddShopCardRequest(
            merchantTransactionId = addShopCardPayload,
            merchantId = merchantId,
            altMerchantId = altMerchantId,
            sourceShopCardNumber = shopCardNumberEncrypted,
            sourceShopCardSecurityCode = shopCardPinEncrypted,
            fundAmount = fundAmount,
            transactionDescription = context.getString(
                R.string.shop_card_added, sourceShopCardNumber.value.takeLast(4)
            )
        )
    }

    // URL builder
    private fun buildUrl(base: String, queryParams: Map<String, String>): String {
        // Uri.Builder percent-encodes each key and value and keeps any query already on the base.
        // Pairs are appended in the map's iteration order.
        val uri = Uri.parse(base).buildUpon()
        queryParams.forEach { (key, value) ->
            uri.appendQueryParameter(key, value)
        }
        return uri.build().toString()
    }

    /**
     * True only for a loading action whose message is a session or sign-in message;
     * ignoreIfSessionExpiredMsgOnFeatureFlag uses this to decide what to drop.
     */
    private fun checkIfGetWalletSessionExpiryMessage(
        action: DataSourceUiAction,
        walletMessage: WalletPreferencesMessageState<String>
    ): Boolean {
        return action is DataSourceUiAction.LoadingUiAction && walletMessage.isSessionOrSignInMessage()
    }

    /**
     * Resets both form field errors and all server-side error flags, including the request timeout
     * flag.
     */
    private fun clearShopCardErrors() {
        updateCardNumberError(false)
        updatePINError(false)
        clearShopCardApiErrors()
    }

    /**
     * A new JWEEncryptor is created for each call, and its output depends on the keys and card
     * number at the moment of the call. Keys fetched later do not change a request already built.
     */
    private fun encryptShopCardNumber(): String {
        return JWEEncryptor().getEncryptedJWEString(
            publicKey.value,
            keyId.value,
            sourceShopCardNumber.value
        )
    }

    private fun encryptShopCardPin(): String {
        return JWEEncryptor().getEncryptedJWEString(
            publicKey.value,
            keyId.value,
            sourceShopCardSecurityCode.value
        )
    }

    /**
     * The token is fetched first, but its result is only logged, so a failed token still leads on
     * to the key fetch. Keys are fetched only when the scan-shop-card flag is on.
     */
    private suspend fun fetchEncryptionInfo(activity: Activity) {
        val result = tokenProvider.get(activity)
        Log.i("DMCLogger", "Fetched token for wallet operations: ${result is AuthTokenState.Success}")
        Log.i("DMCLogger", "Fetching encryption keys for shop card + ${isScanShopCardEnabled()}")
        if (!isScanShopCardEnabled()) return
        fetchEncryptionKeyData()
    }

    // Looks up each wallet string remotely, using the bundled resource text as the default,
    // and publishes all of them as one translations value.
    private fun fetchTranslatedStrings() {
        // Every string below goes through the same steps. The bundled resource text becomes the
        // default of a RemoteText with a remote key, and remoteStrings.getText resolves it.
        // toLocalizedString then falls back to the resource when the result is null or empty. Most
        // remote keys match their resource names, but some differ: card_number_pin_text is looked
        // up as "pin_number_text". A rename must therefore change both sides.
        val auto_apply = R.string.auto_apply
        val autoApply =
            context.getString(auto_apply).let { RemoteText(it, "auto_apply") }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString auto_apply
        val costco_wallet = R.string.costco_wallet
        val costcoWallet =
            context.getString(costco_wallet).let { RemoteText(it, "costco_wallet") }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString costco_wallet
        val add_shop_card = R.string.add_shop_card
        val addShopCard =
            context.getString(add_shop_card).let { RemoteText(it, "add_shop_card") }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString add_shop_card
        val use_shop_card = R.string.use_shop_card
        val useShopCard =
            context.getString(use_shop_card).let { RemoteText(it, "use_shop_card") }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString use_shop_card
        val shop_card = R.string.shop_card
        val shopCard =
            context.getString(shop_card).let { RemoteText(it, "shop_card") }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString shop_card
        val wallet_last_updated_text = R.string.wallet_last_updated_text
        val walletLastUpdated =
            context.getString(wallet_last_updated_text).let {
                RemoteText(
                    it, "wallet_last_updated_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString wallet_last_updated_text
        val wallet_balance_available_text = R.string.wallet_balance_available_text
        val walletBalanceAvailable =
            context.getString(wallet_balance_available_text).let {
                RemoteText(
                    it, "wallet_balance_available_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString wallet_balance_available_text
        // Resource name and remote key differ here. The on and off texts use the wallet_payment_
        // resources but the wallet_auto_apply_ remote keys, which match WALLET_AUTO_APPLY_ON_TEXT
        // and WALLET_AUTO_APPLY_OFF_TEXT.
        val wallet_payment_auto_apply_on_text = R.string.wallet_payment_auto_apply_on_text
        val walletAutoApplyOn =
            context.getString(wallet_payment_auto_apply_on_text).let {
                RemoteText(
                    it, "wallet_auto_apply_on_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString wallet_payment_auto_apply_on_text
        val wallet_payment_auto_apply_off_text = R.string.wallet_payment_auto_apply_off_text
        val walletAutoApplyOff =
            context.getString(wallet_payment_auto_apply_off_text).let {
                RemoteText(
                    it, "wallet_auto_apply_off_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString wallet_payment_auto_apply_off_text
        val costco_wallet_settings_text = R.string.costco_wallet_settings_text
        val costcoWalletSettings =
            context.getString(costco_wallet_settings_text).let {
                RemoteText(
                    it, "costco_wallet_settings_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString costco_wallet_settings_text
        val settings_enable_auto_apply_text = R.string.settings_enable_auto_apply_text
        val settingsEnableAutoApply =
            context.getString(settings_enable_auto_apply_text).let {
                RemoteText(
                    it, "settings_enable_auto_apply_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString settings_enable_auto_apply_text
        val added_funds_notification_text = R.string.added_funds_notification_text
        val addedFundsNotification =
            context.getString(added_funds_notification_text).let {
                RemoteText(
                    it, "added_funds_notification_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString added_funds_notification_text
        val scan_card_text = R.string.scan_card_text
        val scanCard =
            context.getString(scan_card_text).let { RemoteText(it, "scan_card") }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString scan_card_text
        val card_scan_success_msg = R.string.card_scan_success_msg
        val cardScanSuccess =
            context.getString(card_scan_success_msg).let {
                RemoteText(
                    it, "card_scan_success_msg"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString card_scan_success_msg
        val enter_manually_text = R.string.enter_manually_text
        val enterManually =
            context.getString(enter_manually_text).let {
                RemoteText(
                    it, "enter_manually_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString enter_manually_text
        val shop_card_position_msg_all = R.string.shop_card_position_msg_all
        val shopCardPositionAll =
            context.getString(shop_card_position_msg_all).let {
                RemoteText(
                    it, "shop_card_position_msg_all"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString shop_card_position_msg_all
        val shop_card_position_msg_bold = R.string.shop_card_position_msg_bold
        val shopCardPositionBold =
            context.getString(shop_card_position_msg_bold).let {
                RemoteText(
                    it, "shop_card_position_msg_bold"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString shop_card_position_msg_bold
        val or_keyword_text = R.string.or_keyword_text
        val orKeyword =
            context.getString(or_keyword_text).let { RemoteText(it, "or_keyword") }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString or_keyword_text
        val card_number_text = R.string.card_number_text
        val cardNumber =
            context.getString(card_number_text).let {
                RemoteText(
                    it, "card_number_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString card_number_text
        val invalid_card_number_alert = R.string.invalid_card_number_alert
        val invalidCardNumberAlert =
            context.getString(invalid_card_number_alert).let {
                RemoteText(
                    it, "invalid_card_number_alert_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString invalid_card_number_alert
        val card_number_pin_text = R.string.card_number_pin_text
        val pinNumber =
            context.getString(card_number_pin_text).let {
                RemoteText(
                    it, "pin_number_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString card_number_pin_text
        val invalid_pin_number_alert = R.string.invalid_pin_number_alert
        val invalidPinNumberAlert =
            context.getString(invalid_pin_number_alert).let {
                RemoteText(
                    it, "invalid_pin_number_alert_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString invalid_pin_number_alert
        val recaptcha_disclaimer_text = R.string.recaptcha_disclaimer_text
        val recaptchaDisclaimer =
            context.getString(recaptcha_disclaimer_text).let {
                RemoteText(
                    it, "recaptcha_disclaimer_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString recaptcha_disclaimer_text

        val amount_added_successful_message = R.string.amount_added_successful_message
        val amountAddedSuccess =
            context.getString(amount_added_successful_message).let {
                RemoteText(
                    it, "amount_added_successful_message"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString amount_added_successful_message
        val add_card_button_text = R.string.add_card_button_text
        val addCardButton =
            context.getString(add_card_button_text).let {
                RemoteText(
                    it, "add_card_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString add_card_button_text
        val server_delay_error_text = R.string.server_delay_error_text
        val serverDelayError =
            context.getString(server_delay_error_text).let {
                RemoteText(
                    it, "server_delays_error_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString server_delay_error_text

        val unable_to_scan_card_all = R.string.unable_to_scan_card_all
        val unableToScanAll =
            context.getString(unable_to_scan_card_all).let {
                RemoteText(
                    it, "unable_to_scan_all_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString unable_to_scan_card_all

        val unable_to_scan_card_bold = R.string.unable_to_scan_card_bold
        val unableToScanBold =
            context.getString(unable_to_scan_card_bold).let {
                RemoteText(
                    it, "unable_to_scan_bold_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString unable_to_scan_card_bold

        val load_limit_reached_title = R.string.load_limit_reached_title
        val loadLimitReachedTitle =
            context.getString(load_limit_reached_title).let {
                RemoteText(
                    it, "load_limit_reached_title"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString load_limit_reached_title

        val load_limit_reached = R.string.load_limit_reached_error_notification
        val loadLimitReached =
            context.getString(load_limit_reached).let {
                RemoteText(
                    it, "load_limit_reached_error_notification"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString load_limit_reached


        val zero_balance_error_notification = R.string.zero_balance_error_notification
        val zeroBalanceError =
            context.getString(zero_balance_error_notification).let {
                RemoteText(
                    it, "zero_balance_error_notification"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString zero_balance_error_notification

        val gift_card_error_notification = R.string.gift_card_error_notification
        val giftCardError =
            context.getString(gift_card_error_notification).let {
                RemoteText(
                    it, "gift_card_error_notification"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString gift_card_error_notification

        val available_balance = R.string.available_balance
        val availableBalance =
            context.getString(available_balance).let {
                RemoteText(
                    it, "available_balance"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString available_balance

        val load_limit_reached_text = R.string.load_limit_reached_text
        val loadLimitReachedText =
            context.getString(load_limit_reached_text).let {
                RemoteText(
                    it, "load_limit_reached_text"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString load_limit_reached_text

        val costco_shop_card = R.string.costco_shop_card
        val costcoShopCard =
            context.getString(costco_shop_card).let {
                RemoteText(
                    it, "costco_shop_card"
                )
            }.let {
                remoteStrings.getText(
                    it
                )
            } toLocalizedString costco_shop_card

        // The arguments are positional, so each value must sit at the place of its parameter in
        // DigitalWalletStringTranslations. All of them are Strings, so a wrong order still
        // compiles and only swaps the texts shown.
        val translation = DigitalWalletStringTranslations(
            autoApply,
            costcoWallet,
            shopCard,
            addShopCard,
            useShopCard,
            walletBalanceAvailable,
            walletLastUpdated,
            walletAutoApplyOn,
            walletAutoApplyOff,
            costcoWalletSettings,
            settingsEnableAutoApply,
            addedFundsNotification,
            serverDelayError,
            scanCard,
            cardScanSuccess,
            enterManually,
            shopCardPositionAll,
            shopCardPositionBold,
            orKeyword,
            cardNumber,
            invalidCardNumberAlert,
            invalidPinNumberAlert,
            pinNumber,
            recaptchaDisclaimer,
            amountAddedSuccess,
            addCardButton,
            unableToScanAll,
            unableToScanBold,
            giftCardError,
            loadLimitReachedTitle,
            loadLimitReached,
            zeroBalanceError,
            availableBalance,
            loadLimitReachedText,
            costcoShopCard
        )
        // Replaces the initial resource-only translations in one assignment, so collectors see a
        // single update.
        _digitalWalletTranslations.value = translation
    }

    /**
     * Upcasts the internal mutable flow without asStateFlow. The mapping stays null until the
     * first update, which dmcWalletUiState treats as still loading.
     */
    private val membershipWalletMapping: StateFlow<Map<String, Boolean>?>
        get() = _membershipWalletMapping

    /**
     * After fetching the token, collectLatest watches the current membership for as long as the
     * scope lives. Each new membership starts a load with progress if the master flag holds for
     * it. Because this never returns, initWalletPreferences launches it apart from
     * fetchEncryptionInfo.
     */
    private suspend fun fetchWalletPreferences(activity: Activity) {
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
            // The flag is judged with dwEnabledState as it is now. A later change of the DW
            // indicator alone does not rerun this block; only a new membership value does.
            if (isWalletMasterFlagEnabled(dwEnabledState.value,currentMembershipData.value)) {
                loadWalletPreferences(currentMembershipData.value)
            }
        }
    }

    /**
     * Parses the server time in English with the pattern "MMM d, yyyy hh:mm a z" after
     * replaceAmPm, then reformats it with the locale pattern. A null timestamp, a failed parse or
     * any exception gives the current time in the same locale pattern instead.
     */
    private fun formatWalletUpdatedTime(timeStamp: String?): String =
        try {
            // SimpleDateFormat holds mutable state, so a new instance per call avoids sharing one.
            val dateFormat = SimpleDateFormat("MMM d, yyyy hh:mm a z", Locale.ENGLISH)
            val date = timeStamp?.replaceAmPm()?.let { dateFormat.parse(it) }
            date?.let { timeFormat(getDateTimeFormat(), it) } ?: timeNow(getDateTimeFormat())
        } catch (e: Exception) {
            timeNow(getDateTimeFormat())
        }

    private fun getAltMerchantId(merchantId: String?): String {
        return merchantId?.takeIf { it.isNotEmpty() } ?: getDefaultAltMerchantId()
    }

    /**
     * Locale.CANADA_FRENCH matches only French with country CA, which gets a 24-hour pattern with
     * a GMT offset. Every other locale, including French in France, gets the 12-hour pattern with
     * a zone name.
     */
    private fun getDateTimeFormat(): String =
        if (localeUtil.getUserLocale() == Locale.CANADA_FRENCH) {
            "d MMMM yyyy 'à' HH'h' mm 'GMT'XXX"
        } else {
            "MMM dd, yyyy hh:mm a z"
        }

    /**
     * Only the locale country decides: "CA" gives the first literal and any other country the
     * second.
     */
    private fun getDefaultAltMerchantId(): String {
        if (localeUtil.getUserLocale().country == "CA") {
            return "990894"
        }
        return "990847"
    }

    /**
     * Same rule as the alternate ID: country "CA" gives the first literal, and any other country
     * the second.
     */
    private fun getDefaultMerchantId(): String {
        if (localeUtil.getUserLocale().country == "CA") {
            return "99034329996"
        }
        return "99027939996"
    }

    /**
     * The two collectors are independent. collectLatest cancels the handler for an earlier
     * emission when a newer one arrives, so a handler still running for an old value does not
     * finish.
     */
    private fun getMembershipData() {
        viewModelScope.launch {
            membershipService.currentMembershipData.collectLatest { currentMembershipData ->
                MembershipTypeHandler(this@DmcWalletCardsViewModel)(currentMembershipData)
            }
        }
        viewModelScope.launch {
            membershipService.allMembershipCards.collectLatest {
                MembershipDataListHandler(this@DmcWalletCardsViewModel)(it)
            }
        }
    }

    /**
     * Example: null or "" gives the locale default, while "123" is returned as is.
     */
    private fun getMerchantId(merchantId: String?): String {
        return merchantId?.takeIf { it.isNotEmpty() } ?: getDefaultMerchantId()
    }

    /**
     * Runs the whole action on the IO dispatcher. invokeAction may short-circuit a repeated load,
     * and the results then pass through the four flow steps at the end of the file. silentUpdate
     * becomes invokeAction's force and then actionFlow's isRefresh, which keeps the progress
     * indicator hidden. collectLatest lets a newer message cancel the handling of an older one.
     */
    private fun handleWalletActions(action: DataSourceUiAction, silentUpdate: Boolean = false) {
        viewModelScope.launch(ioDispatcher) {
             invokeAction(action,silentUpdate).filterWalletActions()
                .mapWalletActions(this@DmcWalletCardsViewModel)
                .mapWalletStates()
                .mapWalletActionResults(this@DmcWalletCardsViewModel, action)
                .collectLatest( walletActionResultCollector( action,this@DmcWalletCardsViewModel))
        }
    }

    /**
     * Hides the shop card progress before reading the response. An error here only sets the
     * timeout flag, unlike addShopCard, which sends error codes to checkForErrors itself.
     */
    internal suspend fun handleShopCardResponse(response: WalletApiResponse<BalanceTransferResponse>) {
        showShopCardBalanceProgress(false)
        when (response) {
            is WalletApiResponse.Success -> {
                processShopCardSuccess(response)
            }
            is WalletApiResponse.Error -> {
                Log.e(TAG, "error response code: ${response.code}")
                updateRequestTimeOut(true)
            }
        }
    }

    /**
     * Throttles loading actions with invokedActions. Only a LoadingUiAction is ever recorded, and
     * recording clears the map first, so at most one deadline exists. Example: a load at 0 s
     * records a deadline of 10 s. An equal load at 4 s finds that deadline still ahead, hides
     * progress and returns one empty WalletCardsUiState. At 12 s it runs and records 22 s. A load
     * for another card at 4 s does not match, so it runs and replaces the first deadline.
     */
    private suspend fun invokeAction(
        action: DataSourceUiAction,
        force: Boolean = false
    ): Flow<WalletCardsUiState> {
        // A loading action invoked again within its 10 second window is skipped
        val isWithinWindow = synchronized(invokedActions) {
            // The check and the record happen under one lock, so two equal loads cannot both pass.
            // removeExpiredInvokedActions and resetMarkedTime take the same lock for their
            // changes.
            val withinWindow = invokedActions[action]?.hasNotPassedNow() == true
            if (!withinWindow && action is DataSourceUiAction.LoadingUiAction) {
                invokedActions.clear()
                invokedActions[action] = invokedTime.markNow().plus(10.toDuration(DurationUnit.SECONDS))
            }
            withinWindow
        }
        // The skipped case still emits a default WalletCardsUiState, which the filter step
        // downstream receives like any other state.
        if (isWithinWindow) {
            hideProgress()
            return flowOf(WalletCardsUiState())
        }
        return actionFlow(action, force)
    }

    /**
     * Both values must be non-empty; one without the other counts as no keys.
     */
    private fun hasEncryptionKeys(): Boolean =
        publicKey.value.isNotEmpty() && keyId.value.isNotEmpty()

    /**
     * True when the card type is in the employee pilot list, or when a DW indicator and the GA
     * flag are both on. Example: pilot false, indicator true and GA false give false; pilot true
     * gives true whatever the rest.
     */
    private fun isWalletMasterFlagEnabled(dwIndicator: Boolean, membershipData: CoreDigitalCardType): Boolean = isEmployeePilotEnabled(membershipData) || isDwIndicatorAndGAEnabled(dwIndicator, membershipData)

    private fun isEmployeePilotEnabled(membershipData: CoreDigitalCardType): Boolean = isDmcCardTypesMatched(
        membershipData = membershipData,
        dmcCardTypeFeatureFlagList = dmcFeatureRemoteConfig.dmcCardTypes
    )

    private fun isDwIndicatorAndGAEnabled(dwIndicator: Boolean, membershipData: CoreDigitalCardType): Boolean = isDWIndicatorEnabled(
        dwIndicator,
        membershipData
    ) && isFeatureFlagGAEnabled()

    private fun isAnyVisaMasterFlagEnabled(): Boolean =
        dmcFeatureRemoteConfig.isAnyVisaMasterEnabled

    /**
     * Either source is enough: the stored indicator, or the membership's isDWEnabled being exactly
     * true. A null isDWEnabled counts as false. It logs on every call, including each
     * recomputation of dmcWalletUiState.
     */
    private fun isDWIndicatorEnabled(dwIndicator: Boolean, membershipData: CoreDigitalCardType): Boolean {
        Log.i("DMCLogger", "DW Enabled value: $dwIndicator, Current Membership DW Enabled: ${membershipData.isDWEnabled}")
        return dwIndicator || membershipData.isDWEnabled == true
    }

    private fun isDisplayUpdatedApiTime(): Boolean =
        dmcFeatureRemoteConfig.isDisplayUpdatedApiTime

    private fun isFeatureFlagGAEnabled(): Boolean = featureFlag.isDigitalWalletGAEnabled()

    /**
     * Reads only the first entry of responses. The gateway code is compared to "APPROVED" ignoring
     * case, and a null code does not match.
     */
    private fun processShopCardSuccess(response: WalletApiResponse.Success<BalanceTransferResponse>) {
        val firstResponse = response.data.responses?.firstOrNull()
        val gatewayResponseCode = firstResponse?.gatewayCode

        Log.d(
            TAG,
            "Received response for addShopCard API call${response.data.responses}"
        )
        if (gatewayResponseCode.equals("APPROVED", ignoreCase = true)) {
            clearShopCardErrors()
            // The balance, funded amount and silent reload apply only when the approved response
            // carries a total balance. Without one, the approval only clears the errors.
            response.data.walletStoredValueBalances?.totalWalletCurrentBalance?.amount
                ?.let { walletShopCardBalance ->
                    val shopCardBalance = getFormattedShopCardBalanceAmount(
                        walletShopCardBalance.toDouble(),
                        currentLocale,
                        digitalWalletTranslations.value
                    )
                    // availableBalance is replaced at once, so the new balance shows before the
                    // silent reload returns.
                    _walletPreferencesData.value = walletPreferencesData.value.copy(
                        availableBalance = shopCardBalance
                    )
                    response.data.totalFundedAmount?.amount
                        ?.let { fundedAmount ->
                            _fundedAmount.value = fundedAmount.toDouble()
                        }
                    // The silent reload still passes invokeAction's 10 second window. It is
                    // skipped if an equal loading action was recorded less than 10 seconds ago.
                    loadWalletPreferencesSilently(currentMembershipData.value)
                }
        } else {
            // On rejection, the code comes from the HOST_RESPONSE_CODE entry in the first
            // response's extra host info. A non-empty code goes to checkForErrors; a missing or
            // empty one sets the timeout flag instead.
            val hostResponseCodeKey = firstResponse?.getErrorInformation()?.hostExtraInfo
                ?.firstOrNull { it.name == "HOST_RESPONSE_CODE" }?.value
            if (hostResponseCodeKey != null && hostResponseCodeKey.isNotEmpty()) {
                checkForErrors(hostResponseCodeKey)
            } else {
                updateRequestTimeOut(true)
            }
        }
    }

    /**
     * Drops recorded loads whose deadline has passed. The mutex keeps two calls of this method
     * from interleaving, and synchronized around each map access keeps them in step with
     * invokeAction. Filtering and each removal are guarded separately, so a failure in one is
     * logged and the rest go on.
     */
    internal suspend fun removeExpiredInvokedActions() {
        removeExpiredActionsMutex.withLock {
            val actions = try {
                synchronized(invokedActions) {
                    invokedActions.filter { it.value?.hasPassedNow() == true }.keys.toList()
                }
            } catch (e: Exception) {
                logger.error(DmcWalletCardsViewModel::class.java.name, "Error filtering expired keys: ${e.message}", e)
                emptySet<DataSourceUiAction.LoadingUiAction>()
            }

            actions.forEach { action ->
                try {
                    synchronized(invokedActions) { invokedActions.remove(action) }
                } catch (e: Exception) {
                    logger.error(DmcWalletCardsViewModel::class.java.name, "Failed to remove key: $action — ${e.message}", e)
                }
            }
        }
    }

    private fun isCobrandOptimizationEnabled(): Boolean = dmcFeatureRemoteConfig.isCobrandOptimizationEnabled

    /**
     * Replaces a session-expired or sign-in message from a loading action with Empty(""), but only
     * while the token expiry flag is off. Example: flag off, a loading action and a sign-in
     * message give Empty. With the flag on, the message is returned unchanged. A non-loading
     * action always keeps its message.
     */
    internal fun ignoreIfSessionExpiredMsgOnFeatureFlag(action: DataSourceUiAction, state: WalletPreferencesMessageState<String>): WalletPreferencesMessageState<String> {
        val isTokenExpiry = isShowTokenExpiryMessage()
        val isValid = !isTokenExpiry && checkIfGetWalletSessionExpiryMessage(action, state)
        return if (isValid) WalletPreferencesMessageState.Empty("") else state
    }

    private fun isWalletManualRefreshEnabled(): Boolean = dmcFeatureRemoteConfig.isWalletManualRefreshEnabled

    private fun isShowTokenExpiryMessage(): Boolean = dmcFeatureRemoteConfig.isShowTokenExpiryMessage

    /**
     * Logs under TAG with the method name and the exception message, and passes the exception
     * itself for the stack trace.
     */
    internal fun logException(exception: Exception, methodName: String) {
        logger.error(
            TAG,
            "While processing request from method :" + methodName + ", got an exception : ${exception.message}",
            exception
        )
    }

    /**
     * Recomputed whenever either the wallet preferences or the membership list changes.
     * combineMembershipWalletData forms the pair, and collectLatest cancels an update still
     * running when a newer pair arrives.
     */
    private fun observeMembershipWalletMapping() {
        viewModelScope.launch {
            combine(
                walletPreferencesData,
                membershipDataList,
                ::combineMembershipWalletData
            ).collectLatest { MembershipWalletMappingUpdater(this@DmcWalletCardsViewModel).update(it) }
        }
    }

    /**
     * Uses collect, not collectLatest, so each sign-out event is handled fully and in order.
     */
    private fun observeSessionSignOut() {
        viewModelScope.launch {
            sessionManager.getSignOutEvents().collect(ObserveSessionSignOutCollector(this@DmcWalletCardsViewModel))
        }
    }

    /**
     * A null preference gives a Preferences with all three fields null.
     */
    internal fun preferenceRequest(preference: AutoApplyPreferences?): Preferences {
        return Preferences(
            useCostcoBalanceAtPointOfSale = preference?.useCostcoBalanceAtPointOfSale,
            useCostcoAnywhereVisaAtPointOfSale = preference?.useCostcoAnywhereVisaAtPointOfSale,
            autoApplyCostcoWalletItemsAtPointOfSale = preference?.autoApplyCostcoWalletItemsAtPointOfSale
        )
    }

    /**
     * With the display-API-time flag on, the label uses the server's updatedUtc. With it off, the
     * label shows the time at which the response was handled.
     */
    private fun setLastUpdatedTime(state: WalletCardsUiState) {
        if (isDisplayUpdatedApiTime()) {
            _walletUpdatedTime.value = formatWalletUpdatedTime(state.walletPreferencesData.updatedUtc)
        } else {
            _walletUpdatedTime.value = timeNow(getDateTimeFormat())
        }
    }

    private fun showShopCardBalanceProgress(showLoader: Boolean) {
        _isLoading.value = showLoader
    }

    // Falls back to the bundled string resource when no translated text is available.
    private infix fun String?.toLocalizedString(resId: Int): String {
        // Null and empty text both fall back to the resource, so a remote value of "" never blanks
        // a label.
        val text = this
        if (!text.isNullOrEmpty()) {
            return text
        }
        return stringResourceProvider.getString(resId)
    }

    /**
     * A state without a walletId is ignored entirely, and the preferences, timestamp and refreshed
     * flag keep their old values. Otherwise the preferences take the state's auto-apply
     * preferences and a freshly built shop card item. The time is then set and the wallet marked
     * as refreshed.
     */
    internal fun updateWalletPreferencesState(state: WalletCardsUiState) {
        if (state.walletPreferencesData.walletId == null) {
            return
        }
        val shopCardItemData = state.walletPreferencesData.getShopCardItemData(
            currentLocale,
            digitalWalletTranslations.value
        )
        _walletPreferencesData.value = state.walletPreferencesData.copy(
            autoApplyPreferences = state.preferences,
            availableBalance = shopCardItemData
        )
        setLastUpdatedTime(state)
        resetLoadedWallet(true)
    }

    /**
     * Uses the suspending send inside a launched coroutine, unlike the trySend calls elsewhere.
     * The channel is unlimited, so send does not wait for capacity.
     */
    internal fun updateWalletSettingsMessage(state: WalletPreferencesMessageState<String>) {
        viewModelScope.launch {
            _walletSettingsPreferencesMessageState.send(state)
        }
    }

    /**
     * Progress is shown on the calling thread before the IO work starts. With keys, the request is
     * built and sent. Without keys, it waits 2 s, reports a timeout, hides progress and fetches
     * the keys for a later attempt, without retrying this one.
     */
    fun addShopCard() {
        showShopCardBalanceProgress(true)
        viewModelScope.launch(ioDispatcher) {
            if (hasEncryptionKeys()) {
                val request = buildAddShopCardRequest()
                // collectLatest hides the loader on every emission. Error responses are checked
                // against the error code lists, and other responses are handled as results.
                dmcWalletRemoteRepository.addShopCard(request).collectLatest { response ->
                    showShopCardBalanceProgress(false)
                    // The code is matched as text, so code 51 becomes "51"; a null code stays
                    // null.
                    if (response is WalletApiResponse.Error) {
                        checkForErrors(response.code?.toString())
                    } else {
                        handleShopCardResponse(response)
                    }
                }
            } else {
                Log.d(TAG, "Encryption keys not available, cannot proceed with addShopCard API call.")
                delay(2000L)
                // Report a timeout and try to fetch the keys again for the next attempt.
                updateRequestTimeOut(true)
                showShopCardBalanceProgress(false)
                fetchEncryptionKeyData()
            }
        }
    }

    /**
     * Matches one error code against five remote-config lists. Each match applies independently,
     * so a code found in two lists raises both results. A card number error flags and empties both
     * the number and the PIN. With no wallet settings config, nothing happens.
     */
    internal fun checkForErrors(errorCode: String?) {
        loadWalletSettingsRemoteConfig()?.let {
            val isCardNumberError = it.cardErrorCodes?.contains(errorCode)
            val isPinError = it.pinErrorCodes?.contains(errorCode)
            val isLoadLimitError = it.loadLimitErrorCodes?.contains(errorCode)
            val isZeroBalanceError = it.zeroBalanceErrorCodes?.contains(errorCode)
            val isGiftCardError = it.giftCardErrorCodes?.contains(errorCode)
            if (isCardNumberError == true) {
                updateCardNumberError(true)
                updateShopCardNumber("")
                updatePINError(true)
                updateShopCardPin("")
            }

            if (isPinError == true) {
                updatePINError(true)
                updateShopCardPin("")
            }

            if (isLoadLimitError == true) {
                _hasLoadLimitReached.value = true
            }

            if (isZeroBalanceError == true) {
                _zeroShopCardBalance.value = true
            }

            if (isGiftCardError == true) {
                _giftCardError.value = true
            }
        }
    }

    /**
     * Also lowers the request timeout flag, the same flag that timeoutFlow resets when its
     * collection starts.
     */
    fun clearShopCardApiErrors() {
        updateRequestTimeOut(false)
        _hasLoadLimitReached.value = false
        _zeroShopCardBalance.value = false
        _giftCardError.value = false
    }

    /**
     * Empties both fields and clears every form and server error; PIN visibility stays as it is.
     */
    fun clearShopCardEntry() {
        updateShopCardNumber("")
        updateShopCardPin("")
        clearShopCardErrors()
    }

    /**
     * Queues an Empty message on both channels. It replaces what is shown only when a collector
     * takes it.
     */
    fun clearWalletMessage() {
        _walletPreferencesMessageState.trySend(WalletPreferencesMessageState.Empty(""))
        _walletSettingsPreferencesMessageState.trySend(WalletPreferencesMessageState.Empty(""))
    }

    /**
     * The in-memory preferences are reset at once, while the stored preferences and the DW
     * indicator are cleared in a coroutine that finishes later.
     */
    fun deleteWalletPreferences() {
        _walletPreferencesData.value = WalletPreferencesData()
        viewModelScope.launch {
            dmcWalletUseCase.resetWalletPreferences()
            dwIndicatorStore.clearDwIndicator()
        }
        Log.i(TAG, "Session Cleared")
    }

    /**
     * Suspends while the indicator flow is collected, which is why init launches it. Null values
     * and values equal to the current state are dropped. A value written by
     * setDWIndicatorForAddShopCard is therefore kept until the store emits a different one.
     */
    suspend fun fetchDWEnabledState() {
        dwIndicatorStore.getDwIndicator()
            .filterNotNull()
            .filter { it != _dwEnabledState.value }
            .distinctUntilChanged()
            .collect {
                _dwEnabledState.value = it
            }
    }

    /**
     * Stores the key only when both publicKey and id are non-empty; a successful response missing
     * either leaves the old keys and the ready flag as they were. An error response lowers the
     * ready flag but keeps any keys already held, so hasEncryptionKeys can still be true.
     */
    suspend fun fetchEncryptionKeyData() {
        dmcWalletRemoteRepository.getEncryptionKey().collectLatest { apiResponse ->
            when (apiResponse) {
                is WalletApiResponse.Success -> {
                    val key = apiResponse.data
                    val publicKey = key.publicKey
                    val id = key.id

                    if (!publicKey.isNullOrEmpty() && !id.isNullOrEmpty()) {
                        _publicKey.value = publicKey
                        _keyId.value = id
                        _encryptionKeysReady.value = true
                    }
                }

                is WalletApiResponse.Error -> {
                    Log.e(TAG, "error response code: ${apiResponse.code}")
                    _encryptionKeysReady.value = false
                }
            }
        }
    }

    /**
     * Calls the token provider for its side effects; the result is discarded.
     */
    suspend fun fetchToken(activity: Activity) {
        tokenProvider.get(activity)
    }

    /**
     * When the URL contains deviceId in any case, every "%@" is replaced by the device ID before
     * the repository completes the URL. Otherwise the URL reaches the repository unchanged.
     */
    fun getCompleteUrl(targetUrl: String): String {
        var strUrl = targetUrl
        if (strUrl.contains("deviceId", ignoreCase = true)) {
            strUrl = targetUrl.replace("%@", appUtils.getDeviceId(), false)
        }
        return featureNavigationRepository.getCompleteURL(strUrl)
    }

    /**
     * Null until loadWalletSettingsListVisibility has stored a config with at least one enabled
     * setting.
     */
    val costcoVisaPaymentUrl: String?
        get() = _dmWalletSettingsListConfig.value?.walletUrls?.addPayment

    val currentLocale: Locale
        get() = localeUtil.getUserLocale()

    val currentMembershipData: StateFlow<CoreDigitalCardType>
        get() = _currentMembershipData.asStateFlow()

    /**
     * Only recomputes the persistence flag for the given text; no message is sent.
     */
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

    val walletUpdatedTime: StateFlow<String?>
        get() = _walletUpdatedTime.asStateFlow()

    val isLoadingDmcData: StateFlow<Boolean>
        get() = _isLoadingDmcData.asStateFlow()

    val dmWalletSettingsListConfig: StateFlow<WalletSettingsRemoteConfigData?>
        get() = _dmWalletSettingsListConfig.asStateFlow()

    internal val dwEnabledState: StateFlow<Boolean>
        get() = _dwEnabledState.asStateFlow()

    /**
     * The mutable flow upcast without wrapping; see _encryptionKeysReady.
     */
    val encryptionKeysReady: StateFlow<Boolean>
        get() = _encryptionKeysReady

    val keyId: StateFlow<String>
        get() = _keyId.asStateFlow()

    val loadLimitUrl: String?
        get() = dmcFeatureRemoteConfig.loadLimitDomain

    /**
     * The title is checked against addAnyVisa first, so a title containing both texts gives
     * addAnyVisa. Every other title, including null, gives the wallet text. Both strings are read
     * from the passed context, so they follow that context's configuration.
     */
    fun getPageTitleForWalletPage(
        title: String?,
        context: Context
    ): String {
        val addAnyVisa = context.getString(R.string.add_any_visa)
        val costcoWallet = context.getString(R.string.costco_wallet)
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

    /**
     * The disclaimer text is fetched again from messageUtils on each read.
     */
    val paymentDisclaimerText: String
        get() =
            paymentDisclaimerMessageState.getMessageText()

    /**
     * The addAnyVisa endpoint is used only when isAnyVisaEnabled holds for the card and that value
     * is not blank. Otherwise the result is the addPayment URL from the same config, which is null
     * when no config is stored.
     */
    fun getPaymentUrl(card: CoreDigitalCardType): String? {
        val config = _dmWalletSettingsListConfig.value
        val anyVisaInfo = config?.anyVisaPaymentInfo

        // First check if this is an any visa card that should use the "addAnyVisa" endpoint
        if (isAnyVisaEnabled(card)) {
            val addAnyVisa = anyVisaInfo?.addAnyVisa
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
        // Insertion order is geoLong, geoLat, ipAddress, deviceId and deviceType.
        // memberCardNumber, dmcHash and profileId follow, each only when not null, and buildUrl
        // appends them in that order.
        val queryParams = mutableMapOf(
            "geoLong" to strLong,
            "geoLat" to strLat,
            "ipAddress" to ipAddress,
            "deviceId" to deviceId,
            "deviceType" to deviceName
        ).apply {
            membershipData.memberCardNumber?.let { put("memberCardNumber", it) }
            membershipData.dmcHash?.let { put("dmcHash", it) }
            membershipData.profileId?.let { put("profileId", it) }
        }
        return buildUrl(url, queryParams)
    }

    /**
     * Replaces every "%@" with the device ID, but only when the URL contains deviceId in any case.
     * A URL without it, or no config, gives null rather than the URL unchanged.
     */
    val shopCardUrl: String?
        get() {
            val baseUrl = _dmWalletSettingsListConfig.value?.walletUrls?.addShopCard ?: return null
            val shouldAppend = baseUrl.contains("deviceId", ignoreCase = true)
            return if (shouldAppend) {
                baseUrl.replace("%@", deviceId)
            } else {
                null
            }
        }

    val walletPreferencesData: StateFlow<WalletPreferencesData>
        get() = _walletPreferencesData.asStateFlow()

    /**
     * Each access creates a new receiveAsFlow wrapper over the same channel. Collectors of
     * different wrappers still share the messages rather than each getting a copy.
     */
    val walletPreferencesMessageState: Flow<WalletPreferencesMessageState<String>>
        get() = _walletPreferencesMessageState.receiveAsFlow()

    val walletSettingsPreferencesMessageState: Flow<WalletPreferencesMessageState<String>>
        get() = _walletSettingsPreferencesMessageState.receiveAsFlow()

    val deviceId: String
        get() = appUtils.getDeviceId()

    /**
     * Each call creates a new Observer bound to this instance.
     */
    fun globalAppStateObserver(): Observer<GlobalAppState> = Observer { state ->
        observeGlobalAppState(this, state)
    }

    fun hideProgress() {
        _isLoadingDmcData.value = false
    }

    /**
     * Two coroutines are needed because fetchWalletPreferences keeps watching the membership and
     * never returns; the key fetch runs beside it.
     */
    fun initWalletPreferences(activity: Activity) {
        viewModelScope.launch {
            fetchWalletPreferences(activity)
        }
        viewModelScope.launch {
            fetchEncryptionInfo(activity)
        }
    }

    /**
     * Needs anyVisaPaymentInfo present with enabled true. allUsers true then gives true for every
     * card; otherwise the card's kindCode must be in targetUsers. Example: enabled, allUsers false
     * and targetUsers ["X"] give true for kindCode "X", and false for "Y" or when targetUsers is
     * missing.
     */
    fun isAnyVisaEnabled(type: CoreDigitalCardType?): Boolean {
        val anyVisaPaymentInfo = _dmWalletSettingsListConfig.value?.anyVisaPaymentInfo
        if (anyVisaPaymentInfo != null &&
            anyVisaPaymentInfo.enabled == true
        ) {
            // Check if the feature is enabled for all users first
            if (anyVisaPaymentInfo.allUsers == true) {
                return true
            }

            // If not for all users, check target users restriction
            val membershipType = type?.kindCode
            val targetUsers = anyVisaPaymentInfo.targetUsers
            return targetUsers?.contains(membershipType) == true
        }
        return false
    }

    fun isComposeNavigationEnabled(): Boolean = dmcModernizationRemoteConfig.isComposeNavigationEnabled()

    val isInternetAvailable: StateFlow<Boolean>
        get() = _isInternetAvailable.asStateFlow()

    fun isScanShopCardEnabled(): Boolean = featureFlag.isScanShopCardEnabled()

    fun isRequestTimedOut() = _isRequestTimedOut.asStateFlow()

    fun isSessionValidationRequired(): Boolean =
        dmcFeatureRemoteConfig.isSessionValidationRequired

    internal fun isShopCardOrSettingsClicked() = _isShopCardOrSettingsClicked.asStateFlow()

    fun isShowZeroShopCard(): Boolean = dmcFeatureRemoteConfig.isShowZeroShopCard

    fun isSignInMessageVisible(): Boolean = isSignInMessageVisible

    // Loads wallet preferences with progress indicator.
    fun loadWalletPreferences(membershipData: CoreDigitalCardType) {
        Log.i(
            "DMCLogger",
            "Loading wallet preferences with progress indicator with membership data: ${!membershipData.memberCardNumber.isNullOrEmpty()}"
        )
        // Unlike loadWalletPreferencesSilently, this does not check the master flag;
        // fetchWalletPreferences checks it before calling. A null member number starts nothing.
        membershipData.memberCardNumber?.let {
            onUiChangeAction(
                DataSourceUiAction.LoadingUiAction(it)
            )
        }
    }

    // Loads the wallet preferences without showing progress indicator (background refresh).
    fun loadWalletPreferencesSilently(membershipData: CoreDigitalCardType) {
        membershipData.memberCardNumber?.let {
            // The flag is judged for the current membership in the stream, while the card number
            // comes from the argument. The two belong to different memberships if a caller passes
            // another one.
            if (isWalletMasterFlagEnabled(
                    dwEnabledState.value,
                    currentMembershipData.value
                )
            ) {
                Log.i(
                    "DMCLogger",
                    "Loading wallet preferences silently with membership data: ${!membershipData.memberCardNumber.isNullOrEmpty()}"
                )
                onUiChangeAction(
                    DataSourceUiAction.LoadingUiAction(it),
                    true
                )
            }
        }
    }

    /**
     * Called by the wallet card on every resume of its page (written from that caller, which passes
     * "DigitalWallet"): the wallet settings list is read again from remote configuration, so a
     * changed configuration shows when the page comes back.
     */
    fun initializeForPage(pageName: String) {
        loadWalletSettingsListVisibility()
    }

    /**
     * Loads configured wallet settings from remote configuration and applies visibility flags.
     * Filters enabled items using [Feature.enabled] and, if any remain, exposes them through
     * [_dmWalletSettingsListConfig].
     */
    fun loadWalletSettingsListVisibility() {
        // When the config is missing or no setting is enabled, the stored value is left as it was,
        // not cleared, so an earlier list stays visible.
        val remoteConfig = loadWalletSettingsRemoteConfig()

        val filteredWalletSettings =
            remoteConfig?.walletSettings?.filterTo(
                mutableListOf()
            ) {
                it.feature?.enabled == true
            }

        if (remoteConfig != null && !filteredWalletSettings.isNullOrEmpty()) {
            _dmWalletSettingsListConfig.value =
                remoteConfig.copy(
                    walletSettings = filteredWalletSettings
                )
        }
    }

    /**
     * Reads the raw wallet settings configuration from remote config.
     */
    internal fun loadWalletSettingsRemoteConfig() =
        dmcFeatureRemoteConfig.walletSettingsConfig

    fun onSettingPageToAccountNavigation(isAccountClicked: Boolean) {
        _isShopCardOrSettingsClicked.value = isAccountClicked
    }

    /**
     * Unified UI action handler for both authentication and data loading actions.
     *
     * Processes user interactions and updates UI state accordingly:
     * - [AuthorUiAction]: Shows the sign-in message if the session has expired, otherwise
     *   clears authentication-related messages and state
     * - [DataSourceUiAction]: Delegates to wallet action handler
     *
     * @param uiAction The UI action to process (authentication or data loading)
     * @param showSilentRefresh If true, performs data loading without showing progress indicators
     */
    fun onUiChangeAction(
        uiAction: WalletUiAction,
        showSilentRefresh: Boolean = false
    ) {
        when (uiAction) {
            // Handle authentication actions
            is AuthorUiAction -> {
                hideProgress()
                // Only track analytics for SignIn message when shown
                if (isSessionValidationRequired() &&
                    isSessionExpiredMessageVisible.value
                ) {
                    // Passing false keeps the sign-in text out of the persistent set, so this
                    // message can be dismissed by tapping.
                    updateWalletMessage(
                        messageUtils.getSignInMessage(),
                        shouldShowErrorIcon = false
                    )
                    dmcAnalyticsManager.reportSignInMessageEvent()
                } else {
                    // Clear authentication messages for successful or irrelevant auth actions
                    clearWalletMessage()
                    updateSessionExpiredMessageStatus(false)
                    updateSignInMessageStatus(false)
                }
            }

            // Handle data loading actions
            is DataSourceUiAction -> handleWalletActions(uiAction, showSilentRefresh)
        }
    }

    /**
     * Strips trailing numbers and whitespace from a string.
     * Uses a regex to remove one or more digits at the end of the string, along with any preceding whitespace,
     * then trims the result.
     * @param text The input string to process.
     * @return The string with trailing numbers and whitespace removed.
     */
    fun removeTrailingNumbersAndTrim(text: String): String {
        // Example: "Balance 42" and "Balance42" both become "Balance", while "42 Balance" is
        // unchanged. Only the final run of digits is removed, along with the whitespace before it.
        return text.replace(Regex("""\s*\d+$"""), "").trim()
    }

    fun resetFundedAmount() {
        _fundedAmount.value = 0.0
    }

    fun resetLoadedWallet(isRefreshed: Boolean) {
        _isWalletRefreshedSuccessfully.value = isRefreshed
    }

    /**
     * Clears the repeat window, so the next loading action runs even within 10 seconds of the last
     * one.
     */
    fun resetMarkedTime() {
        synchronized(invokedActions) { invokedActions.clear() }
    }

    // Sets the DW indicator for adding a new shop card.
    suspend fun setDWIndicatorForAddShopCard(status: Boolean) {
        _dwEnabledState.value = status
    }

    // Sets encryption keys.
    @VisibleForTesting
    fun setEncryptionKeysForTest(pubKey: String, keyId: String) {
        // Sets both keys but leaves encryptionKeysReady alone, so hasEncryptionKeys can be true
        // while the ready flag is still false.
        _publicKey.value = pubKey
        _keyId.value = keyId
    }

    fun setSignInMessageVisible(isSignInMessageVisible: Boolean) {
        this.isSignInMessageVisible = isSignInMessageVisible
    }

    /**
     * Determines whether an error icon should be displayed based on the message.
     */
    fun shouldShowErrorIcon(message: String): Boolean {
        // Both sides are compared in stripped form, so a message that differs from one of the
        // three known error texts only by trailing digits still matches. The known texts are read
        // again from messageUtils on every call.
        val stripped = removeTrailingNumbersAndTrim(message)
        val errorMessages =
            setOf(
                removeTrailingNumbersAndTrim(
                    messageUtils.failToUpdatePreferencesMessage().getMessageText()
                ),
                removeTrailingNumbersAndTrim(messageUtils.getSignInMessage().getMessageText()),
                removeTrailingNumbersAndTrim(
                    messageUtils.failToLoadShopCardBalance().getMessageText()
                )
            )
        return errorMessages.contains(stripped)
    }

    fun showMembershipRequiredToAddFundsMessage() {
        updateWalletMessage(messageUtils.getMembershipRequiredToAddFunds())
    }

    fun showProgress() {
        _isLoadingDmcData.value = true
    }

    /** Shows or hides the wallet progress; a silent refresh shows none. */
    private fun updateProgressState(show: Boolean, source: String, isRefresh: Boolean) {
        // For a refresh, only a request to show is suppressed; hiding always applies. Example:
        // isRefresh true with show true returns early and leaves the current value.
        if (isRefresh && show) return
        Log.i("DMCLogger", "Wallet progress $show from $source")
        _isLoadingDmcData.value = show
    }

    fun togglePinVisibility() {
        _isPinVisible.value = !_isPinVisible.value
    }

    // Sends analytics event for Costco card sign-in status.
    fun trackCostcoCardAnalyticsEvent(
        isVisaCardEnabled: Boolean,
        isCobranded: Boolean
    ) {
        // Each analytics block runs in viewModelScope with this view model and stops if the view
        // model is cleared first.
        viewModelScope.launch {
            TrackCostcoCardAnalyticsBlock(isVisaCardEnabled, isCobranded, this@DmcWalletCardsViewModel)()
        }
    }

    // Tracks the Costco Card toggle action.
    fun trackCostcoToggleActionAnalytics(
        isChecked: Boolean
    ) {
        viewModelScope.launch {
            TrackCostcoToggleActionBlock(isChecked, this@DmcWalletCardsViewModel)()
        }
    }

    // Sends analytics event for Shop Card toggle action.
    fun trackShopCardToggleAnalyticsEvent(shopCardEnabled: Boolean) {
        viewModelScope.launch {
            TrackShopCardToggleBlock(shopCardEnabled, this@DmcWalletCardsViewModel)()
        }
    }

    fun updateCardNumberError(isError: Boolean) {
        _isCardNumberError.value = isError
    }

    // Handles the toggle action for Costco Card DW settings.
    fun updateCostcoCardToggleAction(
        isChecked: Boolean,
        preferences: AutoApplyPreferences?,
        membershipNumber: String
    ) {
        // The three toggle update methods share one shape: each launches its own block class in
        // viewModelScope with the preferences, membership number, this view model and the new
        // state.
        viewModelScope.launch {
            UpdateCostcoCardToggleBlock(
                preferences,
                membershipNumber,
                this@DmcWalletCardsViewModel,
                isChecked
            )()
        }
    }

    fun updateDynamicTitleForWebview(newTitle: String) {
        _dynamicTitleForWebview.value = newTitle
    }

    /**
     * Updates the status of internet availability.
     * @param isAvailable True if internet is available, false otherwise.
     */
    internal fun updateIsInternetAvailable(isAvailable: Boolean) {
        _isInternetAvailable.value = isAvailable
    }

    fun updatePINError(isError: Boolean) {
        _isPinError.value = isError
    }

    /**
     * A shared flag: addShopCard, handleShopCardResponse, processShopCardSuccess and
     * clearShopCardApiErrors write it here, and timeoutFlow resets it directly when its collection
     * starts.
     */
    fun updateRequestTimeOut(isTimedout: Boolean) {
        _isRequestTimedOut.value = isTimedout
    }

    fun updateSessionExpiredMessageStatus(status: Boolean) {
        _isSessionExpiredMessageVisible.value = status
    }

    // Updates the shop card number.
    fun updateShopCardNumber(shopCardNumber: String) {
        // Stored as given, with no trimming or validation.
        _sourceShopCardNumber.value = shopCardNumber
    }

    // Updates the shop card PIN.
    fun updateShopCardPin(shopCardPin: String) {
        _sourceShopCardSecurityCode.value = shopCardPin
    }

    // Handles the toggle action for Shop Card DW settings.
    fun updateShopCardToggleAction(
        isChecked: Boolean,
        preferences: AutoApplyPreferences?,
        membershipNumber: String
    ) {
        viewModelScope.launch {
            UpdateShopCardToggleBlock(
                preferences,
                membershipNumber,
                this@DmcWalletCardsViewModel,
                isChecked
            )()
        }
    }

    fun updateSignInMessageStatus(isSignInMessageVisible: Boolean) {
        this.isSignInMessageVisible = isSignInMessageVisible
    }

    /**
     * A null state sends Empty and marks the message as not persistent. Here shouldShowErrorIcon
     * only feeds the persistence check, where true adds the sign-in text to the persistent set.
     */
    fun updateWalletMessage(
        state: WalletPreferencesMessageState<String>?,
        shouldShowErrorIcon: Boolean = false
    ) {
        // Emit the new message state to the channel
        _walletPreferencesMessageState.trySend(state ?: WalletPreferencesMessageState.Empty(""))
        // Extract message text from the state for persistence check
        val messageText = state?.getMessageText()
        // Update persistence status based on whether the message should stay when tapped
        _isCurrentMessagePersistent.value = isPersistentMessage(messageText, shouldShowErrorIcon)
    }

    // Check if the current message is persistent (cannot be dismissed by tapping it)
    fun isPersistentMessage(messageText: String?, shouldShowErrorIcon: Boolean): Boolean {
        // No text means the message is not persistent.
        val currentMessage = messageText ?: return false
        val strippedMessage = removeTrailingNumbersAndTrim(currentMessage)
        // If the message is an amount added successfully message, it cannot be dismissed
        if (AnnotatedString(strippedMessage).isAmountAddedSuccessfully()) {
            // The success check runs on the stripped text, so trailing digits do not affect it.
            return true
        }
        // Retrieve and strip defined persistent messages
        val failToUpdatePreferenceMsg =
            (messageUtils.failToUpdatePreferencesMessage().getMessageText() as? String)
                ?.let { removeTrailingNumbersAndTrim(it) }
        // Each known text is read through a safe cast to String. A message whose text is not a
        // String drops out of the set instead of failing.
        val fetchTopUpOptionErrorMsg =
            (messageUtils.walletApiFailureMessage().getMessageText() as? String)
                ?.let { removeTrailingNumbersAndTrim(it) }
        val failToLoadShopCardBalanceMsg =
            (messageUtils.failToLoadShopCardBalance().getMessageText() as? String)
                ?.let { removeTrailingNumbersAndTrim(it) }
        val anyVisaCardDisclaimerMsg =
            (messageUtils.anyVisaCardDisclaimerMessage().getMessageText() as? String)
                ?.let { removeTrailingNumbersAndTrim(it) }
        // Include the sign-in message only when requested
        val signInMessage =
            if (shouldShowErrorIcon) {
                (messageUtils.getSignInMessage().getMessageText() as? String)
                    ?.let { removeTrailingNumbersAndTrim(it) }
            } else {
                // Example: the sign-in text gives true with shouldShowErrorIcon true and false
                // with it false.
                null
            }
        // Combine all persistent message patterns
        val persistentPatterns = setOf(
            failToUpdatePreferenceMsg,
            fetchTopUpOptionErrorMsg,
            failToLoadShopCardBalanceMsg,
            anyVisaCardDisclaimerMsg,
            signInMessage
        ).filterNotNull()
        // Check if the current message matches any persistent pattern
        return persistentPatterns.contains(strippedMessage)
    }

    // Handles the toggle action for Wallet Settings DW settings.
    fun updateWalletSettingsToggleAction(
        isChecked: Boolean,
        preferences: AutoApplyPreferences?,
        membershipNumber: String
    ) {
        viewModelScope.launch {
            UpdateWalletSettingsToggleBlock(
                preferences,
                membershipNumber,
                this@DmcWalletCardsViewModel,
                isChecked
            )()
        }
    }
}

/** Only states that carry preferences or a message go on. */
private fun Flow<WalletCardsUiState>.filterWalletActions(): Flow<WalletCardsUiState> =
    WalletCardsFilterFlow(this)

/** Each state updates the wallet's preferences, timestamp and mapping in the view model. */
private fun Flow<WalletCardsUiState>.mapWalletActions(model: DmcWalletCardsViewModel): Flow<WalletCardsUiState> =
    WalletCardsMappedFlow(this, model)

/** The message each state carries. */
private fun Flow<WalletCardsUiState>.mapWalletStates(): Flow<WalletPreferencesMessageState<String>> =
    WalletMessageFlow(this)

/** A session-expired message is dropped where the feature flag says so. */
private fun Flow<WalletPreferencesMessageState<String>>.mapWalletActionResults(
    model: DmcWalletCardsViewModel,
    action: DataSourceUiAction
): Flow<WalletPreferencesMessageState<String>> = WalletSessionMessageFlow(this, model, action)

/** Shows each message in the slot of its action and reports the toggles' results. */
private fun walletActionResultCollector(
    action: DataSourceUiAction,
    model: DmcWalletCardsViewModel
): suspend (WalletPreferencesMessageState<String>) -> Unit = { WalletMessageStateHandler(action, model)(it) }

