package com.eldalix.app.sdui.presentation.component.productInfoCard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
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

/** A search result's product info in Canada: a sale item shows the price it had before. */
@RunWith(RobolectricTestRunner::class)
class ProductInfoComponentTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aCanadianSaleShowsTheOriginalPriceWithItsCents() {
        val item = SearchItemComponentModel(productName = "Paper Towels", minSalePrice = 9.99, itemLocationPricingListPrice = 12.5, canShowOrgPrice = true)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            ProductInfo(
                "", item, MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent), {}, {}, ProductAction.ADD_TO_CART,
                mutableStateOf(false), { Locale("en", "CA") }, mutableStateOf(false), null, mutableStateOf(FocusRequester()), {},
                emptyMap(), mockk(relaxed = true), mockk(relaxed = true), DisclaimerSheetState.DEFAULT_STATE, emptyMap(), false
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = composeRoot(controller.get().window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(texts.toString(), texts.any { it.endsWith("\$12.50") })
    }
}
