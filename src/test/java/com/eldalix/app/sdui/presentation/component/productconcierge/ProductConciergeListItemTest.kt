package com.eldalix.app.sdui.presentation.component.productconcierge

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.eldalix.app.sdui.markdown.MarkdownTextViewModel
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeBodyDisplayOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeFeatureDisplayOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeItemModel
import io.mockk.mockk
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A concierge row whose link leads to another site: a tap on the row opens the external-site warning. */
@RunWith(RobolectricTestRunner::class)
class ProductConciergeListItemTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun tappingAnExternalLinkRowOpensTheWarningInsteadOfTheLink() {
        val viewModels = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        ViewModelProvider(viewModels.viewModelStore, viewModelFactory {
            initializer { MarkdownTextViewModel(mockk(relaxed = true)) }
        })[MarkdownTextViewModel::class.java]
        val flow = MutableStateFlow<OnUiClickEvent?>(null)
        val item = ConciergeItemModel(title = "Protection plan", linkText = "Learn more", linkUrl = "https://partner.example/plan", externalSite = true)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModels) {
                ConciergeFeatureItemRow(item, flow, ConciergeFeatureDisplayOptions.LIST_VIEW, ConciergeBodyDisplayOptions.FEATURE_VIEW)
            }
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        // the link row (the outer clickable), as a tap beside the link text or on the chevron reaches it
        composeRoot(controller.get().window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        looper.idle()
        val warningShown = ShadowDialog.getLatestDialog()?.isShowing == true
        controller.pause().stop().destroy()
        looper.idle()

        assertNull(flow.value)
        assertTrue(warningShown)
    }
}
