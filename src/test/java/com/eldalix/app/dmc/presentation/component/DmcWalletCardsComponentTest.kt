package com.eldalix.app.dmc.presentation.component

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.data.model.WalletCardUiState
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.ui.AuthorUiAction
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account screen's wallet card: with no shop card balance it offers to add one, and the add goes
 * to the add-shop-card page; a linked Visa's switch is read with the card digits and its state.
 */
@RunWith(RobolectricTestRunner::class)
class DmcWalletCardsComponentTest {

    private val translations = mockk<DigitalWalletStringTranslations>(relaxed = true) {
        every { costcoWallet } returns "Eldalix Wallet"
        every { shopCard } returns "Shop Card"
        every { addShopCard } returns "Add"
    }
    private val viewModel = mockk<DmcWalletCardsViewModel>(relaxed = true) {
        every { isLoadingDmcData } returns MutableStateFlow(false)
        every { walletPreferencesData } returns MutableStateFlow(WalletPreferencesData())
        every { currentLocale } returns Locale.US
        every { digitalWalletTranslations } returns MutableStateFlow(translations)
        every { walletPreferencesMessageState } returns emptyFlow()
        every { isShowRefreshIconAndTimeStamp } returns MutableStateFlow(false)
        every { isSessionExpiredMessageVisible } returns MutableStateFlow(false)
        every { dmWalletSettingsListConfig } returns MutableStateFlow(null)
        every { walletUpdatedTime } returns MutableStateFlow(null)
        every { walletCardUiState } returns MutableStateFlow(WalletCardUiState())
        every { paymentDisclaimerText } returns ""
        every { isShowZeroShopCard() } returns false
        // isShopCardOrSettingsClicked is internal to the app's module: stubbed by name.
        every { this@mockk["isShopCardOrSettingsClicked"]() } returns MutableStateFlow(false)
    }
    private var addShopCardClicks = 0

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun SemanticsNode.label(): String? =
        config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
            ?: config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun showWalletAndTapAdd(
        membershipData: CoreDigitalCardType = CoreDigitalCardType(memberCardNumber = "111122223333"),
    ): List<String?> {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            DmcWalletCardsComponent(
                membershipData = membershipData,
                dmcWalletViewModel = viewModel,
                appTutorialViewModel = mockk<AppTutorialViewModel>(relaxed = true),
                onSettingsClick = {},
                onAddShopCardClick = { addShopCardClicks++ },
                onAddCostcoPaymentClick = {},
                onLogin = {},
                showBalanceRefreshAnimation = false,
                onBalanceRefreshAnimationEnd = {},
                isPaymentEnabled = false,
                dmcAnalyticsManager = mockk<DMCAnalyticsManager>(relaxed = true),
                isCompact = false,
                isLoggedIn = true,
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = composeRoot(activity.window.decorView)!!
        val nodes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // The add text takes taps on itself (its semantics only describe it), so it is tapped at its centre.
        val add = nodes.first { it.label() == "Add Shop Card" }.boundsInRoot.center
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(0L, 10L, action, add.x, add.y, 0)
            (root as View).dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val labels = nodes.map { it.label() }
        // closed, so that the card's delayed effect cannot resume on Compose's main-thread dispatcher after the test
        // (the next test's looper reset would drop its frame, and that dispatcher, shared by the JVM, never runs again)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        return labels
    }

    @Test
    fun walletWithoutShopCardOffersToAddOne() {
        val labels = showWalletAndTapAdd()

        assertEquals(true, "Eldalix Wallet" in labels)
        assertEquals(1, addShopCardClicks)
        verify { viewModel.onUiChangeAction(AuthorUiAction.AddShopCardUiAction.INSTANCE) }
    }

    @Test
    fun linkedVisaSwitchIsReadWithTheCardDigitsAndItsOffState() {
        every { viewModel.walletCardUiState } returns MutableStateFlow(WalletCardUiState(hasLinkedCardPayment = true))

        val labels = showWalletAndTapAdd(CoreDigitalCardType(memberCardNumber = "111122223333", ccDigits = "1234"))

        val switch = labels.filterNotNull().first { "Switch button" in it }
        assertEquals(true, "1 2 3 4" in switch)
        assertEquals(true, switch.endsWith(" off double tap to toggle setting"))
    }
}
