package com.eldalix.app.sdui.presentation.component.adset.admultiitem

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.HomeRowHost
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An ad carousel in a home row: its heading and each ad are on screen, and a tap on an ad reports that ad. */
@RunWith(RobolectricTestRunner::class)
class AdMultiItemCarouselComponentTest {

    private fun ad(alt: String, url: String) = AdComponentModel(
        adIndex = 0, adMobileImage = null, imageModel = null, urlForLargerViewPort = null, navigationUrl = url, adAltText = alt, scaffoldIndex = 0,
        topTextBannerData = TopAndBottomStripComponentModel(text = alt),
    )

    private fun SemanticsNode.says(text: String): Boolean =
        config.getOrNull(SemanticsProperties.ContentDescription)?.any { text in it } == true ||
            config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true

    @Test
    fun carouselShowsItsHeadingAndAdsAndATapReportsTheAd() {
        val carousel = AdMultiItemCarouselComponentModel(
            isAutoPlayEnabled = false,
            header = HeadingComponentModel(title = "Weekly deals"),
            adSetStyle = null,
            adSetHeading = null,
            adComponentModel = listOf(ad("Big TVs", "/tvs"), ad("Laptops", "/laptops")),
            title = null,
            itemCuration = null,
            zoneId = null,
        )
        val host = HomeRowHost(carousel, mockk<NativeHomeComponentClickHandler>(relaxed = true))
        try {
            val nodes = host.nodes()
            assertTrue(nodes.any { it.says("Weekly deals") })
            assertTrue(nodes.any { it.says("Big TVs") })
            // each ad is also composed once unplaced, to measure the row's height: the placed one is tapped
            host.tap(nodes.first { it.says("Laptops") && it.layoutInfo.isPlaced })
        } finally {
            host.close()
        }

        verify(exactly = 1) {
            host.clickHandler.onNativeHomeUIComponentClicked(
                SDUIComponentTypeEnum.Ad,
                match { it is AdComponentModel && it.navigationUrl == "/laptops" }
            )
        }
    }
}
