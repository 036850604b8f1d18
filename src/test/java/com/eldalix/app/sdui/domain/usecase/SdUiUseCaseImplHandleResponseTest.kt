package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** A BFF ad response in, the page's ad set and Criteo carousel filled from it. */
class SdUiUseCaseImplHandleResponseTest {

    private val json = Json { ignoreUnknownKeys = true }

    private val criteoConfig = mockk<CriteoRemoteConfigProvider>(relaxed = true).also {
        every { it.categoryCriteoMapping } returns hashMapOf("Carousel" to "viewCategory_API_app-Carousel")
    }

    private val store = mockk<Store<GlobalAppState>>().also {
        every { it.state } returns mockk<GlobalAppState>(relaxed = true)
    }

    private val useCase = SdUiUseCaseImpl(
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), criteoConfig,
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        store, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), criteoConfig,
    )

    private val adSet = AdSetAdComponentModel(
        header = HeadingComponentModel("Deals", null), adSetComponentIndex = 0, itemCuration = "adbutler",
        adSetStyle = "STATIC", adSetHeading = null, zoneId = "z1", mBoxId = null, title = null,
        privacyToggle = null, destinationUrl = null,
    )
    private val carousel = ProductMultiItemCarouselComponentModel(
        productMultiItemIndex = 0, itemCuration = "criteo", criteoPlacementName = "Carousel",
    )
    private val page = CategoryLandingScaffoldContentModel(
        topComponents = mutableListOf(ScreenSdUiComponentItemModel(true, sdUiComponentTypes = mutableListOf(adSet, carousel))),
    )

    private fun handle(type: BffResponseType, body: String) = runBlocking {
        val dto = json.decodeFromString<BffResponseDto>("""{"data":{"homepage":$body}}""")
        useCase.handleResponse(type to ApiResponse.Success(dto), page, "blt1", null).first()
    }

    @Test
    fun adButlerResponseFillsTheAdSetOfItsZone() {
        val result = handle(BffResponseType.ADBUTLER,
            """{"adbutlerData":[{"zoneId":"z1","status":"SUCCESS","placements":[{"image_url":"https://ads.test/a.png"}]}]}""")

        assertSame(page, (result as ApiResponse.Success).data)
        val filled = page.topComponents[0].sdUiComponentTypes[0] as AdSetAdComponentModel
        assertEquals(1, filled.adComponentModel.size)
    }

    @Test
    fun criteoResponseFillsTheCarouselOfItsPlacement() {
        handle(BffResponseType.CRITEO,
            """{"criteoData":[{"placements":[{"placementId":"viewCategory_API_app-Carousel","OnViewBeacon":"https://b.test/v",
               "items":[{"productId":"100123","productDetails":{"itemNumber":"100123"}}]}]}]}""")

        assertEquals("https://b.test/v", carousel.onViewBeaconUrl)
        assertEquals(listOf("100123"), carousel.products?.map { it.productId })
    }
}
