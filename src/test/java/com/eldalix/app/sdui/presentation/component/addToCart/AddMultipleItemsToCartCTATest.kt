package com.eldalix.app.sdui.presentation.component.addToCart

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-cart steppers of a search item and of a carousel product card, once the cart holds one and then three. */
@RunWith(RobolectricTestRunner::class)
class AddMultipleItemsToCartCTATest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /** Shows [content] with a cart quantity of 1, then 3, and runs [check] on the screen's nodes. */
    private fun afterQuantityThree(content: @Composable (Int) -> Unit, check: (() -> List<SemanticsNode>) -> Unit) {
        val quantity = mutableIntStateOf(1)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { content(quantity.intValue) }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        quantity.intValue = 3
        looper.idle()
        check {
            looper.idle()
            composeRoot(controller.get().window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        controller.pause().stop().destroy()
        looper.idle()
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun theSearchItemStepperShowsTheNewCartQuantity() {
        val events = MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent)
        afterQuantityThree({ AddMultipleItemsToCartCTA(Modifier, LocalContext.current, SearchItemComponentModel(), it, "", events, emptyMap()) }) { nodes ->
            assertEquals(listOf("In cart 3"), nodes().mapNotNull { it.text() }.filter { "In cart" in it })
        }
    }

    @Test
    fun confirmingTheCardsQuantityUntypedKeepsTheNewCartQuantity() {
        val sent = mutableListOf<ProductCarouselEvent>()
        val card = ProductCardComponentModel(productCardIndex = 0, itemCuration = null, portraitPillBadgeRows = 0, landscapePillBadgeRows = 0)
        afterQuantityThree({ AddMultipleItemsToCartCTAProductComponent(Modifier, LocalContext.current, card, it, emptyMap()) { e -> sent += e } }) { nodes ->
            nodes().first { it.text() == "3" }.config[SemanticsActions.OnClick].action!!.invoke()
            nodes().first { SemanticsActions.OnImeAction in it.config }.config[SemanticsActions.OnImeAction].action!!.invoke()
        }
        assertEquals(listOf(3), sent.filterIsInstance<ProductCarouselEvent.AddToCartClicked>().map { it.item.quantity })
    }
}
