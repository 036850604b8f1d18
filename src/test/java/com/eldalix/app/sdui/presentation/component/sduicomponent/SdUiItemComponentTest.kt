package com.eldalix.app.sdui.presentation.component.sduicomponent

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageUrlModel
import com.eldalix.app.sdui.data.model.SdUiComponentEntry
import com.eldalix.app.sdui.markdown.MarkDownTextStyleType
import com.eldalix.app.sdui.markdown.MarkdownTextComponentModel
import com.eldalix.app.sdui.markdown.MarkdownTextViewModel
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnMarketingLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import io.mockk.mockk
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Page components as SdUiItemComponent draws them. The markdown text takes its view model from Hilt; the view-model
 * store here holds the real MarkdownTextViewModel (no internal domains), as the page's Hilt fragment gives it.
 */
@RunWith(RobolectricTestRunner::class)
class SdUiItemComponentTest {

    private val clicks = MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent)

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun RootForTest.described(text: String): SemanticsNode? =
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).firstOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> text in d } == true
        }

    /** Taps [x] pixels into the node, at its middle height, as a finger does. */
    private fun RootForTest.tap(node: SemanticsNode, x: Float) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, node.boundsInRoot.left + x, node.boundsInRoot.center.y, 0)
            (this as View).dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Shows [component] on a page, then runs [steps] on it. */
    private fun onPage(component: MutableState<SdUiComponentType>, steps: (RootForTest) -> Unit) {
        val viewModels = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        ViewModelProvider(viewModels.viewModelStore, viewModelFactory {
            initializer { MarkdownTextViewModel(mockk(relaxed = true)) }
        })[MarkdownTextViewModel::class.java]
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            controller.get().setContent {
                CompositionLocalProvider(LocalViewModelStoreOwner provides viewModels) {
                    SdUiItemComponent(
                        component = component.value,
                        onUiClickEventState = clicks,
                        isLoginState = mutableStateOf(false),
                        hasValidMembership = mutableStateOf(false),
                        beaconHandler = mockk(relaxed = true),
                        featureFlagHandler = mockk(relaxed = true),
                        onClickNetworkEventState = MutableStateFlow<OnClickNetworkEvent>(DefaultOnClickNetworkEvent),
                        bottomNavigationBar = mutableStateOf<String?>(""),
                        isNavigatedToWebView = mutableStateOf(false),
                        onLocale = { Locale.US },
                    )
                }
            }
            shadowOf(Looper.getMainLooper()).idle()
            steps(composeRoot(controller.get().window.decorView)!!)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle() // runs what the disposal queues, so no dispatch is left for a later test
            viewModels.viewModelStore.clear()
        }
    }

    @Test
    fun markdownLinkTapOpensTheLink() {
        val text = MarkdownTextComponentModel("[Read the return policy](/returns)", MarkDownTextStyleType.NormalTextStyleType)
        onPage(mutableStateOf(text)) { root ->
            // the tap lands on the link's first letters (Robolectric's text metrics map the node's centre past the link)
            root.tap(root.described("Read the return policy")!!, 3f)
        }

        assertEquals("/returns", (clicks.value as OnMarketingLinkClickEvent).url)
    }

    @Test
    fun tabSectionRefreshedWithFewerTabsStillShows() {
        fun tab(title: String) = SdUiComponentEntry(
            title,
            listOf(
                AdComponentModel(
                    adIndex = 0, adMobileImage = null, imageModel = ImageUrlModel("/images/$title.png", title),
                    urlForLargerViewPort = null, scaffoldIndex = 0,
                )
            ),
        )
        val section = mutableStateOf<SdUiComponentType>(ScrollableTabModel("Shop by aisle", listOf(tab("Deals"), tab("New"))))
        onPage(section) { root ->
            val newTab = root.described("New, tab, 2 of 2")!!
            root.tap(newTab, newTab.boundsInRoot.width / 2)
            section.value = ScrollableTabModel("Shop by aisle", listOf(tab("Deals")))
            shadowOf(Looper.getMainLooper()).idle()

            assertNotNull(root.described("Deals, tab, 1 of 1, selected"))
        }
    }
}
