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
import com.eldalix.app.account.data.model.LicenceDetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account tab's business licences page (the AccountLicenses route): one card a licence, under the
 * business name the service gives with the licences, else the member's own.
 */
@RunWith(RobolectricTestRunner::class)
class LicencePageTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(licences: List<LicenceDetail>, memberBusinessName: String): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LicencePage(licences, memberBusinessName, io.mockk.mockk(relaxed = true), io.mockk.mockk(relaxed = true)) }
        shadowOf(Looper.getMainLooper()).idle()
        return composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
    }

    @Test
    fun licencesShowUnderTheServicesBusinessName() {
        val shown = texts(
            listOf(LicenceDetail(businessName = "Acme Foods", licenseNumber = "L-100", licenseCategory = "Tobacco", issuingAgency = "WA")),
            "Member Business",
        )

        assertEquals(true, "Acme Foods" in shown)
        assertEquals(true, "WA - L-100" in shown)
        assertEquals(false, "Member Business" in shown)
    }

    @Test
    fun withoutLicencesTheMembersBusinessNameShows() {
        assertEquals(true, "Member Business" in texts(emptyList(), "Member Business"))
    }
}
