package com.eldalix.app.productlisting.presentation.component.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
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
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.markdown.MarkDownTextStyleType
import com.eldalix.app.sdui.markdown.MarkdownTextComponentModel
import com.eldalix.app.sdui.markdown.MarkdownTextViewModel
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingSduiComponentModel
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import io.mockk.mockk
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The product listing screen, fed a search rule. */
@RunWith(RobolectricTestRunner::class)
class ProductLandingScreenComponentTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aSearchRuleBottomMarkdownIsShownOnce() {
        val viewModels = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        ViewModelProvider(viewModels.viewModelStore, viewModelFactory {
            initializer { MarkdownTextViewModel(mockk(relaxed = true)) }
        })[MarkdownTextViewModel::class.java]
        val note = MarkdownTextComponentModel("Prices vary by warehouse", MarkDownTextStyleType.NormalTextStyleType)
        val rule = ScreenSdUiComponentModel(bottomComponents = mutableListOf(ScreenSdUiComponentItemModel(false, null, mutableListOf(note))))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModels) {
                ProductLandingScreenComponent(
                    "", MutableStateFlow(""),
                    ProductLandingScaffoldContentModel(ProductLandingSduiComponentModel(searchRuleComponentModel = rule)),
                    MutableStateFlow<OnClickNetworkEvent>(DefaultOnClickNetworkEvent), MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent),
                    FilterUiState.Idle, { _, _ -> }, {}, mockk(relaxed = true), mutableStateOf(false), mutableStateOf(false), null,
                    { Locale.US }, mutableStateOf(false), mockk(relaxed = true), mutableStateOf(null), mutableStateOf(false), emptyMap(),
                    "", {}, {}, mutableStateOf(ExplorerHeaderState.values().first()), mockk(relaxed = true),
                    searchRemoteConfigProvider = mockk(relaxed = true), prevIndexAndOffset = 0 to 0, onSearchResultBarButtonClicked = { _, _ -> },
                    showAppHeader = false, useStickyHeader = false, setHeaderAndWarehouseSelectorVisibility = {}, favoriteProducts = emptyMap(),
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = composeRoot(controller.get().window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .count { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(note.text) == true }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shown)
    }
}
