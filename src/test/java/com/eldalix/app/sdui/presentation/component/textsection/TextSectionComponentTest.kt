package com.eldalix.app.sdui.presentation.component.textsection

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.eldalix.app.sdui.markdown.MarkdownTextViewModel
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnTextComponentLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.textsection.SelectTextType
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionContent
import io.mockk.mockk
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A text section as the pages' SdUiItemComponent draws it: its title is announced with its heading level, and a tap on
 * the body's link puts the link event on the page's click flow. The markdown text takes its view model from Hilt; the
 * view-model store here holds the real MarkdownTextViewModel (no internal domains), as the page's Hilt fragment gives it.
 */
@RunWith(RobolectricTestRunner::class)
class TextSectionComponentTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun sectionShowsItsTitleAndABodyLinkTapReachesTheClickFlow() {
        val section = TextSectionComponentModel(
            textSectionContent = listOf(
                TextSectionContent(markdownText = "Returns", selectTextType = SelectTextType.Title),
                TextSectionContent(markdownText = "[Read the return policy](/returns)", selectTextType = SelectTextType.Body),
            )
        )
        val clicks = MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent)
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
                        component = section,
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

            val root = composeRoot(controller.get().window.decorView)!!
            val nodes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            fun described(text: String) = nodes.firstOrNull {
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> text in d } == true
            }
            assertNotNull(described("Returns. Heading level 2"))
            // the body's spoken label is its markdown source, so the link's node is found by the link text inside it
            val link = described("Read the return policy")!!
            // the tap lands on the link's first letters (Robolectric's text metrics map the node's centre past the link)
            val point = Offset(link.boundsInRoot.left + 3f, link.boundsInRoot.center.y)
            val time = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
                val event = MotionEvent.obtain(time, time, action, point.x, point.y, 0)
                (root as View).dispatchTouchEvent(event)
                event.recycle()
            }
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle() // runs what the disposal queues, so no dispatch is left for a later test
            viewModels.viewModelStore.clear()
        }

        val event = clicks.value as OnTextComponentLinkClickEvent
        assertEquals("/returns", event.link)
        assertSame(section, event.textSectionComponentModel)
    }
}
