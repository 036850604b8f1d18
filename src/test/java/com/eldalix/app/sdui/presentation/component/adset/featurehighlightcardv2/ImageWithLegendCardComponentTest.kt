package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.component.compose.HomeScreenComponent
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeaturedHighlightCardStyle
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ImageWithLegendComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LegendTileComponentModel
import io.mockk.mockk
import io.mockk.verify
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An image-with-legend card on the Explore home: the home's row draws ImageWithLegendCardComponent, whose legend tile's
 * tap reports the card with the tile's link. (Body labels are left out: their MarkdownTextComponent takes a Hilt view
 * model, which the home's Hilt fragment gives and this plain activity does not.)
 */
@RunWith(RobolectricTestRunner::class)
class ImageWithLegendCardComponentTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun homeRowDrawsTheCardAndATileTapReportsTheTileLink() {
        val card = FeatureHighlightV2ComponentModel(
            cardStyle = FeaturedHighlightCardStyle.IMAGE_WITH_LEGEND,
            imageWithLegend = ImageWithLegendComponentModel(
                tiles = listOf(LegendTileComponentModel(tileTitle = "Pharmacy", tileNavUrl = "/pharmacy"))
            ),
            privacyToggle = null,
        )
        val screen = ScreenSdUiComponentModel(
            homeComponents = mutableListOf(ScreenSdUiComponentItemModel(true, null, mutableListOf(card)))
        )
        val clickHandler = mockk<NativeHomeComponentClickHandler>(relaxed = true)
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
                clickHandler = clickHandler,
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

        val root = composeRoot(activity.window.decorView)!!
        val tile = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> "Pharmacy" in d } == true }
        // the tile is tapped as a user taps it
        val center = tile.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, center.x, center.y, 0)
            (root as View).dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle() // runs what the disposal queues, so no dispatch is left pending for a later test

        verify {
            clickHandler.onNativeHomeUIComponentClicked(
                SDUIComponentTypeEnum.FeatureHighlightV2ComponentLinkEventType,
                match { it is FeatureHighlightV2ComponentModel && it.homePageNavigationUrl == "/pharmacy" }
            )
        }
    }

    @Test
    fun aScreenReaderCanActivateALinkedLegendTile() {
        val tile = LegendTileComponentModel(tileTitle = "Pharmacy", tileNavUrl = "/pharmacy")
        val opened = mutableListOf<LegendTileComponentModel>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            ImageWithLegendViewComponent(model = ImageWithLegendComponentModel(tiles = listOf(tile)), onItemClick = { opened += it })
        }
        shadowOf(Looper.getMainLooper()).idle()

        val node = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> "Pharmacy" in d } == true }
        // a double tap with TalkBack runs the node's click action
        node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(tile), opened)
    }
}
