package com.eldalix.app.dmc.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.eldalix.app.dmc.data.model.WalletCardUiState
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wallet's error-state payment row: a linked card's row opens the payment page. */
@RunWith(RobolectricTestRunner::class)
class MemberShipCardPaymentsContentColumnTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun tappingTheLinkedCardOpensThePaymentPage() {
        val viewModel = mockk<DmcWalletCardsViewModel>(relaxed = true) {
            every { walletCardUiState } returns MutableStateFlow(WalletCardUiState(hasCCLinkedLegacy = true, ccLast4Digits = "1234"))
        }
        val opened = mutableListOf<String>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            MemberShipCardPaymentsContentColumn(
                CoreDigitalCardType(memberCardNumber = "111122223333"), true,
                { opened += "payment" }, { opened += "add payment" }, viewModel,
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        composeRoot(controller.get().window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("payment"), opened)
    }
}
