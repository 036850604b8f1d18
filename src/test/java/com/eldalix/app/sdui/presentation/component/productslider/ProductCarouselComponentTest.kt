package com.eldalix.app.sdui.presentation.component.productslider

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
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
