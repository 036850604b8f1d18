package com.eldalix.app.dmc.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.eldalix.app.auth.passkey.token.TokenProvider
import com.eldalix.app.common.account.SessionManager
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.common.util.locale.LocaleProvider
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.data.model.WalletCardUiState
import com.eldalix.app.dmc.data.model.WalletSettingsRemoteConfigData
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig
import com.eldalix.app.dmc.domain.DmcWalletUseCase
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.ui.DMCWalletUiState
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction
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
import javax.inject.Inject
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * The opt-in covers the TimeSource.Monotonic and ValueTimeMark types used by invokedActions and
 * invokedTime, which sit behind the ExperimentalTime marker.
 */
@OptIn(ExperimentalTime::class)
@HiltViewModel
class DmcWalletCardsViewModel @Inject constructor(
    private val context: Context,
    private val featureFlag: FeatureFlag,
    private val appUtils: AppUtils,
    private val store: Store<GlobalAppState>,
    private val localeProvider: LocaleProvider,
    private val featureNavigationRepository: FeaturesNavigationInfoBaseUrlRepository,
    private val ioDispatcher: CoroutineDispatcher,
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
    private val dmcMembershipCardUtil: DMCMembershipCardUtil,
) : ViewModel() {

    /**
     * These are const vals, so callers in other modules copy the string at compile time. Changing
     * a value means recompiling those callers, or they keep the old text.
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

        /**
         * "CA" follows the two-letter country code form, and "USD" and "CAD" follow the
         * three-letter ISO 4217 currency codes. Checks against them are exact and case-sensitive.
         */
        const val CA_REGION = "CA"
        const val USD = "USD"
        const val CAD = "CAD"
        const val ANYVISA_CARD_DISCLAIMER_TEXT = "anyvisa_card_disclaimer_text"
    }

    /**
     * This is a plain var, not a flow, so changing it never notifies a collector. Anything that
     * reads it must read it again after a change.
     */
    private var isSignInMessageVisible = false

    internal lateinit var TAG: String

    /**
     * Every lateinit property here throws UninitializedPropertyAccessException if it is read
     * before it is assigned. Initialisation has to run before any getter or collector touches
     * these fields.
     */
    private lateinit var _isInternetAvailable: MutableStateFlow<Boolean>

    private lateinit var _isLoadingDmcData: MutableStateFlow<Boolean>

    private lateinit var _walletPreferencesData: MutableStateFlow<WalletPreferencesData>

    /**
     * A Channel hands each message to one receiver once and keeps no latest value. A message sent
     * while nobody collects waits in the buffer, or suspends the sender, instead of being replayed
     * the way a StateFlow would be.
     */
    private lateinit var _walletPreferencesMessageState: Channel<WalletPreferencesMessageState<String>>

    internal lateinit var _walletSettingsPreferencesMessageState: Channel<WalletPreferencesMessageState<String>>

    private lateinit var _walletUpdatedTime: MutableStateFlow<String>

    private lateinit var _dwEnabledState: MutableStateFlow<Boolean>

    private lateinit var _dmWalletSettingsListConfig: MutableStateFlow<WalletSettingsRemoteConfigData>

    internal lateinit var _currentMembershipData: MutableStateFlow<CoreDigitalCardType>

    /**
     * MutableStateFlow compares values with equals. Assigning a new map with the same entries
     * emits nothing, and changing a map in place is never seen.
     */
    internal lateinit var _membershipWalletMapping: MutableStateFlow<Map<String, Boolean>>

    /**
     * lateinit is not allowed on primitive types such as Long, so this field starts at 0 instead.
     */
    private var timeoutMillis: Long = 0

    private lateinit var timeoutFlow: Flow<Boolean>

    /**
     * Each private mutable flow is paired with a read-only StateFlow. Only the class writes the
     * value, and observers get the read-only view.
     */
    private lateinit var _dynamicTitleForWebview: MutableStateFlow<String>
    private lateinit var dynamicTitleForWebview: StateFlow<String>

    private lateinit var dmcWalletUiState: StateFlow<DMCWalletUiState>

    private lateinit var _digitalWalletTranslations: MutableStateFlow<DigitalWalletStringTranslations>

    private lateinit var _publicKey: MutableStateFlow<String>

    private lateinit var _keyId: MutableStateFlow<String>

    private lateinit var _sourceShopCardNumber: MutableStateFlow<String>
    private lateinit var sourceShopCardNumber: StateFlow<String>

    private lateinit var _sourceShopCardSecurityCode: MutableStateFlow<String>
    private lateinit var sourceShopCardSecurityCode: StateFlow<String>

    private lateinit var _isPinVisible: MutableStateFlow<Boolean>
    private lateinit var isPinVisible: StateFlow<Boolean>

    private lateinit var _isCardNumberError: MutableStateFlow<Boolean>
    private lateinit var isCardNumberError: StateFlow<Boolean>

    private lateinit var _isPinError: MutableStateFlow<Boolean>
    private lateinit var isPinError: StateFlow<Boolean>

    /**
     * Setting a Boolean flow to the value it already holds is conflated and emits nothing. For
     * example, writing true twice in a row triggers collectors only once.
     */
    private lateinit var _isLoading: MutableStateFlow<Boolean>
    private lateinit var isLoading: StateFlow<Boolean>

    /**
     * A Double cannot hold most cent amounts exactly. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, so an exact equality test on a summed amount can fail.
     */
    private lateinit var _fundedAmount: MutableStateFlow<Double>
    private lateinit var fundedAmount: StateFlow<Double>

    private lateinit var _hasLoadLimitReached: MutableStateFlow<Boolean>
    private lateinit var hasLoadLimitReached: StateFlow<Boolean>

    private lateinit var _zeroShopCardBalance: MutableStateFlow<Boolean>
    private lateinit var zeroShopCardBalance: StateFlow<Boolean>

    private lateinit var _giftCardError: MutableStateFlow<Boolean>
    private lateinit var giftCardError: StateFlow<Boolean>

    private lateinit var _isRequestTimedOut: MutableStateFlow<Boolean>

    private lateinit var _isWalletRefreshedSuccessfully: MutableStateFlow<Boolean>

    private lateinit var isWalletRefreshedSuccessfully: StateFlow<Boolean>

    private lateinit var _isCobrandOptimizationEnabled: MutableStateFlow<Boolean>

    private lateinit var isCobrandOptimizationEnabledFlow: StateFlow<Boolean>

    private lateinit var _anyVisaMasterFlag: MutableStateFlow<Boolean>

    private lateinit var anyVisaMasterFlag: StateFlow<Boolean>

    /**
     * A kotlinx Mutex is not reentrant. A coroutine that already holds it and calls lock again
     * suspends forever.
     */
    private lateinit var removeExpiredActionsMutex: Mutex

    private lateinit var isShowRefreshIconAndTimeStamp: StateFlow<Boolean>

    private lateinit var walletCardUiState: StateFlow<WalletCardUiState>

    /**
     * Each action maps to the time mark from when it was invoked. Marks from a monotonic source do
     * not move when the wall clock changes. The Map type is read-only, so an update has to assign
     * a whole new map.
     */
    private lateinit var invokedActions: Map<DataSourceUiAction.LoadingUiAction, TimeSource.Monotonic.ValueTimeMark>

    /**
     * Elapsed time is only meaningful between marks taken from the same source, so every mark in
     * invokedActions should come from this one.
     */
    private lateinit var invokedTime: TimeSource.Monotonic

    private lateinit var _isShopCardOrSettingsClicked: MutableStateFlow<Boolean>

    private lateinit var _encryptionKeysReady: MutableStateFlow<Boolean>

    private lateinit var _isSessionExpiredMessageVisible: MutableStateFlow<Boolean>
    private lateinit var isSessionExpiredMessageVisible: StateFlow<Boolean>

    private lateinit var _isCurrentMessagePersistent: MutableStateFlow<Boolean>
    private lateinit var isCurrentMessagePersistent: StateFlow<Boolean>

    internal lateinit var _membershipDataList: MutableStateFlow<List<CoreDigitalCardType>>
    private lateinit var membershipDataList: StateFlow<List<CoreDigitalCardType>>

}
