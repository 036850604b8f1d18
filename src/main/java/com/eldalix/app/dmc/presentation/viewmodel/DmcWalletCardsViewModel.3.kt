package com.eldalix.app.dmc.presentation.viewmodel

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.lifecycle.ViewModel

import com.eldalix.app.auth.passkey.token.TokenProvider
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.model.network.AddShopCardRequest
import com.eldalix.app.core.model.network.FundAmount
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.domain.DmcWalletUseCase
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isSessionOrSignInMessage
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction
import com.eldalix.app.dmc.presentation.ui.WalletCardsUiState
import com.eldalix.app.dmc.utils.DmcMessageUtils
import com.eldalix.app.dmc.utils.JWEEncryptor
import com.eldalix.app.dmc.utils.generateNumericUUID
import com.eldalix.app.model.auth.AuthTokenState

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

@HiltViewModel
class DmcWalletCardsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dmcWalletUseCase: DmcWalletUseCase,
    private val messageUtils: DmcMessageUtils,
    private val localeUtil: LocaleUtil,
    private val logger: Logger,
    private val tokenProvider: TokenProvider,
) : ViewModel() {

    private var _walletPreferencesData: MutableStateFlow<WalletPreferencesData?> = MutableStateFlow(null)

    private val sourceShopCardNumber: StateFlow<String> = MutableStateFlow("")

    private val sourceShopCardSecurityCode: StateFlow<String> = MutableStateFlow("")

    /**
     * Wraps the use case flow with progress and message handling. Because onCompletion sits
     * upstream of catch, it also runs when the flow fails, before catch handles the error.
     */
    private suspend fun actionFlow(
        action: DataSourceUiAction,
        isRefresh: Boolean = false
    ): Flow<WalletCardsUiState> = dmcWalletUseCase(action)
        .onStart {
            Log.i("DMC", "DMC Actions - Loading started with isRefresh state: $isRefresh")
            updateProgressState(true, "actionFlow onStart", isRefresh)
            val message = messageUtils.executeActionFlowOnStart(isRefresh, action)
            // Messages for SettingsAutoApplyAction go to the settings slot, and every other action
            // uses the wallet message slot.
            if (action is DataSourceUiAction.SettingsAutoApplyAction) {
                updateWalletSettingsMessage(message)
            } else {
                updateWalletMessage(message, true)
            }
        }.onCompletion {
            // Wait briefly when no preferences have been loaded yet
            if (_walletPreferencesData.value == null) {
                delay(100L)
            }
            // A successful LoadLocalUiAction leaves the progress indicator showing after
            // completion.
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
            // onCompletion never hides progress for LoadLocalUiAction, so on failure this call is
            // what hides it for that action.
            hideProgress()
        }

    // AddShopCardRequest builder
    private fun buildAddShopCardRequest() = run {
        val addShopCardPayload = generateNumericUUID()
        val merchantId = getMerchantId(loadWalletSettingsRemoteConfig()?.walletUrls?.merchantId)
        val altMerchantId = getAltMerchantId(
            loadWalletSettingsRemoteConfig()?.walletUrls?.altMerchantId
        )
        val shopCardNumberEncrypted = encryptShopCardNumber()
        val shopCardPinEncrypted = encryptShopCardPin()
        // Only a Canadian user locale gives CAD, and every other country falls back to USD.
        val fundAmount = FundAmount(
            currencyCode = if (localeUtil.getUserLocale().country == "CA") "CAD" else "USD"
        )
        AddShopCardRequest(
            addShopCardPayload = addShopCardPayload,
            merchantid = merchantId,
            altMerchantId = altMerchantId,
            shopCardNumber = shopCardNumberEncrypted,
            shopCardPin = shopCardPinEncrypted,
            fundAmount = fundAmount,
            messageContents = context.getString(
                R.string.shop_card_added, sourceShopCardNumber.value.takeLast(4)
            )
        )
    }

    // URL builder
    private fun buildUrl(base: String, queryParams: Map<String, String>): String {
        // Parameters are appended in the map's iteration order, and appendQueryParameter encodes
        // each key and value.
        val uri = Uri.parse(base).buildUpon()
        queryParams.forEach { (key, value) ->
            uri.appendQueryParameter(key, value)
        }
        return uri.build().toString()
    }

    private fun checkIfGetWalletSessionExpiryMessage(
        action: DataSourceUiAction,
        walletMessage: WalletPreferencesMessageState<String>
    ): Boolean {
        // This is true only when a LoadingUiAction meets a session or sign-in message.
        return action is DataSourceUiAction.LoadingUiAction && walletMessage.isSessionOrSignInMessage()
    }

    private fun clearShopCardErrors() {
        updateCardNumberError(false)
        updatePINError(false)
        clearShopCardApiErrors()
    }

    /**
     * The card number and PIN are encrypted with the same publicKey and keyId, so both must be
     * loaded before a request is built.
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
     * The token is always requested, but its result is only logged. Encryption keys are fetched
     * only when shop card scanning is enabled.
     */
    private suspend fun fetchEncryptionInfo(activity: Activity) {
        val result = tokenProvider.get(activity = activity)
        Log.i("DMCLogger", "Fetched token for wallet operations: ${result is AuthTokenState.Success}")
        Log.i("DMCLogger", "Fetching encryption keys for shop card + ${isScanShopCardEnabled()}")
        if (!isScanShopCardEnabled()) return
        fetchEncryptionKeyData()
    }

}
