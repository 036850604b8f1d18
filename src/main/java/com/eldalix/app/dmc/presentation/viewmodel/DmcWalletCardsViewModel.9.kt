package com.eldalix.app.dmc.presentation.viewmodel

import android.util.Log
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.data.model.Feature
import com.eldalix.app.dmc.data.model.WalletSettingsRemoteConfigData
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isAmountAddedSuccessfully
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.getMessageText
import com.eldalix.app.dmc.presentation.ui.AuthorUiAction
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction
import com.eldalix.app.dmc.presentation.ui.WalletUiAction
import com.eldalix.app.dmc.utils.DmcMessageUtils
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.google.common.annotations.VisibleForTesting
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

/**
 * Holds the wallet screen state: loading, message, form and refresh flags, all exposed as flows,
 * plus the flags and remote-config values that drive them. Async work runs in viewModelScope, so
 * it is cancelled when the ViewModel is cleared.
 */
@HiltViewModel
class DmcWalletCardsViewModel @Inject constructor(
    private val featureFlag: FeatureFlag,
    private val dmcFeatureRemoteConfig: DmcFeatureRemoteConfig,
    private val messageUtils: DmcMessageUtils,
    internal val dmcAnalyticsManager: DMCAnalyticsManager
) : ViewModel() {

    // Internet Check State
    private var _isInternetAvailable = MutableStateFlow(false)

    // DMC Data Load State
    private var _isLoadingDmcData = MutableStateFlow(false)

    // Wallet Message Channel
    private var _walletPreferencesMessageState =
        Channel<WalletPreferencesMessageState<String>>(Channel.UNLIMITED)

    // DW Enabled State
    private var _dwEnabledState = MutableStateFlow(false)

    fun isScanShopCardEnabled(): Boolean = featureFlag.isScanShopCardEnabled()

    // Wallet Settings Config
    private var _dmWalletSettingsListConfig = MutableStateFlow(WalletSettingsRemoteConfigData())
    private val _dynamicTitleForWebview = MutableStateFlow("")

    // Encryption Config
    private val _publicKey = MutableStateFlow("")
    private val _keyId = MutableStateFlow("")

    // Shop Card Form
    private val _sourceShopCardNumber = MutableStateFlow("")
    private val _sourceShopCardSecurityCode = MutableStateFlow("")

    // Shop Card PIN Visibility
    private val _isPinVisible = MutableStateFlow(false)
    val isPinVisible: StateFlow<Boolean> = _isPinVisible

    // Shop Card Form Errors
    private val _isCardNumberError = MutableStateFlow(false)
    private val _isPinError = MutableStateFlow(false)
    val isPinError: StateFlow<Boolean> = _isPinError

    // Funded Amount
    private val _fundedAmount = MutableStateFlow(0.0)

    // Request Timeout
    private var _isRequestTimedOut = MutableStateFlow(false)

    // Track if wallet has been successfully refreshed/loaded
    private var _isWalletRefreshedSuccessfully = MutableStateFlow(false)
    /**
     * Must stay declared above isShowRefreshIconAndTimeStamp, because properties initialise in
     * order and the derived flow reads this one. The derived value checks isShowZeroShopCard()
     * only when the refresh flag emits. It starts eagerly, so it is computed even with no
     * collector.
     */
    val isWalletRefreshedSuccessfully: StateFlow<Boolean> =
        _isWalletRefreshedSuccessfully

    // Last Refresh Time Display Condition
    val isShowRefreshIconAndTimeStamp: StateFlow<Boolean> =
        isWalletRefreshedSuccessfully.map { isRefreshed ->
            isRefreshed || isShowZeroShopCard()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    // Time marks of invoked loading actions
    private val invokedActions =
        mutableMapOf<DataSourceUiAction.LoadingUiAction, TimeSource.Monotonic.ValueTimeMark>()

    // Shop Card or Settings Click Flag
    private var _isShopCardOrSettingsClicked: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    // Session Expiry Message Status
    private val _isSessionExpiredMessageVisible = MutableStateFlow(false)
    val isSessionExpiredMessageVisible: StateFlow<Boolean> =
        _isSessionExpiredMessageVisible

    // Current message persistence status - if message cannot be dismissed by tapping it
    private val _isCurrentMessagePersistent = MutableStateFlow(false)

    // Track if Sign In message is visible
    private var isSignInMessageVisible = false

    fun isRequestTimedOut() = _isRequestTimedOut.asStateFlow()

    fun isSessionValidationRequired(): Boolean =
        dmcFeatureRemoteConfig.isSessionValidationRequired()

    internal fun isShopCardOrSettingsClicked() = _isShopCardOrSettingsClicked.asStateFlow()

    fun isShowZeroShopCard(): Boolean = dmcFeatureRemoteConfig.isShowZeroShopCard()

    fun isSignInMessageVisible(): Boolean = isSignInMessageVisible

    // Loads wallet preferences with progress indicator.
    fun loadWalletPreferences(membershipData: CoreDigitalCardType) {
        Log.i(
            "DMCLogger",
            "Loading wallet preferences with progress indicator with membership data: ${!membershipData.memberCardNumber.isNullOrEmpty()}"
        )
        // A null card number skips the load entirely. An empty number still triggers one, because
        // only null is filtered. The log above records only whether a number is present, never the
        // number itself.
        membershipData.memberCardNumber?.let {
            onUiChangeAction(
                DataSourceUiAction.LoadingUiAction(it)
            )
        }
    }

    // Loads the wallet preferences without showing progress indicator (background refresh).
    fun loadWalletPreferencesSilently(membershipData: CoreDigitalCardType) {
        membershipData.memberCardNumber?.let {
            // A silent load happens only when isWalletMasterFlagEnabled passes for the current DW
            // state and membership data. Otherwise nothing is loaded and nothing is logged.
            if (isWalletMasterFlagEnabled(
                    dwEnabledState.value,
                    currentMembershipData.value
                )
            ) {
                Log.i(
                    "DMCLogger",
                    "Loading wallet preferences silently with membership data: ${!membershipData.memberCardNumber.isNullOrEmpty()}"
                )
                // true selects showSilentRefresh, so no progress indicator is shown for this load.
                onUiChangeAction(
                    DataSourceUiAction.LoadingUiAction(it),
                    true
                )
            }
        }
    }

    /**
     * Loads configured wallet settings from remote configuration and applies visibility flags.
     * Filters enabled items using [Feature.enabled] and, if any remain, exposes them through
     * [_dmWalletSettingsListConfig].
     */
    fun loadWalletSettingsListVisibility() {
        val remoteConfig = loadWalletSettingsRemoteConfig()

        val filteredWalletSettings =
            remoteConfig?.walletSettings?.filterTo(
                mutableListOf()
            ) {
                // `== true` treats a missing feature or a null enabled flag as disabled.
                it.feature?.enabled == true
            }

        // If the config is null or nothing is enabled, the previously exposed settings are kept
        // rather than cleared.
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
        dmcFeatureRemoteConfig.getWalletSettingsConfig()

    fun onSettingPageToAccountNavigation(isAccountClicked: Boolean) {
        // true marks that account navigation came from the settings page. Passing false resets the
        // flag.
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
                // Progress is hidden for every auth action, whichever branch runs after it.
                hideProgress()
                // Only track analytics for SignIn message when shown
                if (isSessionValidationRequired() &&
                    isSessionExpiredMessageVisible.value
                ) {
                    // The sign-in message is shown only when session validation is required and
                    // the expired-session flag is already set. Analytics is reported only in that
                    // case.
                    updateWalletMessage(
                        messageUtils.getSignInMessage(),
                        shouldShowErrorIcon = false
                    )
                    dmcAnalyticsManager.reportSignInMessageEvent()
                } else {
                    // Clear authentication messages for successful or irrelevant auth actions
                    clearWalletMessage()
                    // Both the expired-session flag and the sign-in flag are reset, so a later
                    // auth action takes this clearing branch until the expired flag is set again.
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
        // Removes only the last run of digits and any whitespace before it, then trims. "Could not
        // load 42" becomes "Could not load"; "Total 12.50" becomes "Total 12."; a string of only
        // digits becomes empty.
        return text.replace(Regex("""\s*\d+$"""), "").trim()
    }

    fun resetFundedAmount() {
        // Resets to zero, which is the value the flow starts with.
        _fundedAmount.value = 0.0
    }

    fun resetLoadedWallet(isRefreshed: Boolean) {
        // A true value also turns on isShowRefreshIconAndTimeStamp. A false value leaves that flag
        // on only when zero shop cards are shown.
        _isWalletRefreshedSuccessfully.value = isRefreshed
    }

    fun resetMarkedTime() {
        // Removes every stored time mark for invoked loading actions.
        invokedActions.clear()
    }

    // Sets the DW indicator for adding a new shop card.
    suspend fun setDWIndicatorForAddShopCard(status: Boolean) {
        // Only writes the flow value. Being suspend means callers must invoke it from a coroutine.
        _dwEnabledState.value = status
    }

    // Sets encryption keys.
    @VisibleForTesting
    fun setEncryptionKeysForTest(pubKey: String, keyId: String) {
        // Test-only hook that sets the public key and key ID directly.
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
        // Matching is done on the stripped text, so messages that differ only in a trailing number
        // count as the same. Any other difference, such as punctuation or casing, makes the check
        // fail.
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

    fun togglePinVisibility() {
        _isPinVisible.value = !_isPinVisible.value
    }

    // Sends analytics event for Costco card sign-in status.
    fun trackCostcoCardAnalyticsEvent(
        isSignedIn: Boolean,
        isCpEligible: Boolean
    ) {
        viewModelScope.launch {
            // The ViewModel itself is passed so the helper can read its state. The event is
            // dropped if the scope is cancelled first.
            sendCostcoCardAnalytics(isSignedIn, isCpEligible, this@DmcWalletCardsViewModel)
        }
    }

    // Tracks the Costco Card toggle action.
    fun trackCostcoToggleActionAnalytics(
        isChecked: Boolean
    ) {
        viewModelScope.launch {
            sendCostcoToggleActionAnalytics(isChecked, this@DmcWalletCardsViewModel)
        }
    }

    // Sends analytics event for Shop Card toggle action.
    fun trackShopCardToggleAnalyticsEvent(isOn: Boolean) {
        viewModelScope.launch {
            sendShopCardToggleAnalytics(isOn, this@DmcWalletCardsViewModel)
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
        viewModelScope.launch {
            // Runs in viewModelScope. Preferences may be null and are passed through unchanged.
            applyCostcoCardToggleAction(
                preferences,
                membershipNumber,
                this@DmcWalletCardsViewModel,
                isChecked
            )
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

    fun updateRequestTimeOut(isTimedout: Boolean) {
        _isRequestTimedOut.value = isTimedout
    }

    fun updateSessionExpiredMessageStatus(status: Boolean) {
        _isSessionExpiredMessageVisible.value = status
    }

    // Updates the shop card number.
    fun updateShopCardNumber(shopCardNumber: String) {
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
            applyShopCardToggleAction(
                preferences,
                membershipNumber,
                this@DmcWalletCardsViewModel,
                isChecked
            )
        }
    }

    fun updateSignInMessageStatus(isSignInMessageVisible: Boolean) {
        this.isSignInMessageVisible = isSignInMessageVisible
    }

    /**
     * A null state is sent as an Empty state, so collectors always receive a value. The channel is
     * unbounded, so trySend does not drop messages for lack of capacity. Persistence is worked out
     * from the original state, so a null state is never persistent.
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
        // A null message text is never persistent.
        val currentMessage = messageText ?: return false
        val strippedMessage = removeTrailingNumbersAndTrim(currentMessage)
        // If the message is an amount added successfully message, it cannot be dismissed
        if (AnnotatedString(strippedMessage).isAmountAddedSuccessfully()) {
            return true
        }
        // Retrieve and strip defined persistent messages
        val failToUpdatePreferenceMsg =
            (messageUtils.failToUpdatePreferencesMessage().getMessageText() as? String)
                ?.let { removeTrailingNumbersAndTrim(it) }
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
                // The sign-in message blocks dismissal only when the error icon is requested. The
                // sign-in message sent from onUiChangeAction passes false, so it stays
                // dismissible.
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
            applyWalletSettingsToggleAction(
                preferences,
                membershipNumber,
                this@DmcWalletCardsViewModel,
                isChecked
            )
        }
    }

}
