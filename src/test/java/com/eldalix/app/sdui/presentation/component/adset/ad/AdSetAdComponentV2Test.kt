package com.eldalix.app.sdui.presentation.component.adset.ad

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.presentation.component.HomeRowHost
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import io.mockk.mockk
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A multi-row ad set in a home row whose first row holds no ad: the screen still shows the other rows' ads. */
@RunWith(RobolectricTestRunner::class)
class AdSetAdComponentV2Test {

    private fun ad(alt: String, url: String) = AdComponentModel(
        adIndex = 0, adMobileImage = null, imageModel = null, urlForLargerViewPort = null, navigationUrl = url, adAltText = alt, scaffoldIndex = 0,
        topTextBannerData = TopAndBottomStripComponentModel(text = alt),
    )

    private fun SemanticsNode.says(text: String): Boolean =
        config.getOrNull(SemanticsProperties.ContentDescription)?.any { text in it } == true ||
            config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true

    @Test
    fun adSetWithAnEmptyFirstRowShowsTheNextRowsAds() {
        val adSet = AdSetAdComponentModel(
            header = HeadingComponentModel(title = "Member deals"),
            adSetComponentIndex = 0,
            multiAdComponentModel = listOf(emptyList(), listOf(ad("Patio sets", "/patio"))),
            itemCuration = null,
            adSetStyle = null,
            adSetHeading = null,
            zoneId = null,
            mBoxId = null,
            title = null,
            privacyToggle = null,
            destinationUrl = null,
        )
        val host = HomeRowHost(adSet, mockk<NativeHomeComponentClickHandler>(relaxed = true))
        try {
            assertTrue(host.nodes().any { it.says("Patio sets") })
        } finally {
            host.close()
        }
    }
}
