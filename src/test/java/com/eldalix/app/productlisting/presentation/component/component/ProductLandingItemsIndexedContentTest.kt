package com.eldalix.app.productlisting.presentation.component.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import io.mockk.mockk
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductLandingItemsIndexedContentTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aRowGivenANewItemShowsThatItemsAction() {
        val items = mutableStateOf<List<ScreenComponentModel>>(
            listOf(SearchItemComponentModel(itemType = ItemType.TRAVEL, showMemberOnlyItemBadge = true)),
        )
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            val content = ProductLandingItemsIndexedContent(
                items.value, false, MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent), mockk(relaxed = true), activity, null,
                mutableStateOf(false), mutableStateOf(true), mockk(relaxed = true),
                MutableStateFlow<OnClickNetworkEvent>(DefaultOnClickNetworkEvent), mutableStateOf(null), mutableStateOf(false),
                { Locale.US }, mockk(relaxed = true), emptyMap(), mockk(relaxed = true), mutableStateOf(null), mutableStateOf(null),
                "", null, mutableStateOf(null), "", "", emptyMap(), mockk(relaxed = true),
            )
            LazyColumn { item { content(this, 0) } }
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        items.value = listOf(SearchItemComponentModel(itemType = ItemType.TRAVEL))
        looper.idle()
        val texts = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        controller.pause().stop().destroy()
        looper.idle()
        assertTrue(texts.toString(), "Select Options" in texts)
    }
}
