package com.eldalix.app.sdui.presentation.component.productslider

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.HomeRowHost
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.price.ItemPrice
import com.eldalix.app.sdui.presentation.model.price.PriceType
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A product carousel in a home row: its heading and product card are on screen, and a tap on the card reports it. */
@RunWith(RobolectricTestRunner::class)
class ProductCarouselComponentTest {

    private fun SemanticsNode.says(text: String): Boolean =
        config.getOrNull(SemanticsProperties.ContentDescription)?.any { text in it } == true ||
            config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true

    @Test
    fun carouselShowsItsProductCardAndATapReportsTheProduct() {
        val card = ProductCardComponentModel(
            productCardIndex = 0,
            itemCuration = null,
            portraitPillBadgeRows = 0,
            landscapePillBadgeRows = 0,
            productNameText = "Kirkland Paper Towels",
            navigationUrl = "/p/100",
        )
        val carousel = ProductMultiItemCarouselComponentModel(
            productMultiItemIndex = 0,
            adSetHeadingComponentData = HeadingComponentModel(title = "Top picks"),
            products = listOf(card),
        )
        val host = HomeRowHost(carousel, mockk<NativeHomeComponentClickHandler>(relaxed = true))
        try {
            val nodes = host.nodes()
            assertTrue(nodes.any { it.says("Top picks") })
            nodes.first { it.says("Kirkland Paper Towels") && it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
        } finally {
            host.close()
        }

        verify(exactly = 1) {
            host.clickHandler.onNativeHomeUIComponentClicked(
                SDUIComponentTypeEnum.ProductCard,
                match { it is ProductCardComponentModel && it.navigationUrl == "/p/100" }
            )
        }
    }

    @Test
    fun firstProductCardShowsItsBadge() {
        val card = ProductCardComponentModel(
            productCardIndex = 0,
            itemCuration = null,
            portraitPillBadgeRows = 1,
            landscapePillBadgeRows = 1,
            productNameText = "Kirkland Paper Towels",
            navigationUrl = "/p/100",
            pillBadgeContainer = PillBadgeContainerComponentModel(listOf(PillBadgeComponentModel("Member Only", pillBadgeIndex = 0))),
        )
        val carousel = ProductMultiItemCarouselComponentModel(productMultiItemIndex = 0, products = listOf(card))
        val host = HomeRowHost(carousel, mockk<NativeHomeComponentClickHandler>(relaxed = true))
        try {
            assertTrue(host.nodes().any { it.says("Member Only") && it.boundsInRoot.height > 0f })
        } finally {
            host.close()
        }
    }

    @Test
    fun spokenOriginalPriceCarriesTheOriginalPriceLabel() {
        val card = ProductCardComponentModel(
            productCardIndex = 0,
            itemCuration = null,
            portraitPillBadgeRows = 0,
            landscapePillBadgeRows = 0,
            itemPrice = ItemPrice(minPrice = 9.99, priceType = PriceType.SINGLE_PRICE, originalPrice = 14.99),
            canShowOrgPrice = true,
        )
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        var spoken = ""
        controller.get().setContent { spoken = card.loadAccessibilityText(mutableStateOf(true), true, false, false) }
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(spoken, spoken.startsWith("Original price 14.99"))
    }
}
