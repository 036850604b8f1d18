package com.eldalix.app.dmc.presentation.component.walletsettings

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.data.model.Feature
import com.eldalix.app.dmc.data.model.WalletSettings
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import io.mockk.every
import io.mockk.mockk
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The wallet settings page lists the remote-config features; the management entry of the other card
 * type is hidden, and a feature opens its page with its id, header and link.
 */
@RunWith(RobolectricTestRunner::class)
class WalletSettingsContentTest {

    private val viewModel = mockk<DmcWalletCardsViewModel>(relaxed = true) {
        every { isLoadingDmcData } returns MutableStateFlow(false)
        every { walletPreferencesData } returns MutableStateFlow(WalletPreferencesData())
        every { walletPreferencesMessageState } returns emptyFlow()
        every { currentLocale } returns Locale.US
        every { digitalWalletTranslations } returns MutableStateFlow(mockk<DigitalWalletStringTranslations>(relaxed = true))
        every { fundedAmount } returns MutableStateFlow(0.0)
    }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun SemanticsNode.label(): String? =
        config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
            ?: config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun feature(id: String, subTitle: String) = WalletSettings(
        feature = Feature(id = id, subTitle = subTitle, targetUrl = "https://wallet.test/$id", targetPageHeader = subTitle),
    )

    @Test
    fun featuresOfTheCardTypeAreListedAndOpenTheirPage() {
        val opened = mutableListOf<List<String>>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            WalletSettingsContent(
                modifier = Modifier,
                preferences = null,
                state = null,
                dmcWalletCardsViewModel = viewModel,
                navigateToFeature = { id, header, url -> opened += listOf(id, header, url) },
                onCheckedChangeAutoApply = {},
                navigateToLogin = {},
                list = listOf(feature("recentActivity", "Recent Activity"), feature("manageAnyVisa", "Manage Visa")),
                isMembershipExpired = false,
                onAddShopCardClick = {},
                dmcAnalyticsManager = mockk<DMCAnalyticsManager>(relaxed = true),
                isCostcoAnywhere = false,
            )
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val root = composeRoot(activity.window.decorView)!!
        val nodes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        assertFalse(nodes.any { it.label()?.contains("Manage Visa") == true })

        val item = nodes.first { it.label()?.contains("Recent Activity") == true }.boundsInRoot.center
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(0L, 10L, action, item.x, item.y, 0)
            (root as View).dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(listOf(listOf("recentActivity", "Recent Activity", "https://wallet.test/recentActivity")), opened)
        controller.destroy() // ends the composition's 800 ms message timer, which would resume into a later test
        shadowOf(Looper.getMainLooper()).idle()
    }
}
