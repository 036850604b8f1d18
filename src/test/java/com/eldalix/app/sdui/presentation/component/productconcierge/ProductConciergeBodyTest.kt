package com.eldalix.app.sdui.presentation.component.productconcierge

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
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
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeBodyDisplayOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeFeatureDisplayOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ProductConciergeMarkdownTextModel
import io.mockk.mockk
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The concierge's markdown body: a tap on a link in it reports that link. */
@RunWith(RobolectricTestRunner::class)
class ProductConciergeBodyTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun tappingALinkInTheMarkdownReportsThatLink() {
        val viewModels = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        ViewModelProvider(viewModels.viewModelStore, viewModelFactory {
            initializer { MarkdownTextViewModel(mockk(relaxed = true)) }
        })[MarkdownTextViewModel::class.java]
        val flow = MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent)
        val markdown = ProductConciergeMarkdownTextModel(text = "[Protection plans](/protection-plans.html)")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModels) {
                ProductConciergeBody(emptyList(), ConciergeFeatureDisplayOptions.LIST_VIEW, ConciergeBodyDisplayOptions.MARKDOWN, flow, markdown)
            }
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        val root = composeRoot(controller.get().window.decorView)!!
        val link = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).first {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Protection plans") == true
        }.boundsInRoot
        // on the link's first letters (Robolectric's text metrics map the node's centre past the link)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, link.left + 3f, link.center.y, 0)
            (root as View).dispatchTouchEvent(event)
            event.recycle()
        }
        looper.idle()
        controller.pause().stop().destroy()
        looper.idle()

        assertEquals("/protection-plans.html", (flow.value as OnLinkClickEvent).url)
    }
}
