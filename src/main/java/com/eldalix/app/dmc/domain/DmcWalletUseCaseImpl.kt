/*
 * Turns wallet UI actions into flows of UI states by combining a remote wallet service with a
 * local cache keyed by membership number. Each action chooses a data path (remote fetch, remote
 * update or cache observation) that yields a DmcWalletResponse, and a mapper for that action turns
 * it into a WalletCardsUiState holding data plus a placeholder message. Both remote paths follow
 * the same order: a token-error check, at most one retry that first clears the token provider,
 * conversion of remaining failures into an error response, then a cache write on success. Error
 * responses carry the member's cached record, or a default record, so the screen always has data.
 */
package com.eldalix.app.dmc.domain

import com.eldalix.app.core.model.network.Preferences
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isSessionExpired
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction
import com.eldalix.app.dmc.presentation.ui.WalletCardsUiActionState
import com.eldalix.app.dmc.presentation.ui.WalletCardsUiState
import com.eldalix.app.dmc.repository.local.data.DmcWalletLocalRepository
import com.eldalix.app.dmc.repository.local.data.DmcWalletResponse
import com.eldalix.app.dmc.repository.remote.DmcWalletRemoteRepository
import com.eldalix.app.dmc.repository.remote.DmcWalletRemoteRepositoryImpl
import com.eldalix.app.dmc.repository.remote.DmcWalletRetryException
import com.eldalix.app.dmc.repository.remote.ifTokenErrorCodesThrowRetry
import com.eldalix.app.dmc.repository.remote.retryOnDmcWalletRetryException
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import com.eldalix.app.dmc.utils.BlankUtilTokenProvider
import com.eldalix.app.dmc.utils.DmcMessageUtils
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.retry

/**
 * Held as one instance, so each caller shares the same repositories and token provider.
 */
@Singleton
internal class DmcWalletUseCaseImpl @Inject constructor(
    private val dmcWalletLocalRepository: DmcWalletLocalRepository,
    private val dmcWalletRemoteRepository: DmcWalletRemoteRepository,
    private val messageUtils: DmcMessageUtils,
    private val blankUtilTokenProvider: BlankUtilTokenProvider
) : DmcWalletUseCase {

    override suspend fun resetWalletPreferences() {
        // Clears the whole wallet store, not just one member's record, so every later cache read
        // falls back to a default record until a remote success writes it again.
        dmcWalletLocalRepository.resetWalletDataStore()
    }

    /**
     * Each branch pairs one data path with its own mapper, so the same DmcWalletResponse can
     * produce a different message depending on which action caused it.
     */
    override suspend operator fun invoke(action: DataSourceUiAction): Flow<WalletCardsUiState> {
        // The three toggle actions share setWalletPreferences and differ only in how the result
        // becomes a message; load and refresh share getRemoteAndSavePreference and differ only in
        // their failure message and mapper.
        return when (action) {
            is DataSourceUiAction.LoadingUiAction ->
                fetchRemoteOrFallbackLocal(action.membershipNumber)
                    .flowMap { response -> mapLoadResponse(response) }
            is DataSourceUiAction.RefreshUiAction ->
                refreshWalletPreferences(action.membershipNumber).delaySecond()
                    .flowMap { response -> mapRefreshResponse(response) }
            is DataSourceUiAction.CostcoCardToggleUiAction ->
                setWalletPreferences(action.membershipNumber ,action.preferences)
                    .flowMap { response -> mapCostcoCardResponse(response) }
            is DataSourceUiAction.ShopCardToggleUiAction ->
                setWalletPreferences(action.membershipNumber, action.preferences)
                    .flowMap { response -> mapShopCardResponse(response) }
            is DataSourceUiAction.SettingsAutoApplyAction ->
                setWalletPreferences(action.membershipNumber,action.preferences)
                    .flowMap { response -> mapSettingsAutoApplyResponse(response) }
            is DataSourceUiAction.LoadLocalUiAction ->
                getLocalPreferences(action.membershipNumber)
                    .flowMap { response -> mapLoadLocalResponse(response) }
                    .distinctUntilChangedBy { it.walletPreferencesData.walletCurrentBalance?.amount }
        }
    }

    /**
     * Uses the same remote-then-cache path as the initial load; only the failure message shown on
     * a non-token error differs.
     */
    internal fun refreshWalletPreferences(memberCardNumber: String): Flow<DmcWalletResponse<WalletPreferencesData>> =
        getRemoteAndSavePreference(memberCardNumber, messageUtils.failToRefreshMessage())

    /**
     * Sends the update and always emits exactly one RemoteResponse or Error per upstream value,
     * because every exception is caught and turned into an error code.
     */
    internal fun setWalletPreferences(
        memberCardNumber: String,
        preferenceRequest: Preferences
    ): Flow<DmcWalletResponse<WalletPreferencesData>> =
        dmcWalletRemoteRepository.setWalletPreferences(preferenceRequest)
            .map { it.ifTokenErrorCodesThrowRetry() }
            .retry(1) { exception ->
                val isError = retryOnDmcWalletRetryException(exception)
                // retry(1) asks this predicate only on the first failure, so the token provider is
                // cleared at most once per collection before the request is resubscribed.
                if (isError) {
                    blankUtilTokenProvider.clear()
                }
                // Returning false lets the exception pass straight to catch without a second
                // attempt.
                isError
            }
            .catch {
                // Any remaining failure is treated as error code -1
                emit(WalletApiResponse.Error(-1))
            }.mapLatest { response ->
                when (response) {
                    is WalletApiResponse.Success -> handleSuccessResponse(response, memberCardNumber, true)
                    is WalletApiResponse.Error -> handleSetErrorCode(
                        code = response.code,
                        data = dmcWalletLocalRepository
                            .getWalletPreferences(memberCardNumber)
                            .firstOrNull()
                            ?: WalletPreferencesData()
                    )
                }
            }

    // Loads remote preferences; on failure the cached data is returned with an error message
    private fun fetchRemoteOrFallbackLocal(memberCardNumber: String): Flow<DmcWalletResponse<WalletPreferencesData>> =
        getRemoteAndSavePreference(memberCardNumber, messageUtils.walletApiFailureMessage())

    /**
     * Observes the cache rather than reading it once, so the flow emits again whenever the stored
     * record changes; null records are dropped so the UI never gets a state without data.
     */
    private fun getLocalPreferences(
        memberCardNumber: String
    ): Flow<DmcWalletResponse<WalletPreferencesData>> =
        dmcWalletLocalRepository.getWalletPreferences(memberCardNumber)
            .filterNotNull()
            .map { data -> DmcWalletResponse.LocalResponse(data) }

    /**
     * If the retried attempt also throws DmcWalletRetryException, its errorCode is passed on so a
     * token failure can still be shown as session expiry; any other exception becomes an error
     * with the default code.
     */
    private fun getRemoteAndSavePreference(
        memberCardNumber: String,
        failure: WalletPreferencesMessageState.Failure<String>,
    ): Flow<DmcWalletResponse<WalletPreferencesData>> =
        dmcWalletRemoteRepository.getWalletPreferences(memberCardNumber)
            .map { it.ifTokenErrorCodesThrowRetry() }
            .retry(1) { exception ->
                val isError = retryOnDmcWalletRetryException(exception)
                if (isError) {
                    blankUtilTokenProvider.clear()
                }
                // true means the failure is retryable and the upstream request is made again with
                // a cleared token.
                isError
            }
            .catch { cause ->
                if (cause is DmcWalletRetryException) {
                    // Retry did not succeed, pass on the error code of the exception
                    emit(WalletApiResponse.Error(cause.errorCode))
                } else {
                    // Consider this an API error so we will fall back to loading from cache.
                    emit(WalletApiResponse.Error())
                }
            }
            .mapLatest { response ->
                when (response) {
                    is WalletApiResponse.Success -> handleSuccessResponse(response, memberCardNumber)
                    is WalletApiResponse.Error -> handleGetErrorCode(
                        code = response.code,
                        data = dmcWalletLocalRepository
                            .getWalletPreferences(memberCardNumber)
                            .firstOrNull()
                            ?: WalletPreferencesData(),
                        failure = failure,
                    )
                }
            }

    /**
     * Cached data without a membershipNumber is replaced by a default record, so a partial cache
     * entry is never shown as the member's data.
     */
    private fun handleGetErrorCode(
        code: Int?,
        data: WalletPreferencesData,
        failure: WalletPreferencesMessageState.Failure<String>
    ): DmcWalletResponse.Error<WalletPreferencesData> =
        DmcWalletResponse.Error(
            data = data.takeIf { it.membershipNumber != null } ?: WalletPreferencesData(),
            error =
            if (code in DmcWalletRemoteRepositoryImpl.tokenErrorCodes)
                messageUtils.getSessionExpiryMessage()
            else {
                // Codes outside the token list, including the default code used for unexpected
                // exceptions, show the message passed in by load or refresh.
                failure
            }
        )

    /**
     * Unlike the get path, the cached record is passed through unchanged, whether or not its
     * membershipNumber is set.
     */
    private fun handleSetErrorCode(
        code: Int?,
        data: WalletPreferencesData
    ): DmcWalletResponse.Error<WalletPreferencesData> =
        DmcWalletResponse.Error(
            data = data,
            error =
            if (code in DmcWalletRemoteRepositoryImpl.tokenErrorCodes)
                messageUtils.getSessionExpiryMessage()
            else {
                // Any non-token code, including -1 from the catch above, maps to the general
                // update-failure message.
                messageUtils.failToUpdatePreferencesMessage()
            }
        )

    /**
     * Suspends for a cache read when merging and for a cache write in every case; mapLatest
     * cancels this work if the upstream emits again before it finishes.
     */
    private suspend fun handleSuccessResponse(
        success: WalletApiResponse.Success<WalletPreferencesData>,
        memberCardNumber: String,
        mergeLocal: Boolean = false,
    ): DmcWalletResponse.RemoteResponse<WalletPreferencesData> {
        // When merging, only walletId and autoApplyPreferences come from the server and the other
        // cached fields, such as the balance, are kept; with no cached record the server data is
        // used as it is.
        val walletData =
            if (mergeLocal) {
                dmcWalletLocalRepository.getWalletPreferences(memberCardNumber)
                    .firstOrNull()
                    ?.copy(
                        walletId = success.data.walletId,
                        autoApplyPreferences = success.data.autoApplyPreferences,
                    )
                    ?: success.data
            } else success.data

        // Save data to cache and return response data
        dmcWalletLocalRepository.setWalletPreferences(memberCardNumber, walletData)
        // The saved record is the one returned, so the UI state and the cache hold the same data
        // after a success.
        return DmcWalletResponse.RemoteResponse(walletData)
    }

    /**
     * The success message appears only when the server confirms that this card's point-of-sale
     * flag is now on; turning it off shows no message.
     */
    private fun mapCostcoCardResponse(response: DmcWalletResponse<WalletPreferencesData>): WalletCardsUiState =
        WalletCardsUiState(
            walletPreferencesData = responseData(response),
            placeHolderMessage = costcoCardToggleMessage(response)
        )

    private fun mapShopCardResponse(response: DmcWalletResponse<WalletPreferencesData>): WalletCardsUiState =
        WalletCardsUiState(
            walletPreferencesData = responseData(response),
            placeHolderMessage = shopCardToggleMessage(response)
        )

    private fun mapSettingsAutoApplyResponse(response: DmcWalletResponse<WalletPreferencesData>): WalletCardsUiState =
        WalletCardsUiState(
            walletPreferencesData = responseData(response),
            placeHolderMessage = settingsAutoApplyMessage(response)
        )

    /**
     * Used for the initial load, where any successful result, from remote or from cache, shows no
     * message.
     */
    private fun mapLoadResponse(response: DmcWalletResponse<WalletPreferencesData>): WalletCardsUiState =
        WalletCardsUiState(
            walletPreferencesData = responseData(response),
            placeHolderMessage = loadMessage(response)
        )

    /**
     * Refresh shows its own failure text for a cached result, so the user knows the data may be
     * old.
     */
    private fun mapRefreshResponse(response: DmcWalletResponse<WalletPreferencesData>): WalletCardsUiState =
        WalletCardsUiState(
            walletPreferencesData = responseData(response),
            placeHolderMessage = refreshMessage(response)
        )

    /**
     * Cache-only reads never carry a message, because no request was made that could fail.
     */
    private fun mapLoadLocalResponse(response: DmcWalletResponse<WalletPreferencesData>): WalletCardsUiState =
        WalletCardsUiState(
            walletPreferencesData = responseData(response),
            placeHolderMessage = loadLocalMessage()
        )

    /**
     * Every response type carries data, so the UI always receives a record even on error.
     */
    private fun responseData(response: DmcWalletResponse<WalletPreferencesData>): WalletPreferencesData =
        when (response) {
            is DmcWalletResponse.LocalResponse -> response.data
            is DmcWalletResponse.RemoteResponse -> response.data
            is DmcWalletResponse.Error -> response.data
        }

    /**
     * Success from either source clears the message; on error the message chosen in
     * handleGetErrorCode is passed through unchanged.
     */
    private fun loadMessage(response: DmcWalletResponse<WalletPreferencesData>): WalletPreferencesMessageState<String> =
        when (response) {
            is DmcWalletResponse.LocalResponse -> WalletPreferencesMessageState.Empty("")
            is DmcWalletResponse.RemoteResponse -> WalletPreferencesMessageState.Empty("")
            is DmcWalletResponse.Error -> response.error
        }

    private fun loadLocalMessage(): WalletPreferencesMessageState<String> = WalletPreferencesMessageState.Empty("")

    /**
     * Only a remote success clears the message here.
     */
    private fun refreshMessage(
        response: DmcWalletResponse<WalletPreferencesData>
    ): WalletPreferencesMessageState<String> =
        when (response) {
            is DmcWalletResponse.RemoteResponse -> WalletPreferencesMessageState.Empty("")
            is DmcWalletResponse.LocalResponse -> messageUtils.failToRefreshMessage()
            is DmcWalletResponse.Error -> response.error
        }

    /**
     * For example, a RemoteResponse whose autoApplyPreferences is null, or whose flag is false,
     * gives an empty message, and a flag of true gives the success message.
     */
    private fun costcoCardToggleMessage(response: DmcWalletResponse<WalletPreferencesData>): WalletPreferencesMessageState<String> =
        when (response) {
            is DmcWalletResponse.RemoteResponse -> {
                if (response.data.autoApplyPreferences?.useCostcoAnywhereVisaAtPointOfSale == true) {
                    messageUtils.successMessage(WalletCardsUiActionState.COSTCO_CARD)
                } else {
                    WalletPreferencesMessageState.Empty("")
                }
            }

            is DmcWalletResponse.LocalResponse -> messageUtils.failToUpdatePreferencesMessage()
            is DmcWalletResponse.Error -> response.error
        }

    /**
     * Same rules as the other card toggle, but checks the balance point-of-sale flag and uses the
     * SHOP_CARD success state.
     */
    private fun shopCardToggleMessage(response: DmcWalletResponse<WalletPreferencesData>): WalletPreferencesMessageState<String> =
        when (response) {
            is DmcWalletResponse.RemoteResponse -> {
                if (response.data.autoApplyPreferences?.useCostcoBalanceAtPointOfSale == true) {
                    messageUtils.successMessage(WalletCardsUiActionState.SHOP_CARD)
                } else {
                    WalletPreferencesMessageState.Empty("")
                }
            }

            is DmcWalletResponse.LocalResponse -> messageUtils.failToUpdatePreferencesMessage()
            is DmcWalletResponse.Error -> response.error
        }

    /**
     * Same pattern as the card toggles, except that a session-expired error becomes a sign-in
     * prompt.
     */
    private fun settingsAutoApplyMessage(response: DmcWalletResponse<WalletPreferencesData>): WalletPreferencesMessageState<String> =
        when (response) {
            is DmcWalletResponse.RemoteResponse -> {
                if (response.data.autoApplyPreferences?.autoApplyCostcoWalletItemsAtPointOfSale == true) {
                    messageUtils.successMessage(WalletCardsUiActionState.SETTINGS_AUTO_APPLY)
                } else {
                    WalletPreferencesMessageState.Empty("")
                }
            }

            is DmcWalletResponse.LocalResponse -> messageUtils.failToUpdatePreferencesMessage()
            is DmcWalletResponse.Error -> {
                // Only this toggle swaps the session-expiry message for the sign-in message; other
                // errors keep the message from handleSetErrorCode.
                if (response.error.isSessionExpired())
                    messageUtils.getSignInMessage()
                else response.error
            }
        }
}
