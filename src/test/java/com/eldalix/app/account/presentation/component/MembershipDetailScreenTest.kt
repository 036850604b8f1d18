package com.eldalix.app.account.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.account.presentation.bridge.MembershipDetailProviderImpl
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import io.mockk.mockk
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The membership details page (MembershipDetailDestination, opened by tapping the Account tab's card) with the
 * app's provider: the member's name, card type and number, the card's expiry and the month the member joined.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipDetailScreenTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theDetailsShowTheMembersCard() {
        val app = RuntimeEnvironment.getApplication()
        val card = CoreDigitalCardType(
            memberCardNumber = "111122223333", firstName = "JANE", lastName = "DOE", kindCode = "AGLD",
            tierName = "EXECUTIVE", expirationDate = "2031-05-31", enrollmentDate = "2015-03-14",
        )
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            MembershipDetailScreen(
                digitalCard = card,
                membershipDetailProvider = MembershipDetailProviderImpl(app),
                navController = rememberNavController(),
                screenShotManager = mockk(relaxed = true),
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text }?.trim() }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(texts.toString(), "Jane Doe" in texts && "Executive" in texts && "111122223333" in texts)
        assertTrue(texts.toString(), "Card Expires" in texts && "May 31, 2031" in texts)
        assertTrue(texts.toString(), "Member Since" in texts && "March 2015" in texts)
    }
}
