package com.eldalix.app.nativehome.presentation.component.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import io.mockk.mockk
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Explore home as NativeHomeHelper draws it: the home screen model's rows go through
 * RowComponent to the sdui components.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenComponentTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun homeDrawsARowOfTheScreenModel() {
        val buttonSet = ButtonSetComponentModel(buttonsList = listOf(ButtonComponentModel(title = "Produce", url = "/produce")))
        val screen = ScreenSdUiComponentModel(
            homeComponents = mutableListOf(ScreenSdUiComponentItemModel(true, null, mutableListOf(buttonSet)))
        )
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            HomeScreenComponent(
                isLoginState = mutableStateOf(false),
                hasValidMembership = mutableStateOf(false),
                appStateAnnouncementAd = mutableStateOf<AnnouncementAdComponentModel?>(null),
                appStateAppHeader = mutableStateOf<ScreenSdUiComponentModel?>(null),
                appState = mutableStateOf<ScreenSdUiComponentModel?>(screen),
                contentSync = {},
                showHideToolbar = {},
                showTopComponents = true,
                clickHandler = mockk(relaxed = true),
                beaconHandler = mockk(relaxed = true),
                segmentEntryVisibilityHandler = mockk(relaxed = true),
                traceFirstComponent = {},
                isInboxVisible = mutableStateOf(true),
                scrollState = mutableStateOf(LazyListState()),
                showWarehouseSelector = {},
                accessibilityManager = activity.getSystemService(AccessibilityManager::class.java)!!,
                isNavigatedToWebView = mutableStateOf(false),
                onLastTabSelect = {},
                featureFlagHandler = mockk(relaxed = true),
                bottomNavigationBar = mutableStateOf(""),
                colors = null,
                nativeHomeScrollStateHandler = mockk(relaxed = true),
                onLocale = { Locale.US },
                isHeaderEnabled = false,
                headerText = null,
                setShowHeader = {},
                favoriteProducts = emptyMap(),
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle() // runs what the disposal queues, so no dispatch is left pending for a later test
        assertTrue(texts.toString(), "Produce" in texts)
    }

    @Test
    fun aQuarterMarkdownRowThatComposesAgainIsCollectedOnce() {
        val markdown = HtmlMarkdownComponentModel(adType = "one_fourth", htmlMarkdown = "Deal")
        val collected = mutableListOf<HtmlMarkdownComponentModel>()
        val position = mutableStateOf(0)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val accessibilityManager = activity.getSystemService(AccessibilityManager::class.java)!!
        activity.setContent {
            RowComponent(
                mutableStateOf(false), mutableStateOf(false), 1, markdown, null, mockk(relaxed = true),
                mockk(relaxed = true), null, collected, accessibilityManager, mockk(relaxed = true),
                mutableStateOf(""), mutableStateOf(false), null, LazyListState(), position.value, { Locale.US },
                productSearchQuery = null, disclaimerSheetState = DisclaimerSheetState.DEFAULT_STATE, favoriteProducts = emptyMap()
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        position.value = 1 // a new position composes the row again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(markdown), collected)
    }
}
