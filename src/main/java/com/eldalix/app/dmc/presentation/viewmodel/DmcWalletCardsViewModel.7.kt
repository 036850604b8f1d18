package com.eldalix.app.dmc.presentation.viewmodel

import android.app.Activity
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.eldalix.app.auth.passkey.token.TokenProvider
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.domain.DmcWalletUseCase
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.ui.WalletCardsUiState
import com.eldalix.app.dmc.repository.remote.DmcWalletRemoteRepository
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import com.eldalix.app.dmc.utils.DwIndicatorStore
import com.eldalix.app.dmc.utils.getShopCardItemData
import com.eldalix.app.dmc.utils.timeNow
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.ui.util.StringResourceProvider

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class DmcWalletCardsViewModel @Inject constructor(
    private val dmcWalletUseCase: DmcWalletUseCase,
    private val dwIndicatorStore: DwIndicatorStore,
    private val store: Store<GlobalAppState>,
    private val dmcWalletRemoteRepository: DmcWalletRemoteRepository,
    private val stringResourceProvider: StringResourceProvider,
    private val tokenProvider: TokenProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val featureNavigationRepository: FeaturesNavigationInfoBaseUrlRepository,
    private val appUtils: AppUtils
) : ViewModel() {
    private val TAG = DmcWalletCardsViewModel::class.java.simpleName

    private var _walletPreferencesData = MutableStateFlow(WalletPreferencesData())
    private var _walletPreferencesMessageState =
        Channel<WalletPreferencesMessageState<String>>(Channel.BUFFERED)

    private var _walletSettingsPreferencesMessageState =
        Channel<WalletPreferencesMessageState<String>>(Channel.BUFFERED)

    private val _walletUpdatedTime = MutableStateFlow("")

    /**
     * Stays null until the first non-null indicator arrives.
     */
    private var _dwEnabledState = MutableStateFlow<Boolean?>(null)

    private val _publicKey = MutableStateFlow("")
    private val _keyId = MutableStateFlow("")
    private val _isLoading = MutableStateFlow<Boolean>(false)

    private val _hasLoadLimitReached = MutableStateFlow(false)
    private val _zeroShopCardBalance = MutableStateFlow(false)
    private val _giftCardError = MutableStateFlow(false)

    /**
     * Collected eagerly from ViewModel creation; reads false until the store emits.
     */
    val anyVisaMasterFlag: StateFlow<Boolean> = store.flowOf { state -> state.anyVisaMsterCardFlag }.stateIn(
        scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = false
    )

    private val _encryptionKeysReady = MutableStateFlow(false)

    private fun setLastUpdatedTime(state: WalletCardsUiState) {
        if (isDisplayUpdatedApiTime()) {
            _walletUpdatedTime.value = formatWalletUpdatedTime(state.walletPreferencesData.updatedUtc)
        } else {
            _walletUpdatedTime.value = timeNow(dateTimeFormat)
        }
    }

    private fun showShopCardBalanceProgress(showLoader: Boolean) {
        _isLoading.value = showLoader
    }

    // Falls back to the bundled string resource when no translated text is available.
    private fun toLocalizedString(text: String?, resId: Int): String {
        if (!text.isNullOrEmpty()) {
            return text
        }
        return stringResourceProvider.getString(resId)
    }

    private fun updateWalletPreferencesState(state: WalletCardsUiState) {
        // Without a wallet id nothing is published, including the timestamp and the loaded flag.
        if (state.walletPreferencesData.walletId == null) {
            return
        }
        val shopCardItemData = getShopCardItemData(
            state.walletPreferencesData,
            currentLocale,
            digitalWalletTranslations.value
        )
        // The UI state's preferences replace those inside walletPreferencesData.
        _walletPreferencesData.value = state.walletPreferencesData.copy(
            preferences = state.preferences,
            shopCardItemData = shopCardItemData
        )
        setLastUpdatedTime(state)
        resetLoadedWallet(true)
    }

    private fun updateWalletSettingsMessage(state: WalletPreferencesMessageState<String>) {
        viewModelScope.launch {
            // send suspends when the buffer is full, so it runs in a coroutine and the caller does
            // not wait.
            _walletSettingsPreferencesMessageState.send(state)
        }
    }

    fun addShopCard() {
        showShopCardBalanceProgress(true)
        viewModelScope.launch(ioDispatcher) {
            if (hasEncryptionKeys()) {
                val request = buildAddShopCardRequest()
                // collectLatest hides the loader on every emission, and only Error responses are
                // checked against the error code lists.
                dmcWalletRemoteRepository.addShopCard(request).collectLatest { response ->
                    showShopCardBalanceProgress(false)
                    if (response is WalletApiResponse.Error) {
                        checkForErrors(response.code)
                    }
                }
            } else {
                Log.d(TAG, "Encryption keys not available, cannot proceed with addShopCard API call.")
                // Keeps the loader visible for two seconds before the timeout is shown. The key
                // fetch that follows only helps the next attempt.
                delay(2000L)
                // Report a timeout and try to fetch the keys again for the next attempt.
                updateRequestTimeOut(true)
                showShopCardBalanceProgress(false)
                fetchEncryptionKeyData()
            }
        }
    }

    internal fun checkForErrors(errorCode: String?) {
        // With no remote config nothing is flagged, and a null code list counts as no match. One
        // code may match several lists, and each match sets its own flag.
        loadWalletSettingsRemoteConfig()?.let {
            val isCardNumberError = it.cardErrorCodes?.contains(errorCode)
            val isPinError = it.pinErrorCodes?.contains(errorCode)
            val isLoadLimitError = it.loadLimitErrorCodes?.contains(errorCode)
            val isZeroBalanceError = it.zeroBalanceErrorCodes?.contains(errorCode)
            val isGiftCardError = it.giftCardErrorCodes?.contains(errorCode)
            if (isCardNumberError == true) {
                // A card-number error also clears the PIN, so both fields must be re-entered.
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
                // These flags are only raised here; clearShopCardApiErrors resets them.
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

    fun clearShopCardApiErrors() {
        updateRequestTimeOut(false)
        _hasLoadLimitReached.value = false
        _zeroShopCardBalance.value = false
        _giftCardError.value = false
    }

    fun clearShopCardEntry() {
        updateShopCardNumber("")
        updateShopCardPin("")
        clearShopCardErrors()
    }

    fun clearWalletMessage() {
        // trySend does not suspend. If a channel's buffer is full, the Empty message is dropped.
        _walletPreferencesMessageState.trySend(WalletPreferencesMessageState.Empty(""))
        _walletSettingsPreferencesMessageState.trySend(WalletPreferencesMessageState.Empty(""))
    }

    fun deleteWalletPreferences() {
        // In-memory data is reset at once, while the persisted preferences and the indicator are
        // cleared asynchronously, so the log line may come first.
        _walletPreferencesData.value = WalletPreferencesData()
        viewModelScope.launch {
            dmcWalletUseCase.resetWalletPreferences()
            dwIndicatorStore.clearDwIndicator()
        }
        Log.i(TAG, "Session Cleared")
    }

    /**
     * Suspends until the indicator flow completes or the calling coroutine is cancelled.
     */
    suspend fun fetchDWEnabledState() {
        dwIndicatorStore.dwIndicator
            .filterNotNull()
            .filter { it != _dwEnabledState.value }
            .distinctUntilChanged()
            .collect {
                _dwEnabledState.value = it
            }
    }

    suspend fun fetchEncryptionKeyData() {
        dmcWalletRemoteRepository.getEncryptionKey().collectLatest { apiResponse ->
            when (apiResponse) {
                is WalletApiResponse.Success -> {
                    val key = apiResponse.data
                    val publicKey = key.publicKey
                    val id = key.id

                    // Keys are stored and marked ready only when both values are non-empty.
                    // Otherwise the earlier keys and the ready flag stay as they were.
                    if (!publicKey.isNullOrEmpty() && !id.isNullOrEmpty()) {
                        _publicKey.value = publicKey
                        _keyId.value = id
                        _encryptionKeysReady.value = true
                    }
                }

                is WalletApiResponse.Error -> {
                    Log.e(TAG, "error response code: ${apiResponse.code}")
                    // Only the ready flag is cleared; previously stored key values remain.
                    _encryptionKeysReady.value = false
                }
            }
        }
    }

    suspend fun fetchToken(activity: Activity) {
        tokenProvider.get(activity)
    }

    fun getCompleteUrl(targetUrl: String): String {
        var strUrl = targetUrl
        // The placeholder is only substituted when the URL contains "deviceId" in any case. Every
        // occurrence of "%@" is then replaced with the device id.
        if (strUrl.contains("deviceId", ignoreCase = true)) {
            strUrl = targetUrl.replace("%@", appUtils.getDeviceId(), false)
        }
        return featureNavigationRepository.getCompleteURL(strUrl)
    }
}
