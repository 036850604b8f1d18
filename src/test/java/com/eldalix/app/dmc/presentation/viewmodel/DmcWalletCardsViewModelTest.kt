package com.eldalix.app.dmc.presentation.viewmodel

import android.os.Looper
import com.eldalix.app.common.account.SessionManager
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.dmc.presentation.model.BalanceTransferResponse
import com.eldalix.app.dmc.presentation.model.CurrencyAmount
import com.eldalix.app.dmc.presentation.model.Response
import com.eldalix.app.dmc.presentation.model.WalletStoredValueBalances
import com.eldalix.app.dmc.repository.remote.DmcWalletRemoteRepository
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.getMessageText
import com.eldalix.app.statemanagement.GlobalAppState
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The wallet view model with its services stubbed: an approved shop card shows the new balance and the
 * added amount, and a wallet message posted before the screen collects still reaches it.
 */
@RunWith(RobolectricTestRunner::class)
class DmcWalletCardsViewModelTest {

    private val remote = mockk<DmcWalletRemoteRepository>(relaxed = true)
    private val store = mockk<Store<GlobalAppState>>(relaxed = true) {
        every { state } returns mockk<GlobalAppState>(relaxed = true)
    }
    private val localeUtil = mockk<LocaleUtil>(relaxed = true) { every { getUserLocale() } returns Locale.US }

    private fun viewModel() = DmcWalletCardsViewModel(
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), store,
        mockk(relaxed = true), mockk(relaxed = true), Dispatchers.Unconfined, mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), localeUtil, remote,
        mockk(relaxed = true), mockk(relaxed = true),
        mockk<SessionManager>(relaxed = true) { coEvery { getSignOutEvents() } returns MutableSharedFlow() },
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
    ).also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun approvedShopCardShowsNewBalanceAndAddedAmount() {
        every { remote.addShopCard(any()) } returns flowOf(
            WalletApiResponse.Success(
                BalanceTransferResponse(
                    totalFundedAmount = CurrencyAmount("USD", 25.0),
                    responses = listOf(Response(gatewayCode = "APPROVED")),
                    walletStoredValueBalances = WalletStoredValueBalances(
                        totalWalletCurrentBalance = CurrencyAmount("USD", 125.5)
                    )
                )
            )
        )
        val model = viewModel()
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public
        model.setEncryptionKeysForTest(Base64.getEncoder().encodeToString(key.encoded), "key-1")
        model.updateShopCardNumber("1234567890123456")
        model.updateShopCardPin("4321")

        model.addShopCard()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("$125.50" to 25.0, model.walletPreferencesData.value.availableBalance to model.fundedAmount.value)
    }

    @Test
    fun walletMessagePostedBeforeCollectionIsShown() = runBlocking {
        val model = viewModel()
        model.updateWalletMessage(WalletPreferencesMessageState.Success("Preferences saved"))

        val shown = withTimeout(2_000) {
            model.walletPreferencesMessageState.first { it.getMessageText() == "Preferences saved" }
        }
        assertEquals("Preferences saved", shown.getMessageText())
    }
}
