package com.eldalix.app.dmc.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.account.presentation.destination.AddCardScreenDestination
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.account.presentation.ui.HandleShopCardFlow
import com.eldalix.app.core.navigation.composable
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account tab's add-card page (AddCardScreenDestination, drawn through HandleShopCardFlow as the
 * NavHost draws it): it shows the scan button, the card number and PIN fields and "Add Card"; a valid
 * number and PIN typed there and "Add Card" validate the membership and then add the shop card, once.
 */
@RunWith(RobolectricTestRunner::class)
class AddShopCardPageTest {

    private val translations = mockk<DigitalWalletStringTranslations>(relaxed = true) {
        every { scanCard } returns "Scan Card"
        every { orKeywordText } returns "or"
        every { cardNumber } returns "Card number"
        every { pinNumberText } returns "PIN"
        every { addCard } returns "Add Card"
        every { addedFundsNotificationText } returns "Funds are added to your wallet"
    }
    private val number = MutableStateFlow("")
    private val pin = MutableStateFlow("")
    private val walletViewModel = mockk<DmcWalletCardsViewModel>(relaxed = true) {
        every { getCloseable<AutoCloseable>(any()) } returns null
        every { digitalWalletTranslations } returns MutableStateFlow(translations)
        every { isLoading } returns MutableStateFlow(false)
        every { fundedAmount } returns MutableStateFlow(0.0)
        every { isRequestTimedOut() } returns MutableStateFlow(false)
        every { hasLoadLimitReached } returns MutableStateFlow(false)
        every { zeroShopCardBalance } returns MutableStateFlow(false)
        every { giftCardError } returns MutableStateFlow(false)
        every { isCardNumberError } returns MutableStateFlow(false)
        every { isPinError } returns MutableStateFlow(false)
        every { isPinVisible } returns MutableStateFlow(false)
        every { sourceShopCardNumber } returns number
        every { sourceShopCardSecurityCode } returns pin
        every { updateShopCardNumber(any()) } answers { number.value = firstArg() }
        every { updateShopCardPin(any()) } answers { pin.value = firstArg() }
    }
    // The account view model's membership validation is the network boundary: it answers "valid, wallet on".
    private val validationCompleted = MutableStateFlow(false)
    private val dwIndicator = MutableStateFlow(false)
    private val accountViewModel = mockk<AccountViewModel>(relaxed = true) {
        every { getCloseable<AutoCloseable>(any()) } returns null
        every { this@mockk.validationCompleted } returns this@AddShopCardPageTest.validationCompleted
        every { dwIndicatorForAddShopCard } returns dwIndicator
        every { resetValidationCompleted() } answers { this@AddShopCardPageTest.validationCompleted.value = false }
        coEvery { validateMembershipApiCall(true, any()) } answers {
            dwIndicator.value = true
            this@AddShopCardPageTest.validationCompleted.value = true
        }
    }
    private val analytics = mockk<DMCAnalyticsManager>(relaxed = true)

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun SemanticsNode.label(): String =
        (config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }).joinToString()

    @Test
    fun typedCardAndPinAreAddedAfterMembershipValidation() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            val navController = rememberNavController()
            NavHost(navController = navController, startDestination = AddCardScreenDestination.route) {
                composable(destination = AddCardScreenDestination) {
                    HandleShopCardFlow(accountViewModel, walletViewModel, navController, analytics, activity)
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = composeRoot(activity.window.decorView)!!
        fun nodes() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

        val labels = nodes().map { it.label() }
        assertTrue(labels.toString(), labels.any { it.contains("Scan Card") })
        fun field(name: String) = nodes().first { it.label().startsWith(name) && SemanticsActions.SetText in it.config }
        field("Card number").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1234567890123456"))
        shadowOf(Looper.getMainLooper()).idle()
        field("PIN").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("4321"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1234567890123456" to "4321", number.value to pin.value)

        nodes().first { it.label().contains("Add Card") && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        coVerify { walletViewModel.fetchToken(activity) }
        coVerify(exactly = 1) { accountViewModel.validateMembershipApiCall(true, any()) }
        verify(exactly = 1) { walletViewModel.addShopCard() }
        verify { analytics.reportAddCardButtonClick() }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
