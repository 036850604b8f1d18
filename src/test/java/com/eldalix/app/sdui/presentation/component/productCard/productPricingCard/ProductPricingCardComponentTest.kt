package com.eldalix.app.sdui.presentation.component.productCard.productPricingCard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.DisplayPriceModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The product page's pricing card: an ordinary product's price is shown in dollars and two-digit cents.
 */
@RunWith(RobolectricTestRunner::class)
class ProductPricingCardComponentTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun priceOfAProductWithoutTheMemberOnlyFlagIsShown() {
        val model = ProductPricingCardModel(
            finalDisplayPriceModel = DisplayPriceModel(deliveredPrice = 19.9),
            isMemberOnly = null,
        )
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            ProductPricingCard(
                productPricingCardModel = model,
                onButtonClick = MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent),
                onInfoClick = {},
                isSignedIn = false,
                hasMembershipNumber = false,
                onUiClickEventState = MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent),
                onLocale = { Locale.US },
                fulfillmentType = null,
                showWarehouseLabel = false,
                isInWarehouse = false,
                showMemberOnlyItem = false,
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        val root = composeRoot(controller.get().window.decorView)!!
        val descriptions = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue("price shown: $descriptions", "$19.90" in descriptions)
    }
}
