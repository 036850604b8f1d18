package com.eldalix.app.dmc.presentation.component.scanshopcard

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The add-card page's scan screen, opened without the camera permission on a first run: it asks for the
 * camera, shows how to hold the card, and "Enter manually" goes back to typing the number (once, however often
 * it is tapped).
 */
@RunWith(RobolectricTestRunner::class)
class DmcScanShopCardScreenComponentTest {

    private val translations = mockk<DigitalWalletStringTranslations>(relaxed = true) {
        every { shopCardPositionMsgAll } returns "Position the card in the frame"
        every { shopCardPositionMsgBold } returns "card"
        every { orKeywordText } returns "or"
        every { enterManually } returns "Enter manually"
    }
    private val viewModel = mockk<DmcWalletCardsViewModel>(relaxed = true) {
        every { digitalWalletTranslations } returns MutableStateFlow(translations)
        every { dmWalletSettingsListConfig } returns MutableStateFlow(null)
    }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun firstRunAsksForCameraAndEnterManuallyLeavesOnce() {
        var enterManuallyClicks = 0
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            DmcScanShopCardScreenComponent(
                dmcWalletViewModel = viewModel,
                navController = mockk<NavController>(relaxed = true),
                onEnterManuallyClick = { enterManuallyClicks++ },
                onScanShopCardSuccess = {},
                activity = null,
                dmcAnalyticsManager = mockk<DMCAnalyticsManager>(relaxed = true),
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        val requested = shadowOf(activity).lastRequestedPermission?.requestedPermissions.orEmpty().toList()
        assertEquals(listOf(Manifest.permission.CAMERA), requested)

        val nodes = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue("Position the card in the frame" in texts)
        val enterManually = nodes.first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Enter manually" }
        }
        repeat(2) {
            enterManually.config[SemanticsActions.OnClick].action?.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, enterManuallyClicks)
        controller.destroy() // ends the composition's 300 ms focus timer, which would resume into a later test
        shadowOf(Looper.getMainLooper()).idle()
    }
}
