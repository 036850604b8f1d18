package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.model.network.Placement
import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.sdui.adobeTarget.AdobeTarget
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository
import com.eldalix.app.sdui.presentation.model.ProductDetailLandingScaffoldContentModel
import com.eldalix.app.ui.util.CookieUtil
import kotlinx.serialization.json.Json
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.AdButlerRepository
import com.eldalix.app.sdui.bff.BffLayerRepository
import com.eldalix.app.sdui.bff.CategoryLandingBffRequest
import com.eldalix.app.sdui.bff.PDPLandingBffRequest
import com.eldalix.app.sdui.bff.ProductLandingBffRequest
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.cache.CategoryLandingPageCache
import com.eldalix.app.sdui.contentstack.cache.ProductDetailLandingPageCache
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.util.BffResponseType
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A page's requests through fetchBffResponse, each response sent on tagged with its type: a listing or category page's
 * AdButler zones, a product page's Adobe carousels, a category page's frequently viewed categories, a search's top deals.
 */
class BffUseCaseImplAdButlerTest {

    private val adButlerResponse = Response.Success(BffResponseDto())
    private val bffLayer = mockk<BffLayerRepository>(relaxed = true).also {
        every { it.fetchAdButlerContent(any(), any()) } returns flowOf(adButlerResponse)
    }
    private val plpRequest = mockk<ProductLandingBffRequest>(relaxed = true).also {
        every { it.getPlpADButlerZoneIds(any()) } returns listOf("plp-zone")
        every { it.getPlpCuratedProducts(any()) } returns null
    }
    private val clpRequest = mockk<CategoryLandingBffRequest>(relaxed = true).also {
        every { it.getClpADButlerZoneIds(any()) } returns listOf("clp-zone")
        every { it.getClpCuratedProducts(any()) } returns null
    }
    private val pdpRequest = mockk<PDPLandingBffRequest>(relaxed = true).also {
        every { it.getCriteoPlacements(any(), any()) } returns emptyList()
    }
    private val searchPageCache = mockk<SearchPageCache>().also { coEvery { it.getCache() } returns mockk(relaxed = true) }
    private val pdpCache = mockk<ProductDetailLandingPageCache>().also { coEvery { it.getCache() } returns null }
    private val clpCache = mockk<CategoryLandingPageCache>().also { every { it.getCache("CLP_blt1") } returns mockk(relaxed = true) }

    private val localeUtil = mockk<LocaleUtil>().also { every { it.userLocale } returns Locale.US }
    private val useCase = useCase()

    private fun useCase(
        cookieUtil: CookieUtil = mockk(relaxed = true), adobeTarget: AdobeTarget = mockk(relaxed = true),
        contentStack: ContentstackRepository = mockk(relaxed = true), json: Json = mockk(relaxed = true),
    ) = BffUseCaseImpl(
        clpRequest, plpRequest, pdpRequest, Dispatchers.Unconfined, mockk(relaxed = true),
        mockk(relaxed = true), bffLayer, mockk<AdButlerRepository>(relaxed = true), cookieUtil,
        contentStack, mockk(relaxed = true), adobeTarget, mockk(relaxed = true), mockk(relaxed = true),
        clpCache, pdpCache, searchPageCache, mockk(relaxed = true), json,
        mockk(relaxed = true), localeUtil, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
    )

    private val adsOn = mockk<CookieUtil>(relaxed = true).also { every { it.isPersonalizedAdvertisingOn } returns true }
    private val adobeResponse = Response.Success(BffResponseDto())

    @Test
    fun searchPageAsksForItsAdButlerZones() = runBlocking {
        val pairs = useCase.fetchBffResponse(
            null, "blt1", "tv", 1, null, null, "", mockk(relaxed = true), false,
        ).toList()

        assertEquals(listOf(BffResponseType.ADBUTLER to ApiResponse.Success(adButlerResponse.data)), pairs)
        verify { bffLayer.fetchAdButlerContent(match { it.adbutlerRequest?.zoneIDs == listOf("plp-zone") }, any()) }
    }

    @Test
    fun categoryPageAsksForItsAdButlerZones() = runBlocking {
        val pairs = useCase.fetchBffResponse(
            CategoryLandingScaffoldContentModel(), "blt1", null, null, null, 1, null, false, null, "", null, "", "", false,
        ).toList()

        assertEquals(listOf(BffResponseType.ADBUTLER), pairs.map { it.first })
        verify { bffLayer.fetchAdButlerContent(match { it.adbutlerRequest?.zoneIDs == listOf("clp-zone") }, any()) }
    }

    @Test
    fun productPageAsksForItsAdobeCarouselsWithTheDefaultRequest() = runBlocking {
        every { pdpRequest.getAdobeRequest(any()) } returns null
        every { pdpRequest.getDefaultAdobeRequestForPdp() } returns AdobeRequest(productMultiItemMBoxIds = listOf("pdp-mbox"))
        every { bffLayer.fetchAdobeProductContent(any(), any()) } returns flowOf(adobeResponse)
        val adobeTarget = mockk<AdobeTarget>().also {
            coEvery { it.getTargetData("pdp-mbox", any(), any(), "900", any()) } returns """{"products":[{"id":"111"}]}"""
        }

        val pairs = useCase(adsOn, adobeTarget, json = Json { ignoreUnknownKeys = true }).fetchBffResponse(
            ProductDetailLandingScaffoldContentModel(), "900", null, null, null, 1, null, false, null, "", null, "900", "9.99", false,
        ).toList()

        assertEquals(listOf(BffResponseType.ADOBE_PRODUCT), pairs.map { it.first })
        verify { bffLayer.fetchAdobeProductContent(match { it.productCarouselRequest?.single()?.productIds == listOf("111") }, any()) }
    }

    @Test
    fun fsaEligibleProductPageAsksForNoAds() = runBlocking {
        every { pdpRequest.getDefaultAdobeRequestForPdp() } returns AdobeRequest(productMultiItemMBoxIds = listOf("pdp-mbox"))

        val pairs = useCase(adsOn).fetchBffResponse(
            ProductDetailLandingScaffoldContentModel(), "900", null, null, null, 1, null, false, null, "", null, "900", "9.99", false,
            fsaEligible = true,
        ).toList()

        assertEquals(emptyList<Any>(), pairs)
        verify(exactly = 0) { pdpRequest.getDefaultAdobeRequestForPdp() }
        verify(exactly = 0) { pdpRequest.getCriteoPlacements(any(), any()) }
    }

    @Test
    fun categoryPageSendsItsFrequentlyViewedCategoriesPayload() = runBlocking {
        every { clpRequest.getAdobeRequest(any()) } returns AdobeRequest(frequentlyViewedMBoxIds = listOf("fv-1"))
        val adobeTarget = mockk<AdobeTarget>().also { coEvery { it.getTargetData("fv-1", null, null, "", any()) } returns "{}" }

        val pairs = useCase(adsOn, adobeTarget).fetchBffResponse(
            CategoryLandingScaffoldContentModel(), "blt1", null, null, null, 1, null, false, null, "", null, "", "", false,
        ).toList()

        assertEquals(BffResponseType.ADOBE_FREQUENTLY_VIEWED_CATEGORY to ApiResponse.Success("fv-1" to "{}"),
            pairs.single { it.first == BffResponseType.ADOBE_FREQUENTLY_VIEWED_CATEGORY })
    }

    @Test
    fun searchPageAsksForItsTopDeals() = runBlocking {
        every { plpRequest.getAdobeRequest(any()) } returns null
        every { bffLayer.fetchAdobeProductContent(any(), any()) } returns flowOf(adobeResponse)
        val adobeTarget = mockk<AdobeTarget>().also {
            coEvery { it.getTargetData("cs-your-top-deals", mapOf("searchTerm" to "tv"), null, "", "tv") } returns """{"products":[{"id":"222"}]}"""
        }
        val contentStack = mockk<ContentstackRepository>().also {
            coEvery { it.fetchAdobeTargetRequest(listOf("222"), "cs-your-top-deals") } returns BffRequest()
        }

        val pairs = useCase(adsOn, adobeTarget, contentStack).fetchBffResponse(
            null, "blt1", "tv", 1, null, null, "", mockk(relaxed = true), false,
        ).toList()

        assertEquals(BffResponseType.ADOBE_TOP_DEALS to ApiResponse.Success(adobeResponse.data),
            pairs.single { it.first == BffResponseType.ADOBE_TOP_DEALS })
    }

    @Test
    fun searchCriteoResultsAskForTheKeyOnTheCurrentPage() = runBlocking {
        every { bffLayer.fetchCriteoContent(any(), any()) } returns flowOf(adobeResponse)
        every { plpRequest.getPlpCriteoPlacements(2, "tv", "", any(), any()) } returns mutableListOf(Placement())
        val clientInfo = mockk<SearchClientInfo>(relaxed = true).also { every { it.searchResponseInfo.currentPageNumber } returns 2 }

        val pairs = useCase(adsOn).fetchFilteredCriteoResults(clientInfo, "", "tv").toList()

        assertEquals(listOf(BffResponseType.CRITEO to ApiResponse.Success(adobeResponse.data)), pairs)
        verify { plpRequest.getPlpCriteoPlacements(2, "tv", "", any(), any()) }
    }

    @Test
    fun moreCategoryCriteoResultsAreAskedOnlyWhilePersonalizedAdvertisingIsOn() = runBlocking {
        every { bffLayer.fetchCriteoContent(any(), any()) } returns flowOf(adobeResponse)
        every { clpRequest.getClpCriteoPlacements(3, "cat1", "f", false, any(), any()) } returns listOf(Placement())
        val clientInfo = mockk<ClientInfo>(relaxed = true).also { every { it.lucidWorksResponseInfo.currentPageNumber } returns 3 }

        assertEquals(emptyList<Any>(), useCase.fetchMoreCriteoResults(clientInfo, "f", "cat1", false, "").toList())
        assertEquals(listOf(BffResponseType.CRITEO to ApiResponse.Success(adobeResponse.data)),
            useCase(adsOn).fetchMoreCriteoResults(clientInfo, "f", "cat1", false, "").toList())
    }

    @Test
    fun anFsaCategoryAsksForNoCriteoOrAdobeAds() = runBlocking {
        val clientInfo = mockk<ClientInfo>(relaxed = true).also { every { it.lucidWorksResponseInfo.isFsaCdhItem } returns true }

        assertEquals(emptyList<Any>(), useCase(adsOn).fetchMoreCriteoResults(clientInfo, "f", "cat1", false, "").toList())
        useCase(adsOn).fetchBffResponse(
            CategoryLandingScaffoldContentModel(), "blt1", null, null, null, 1, null, false, null, "", clientInfo, "", "", false,
        ).toList()
        verify(exactly = 0) { clpRequest.getClpCriteoPlacements(any(), any(), any(), any(), any(), any()) }
        verify(exactly = 0) { clpRequest.getAdobeRequest(any()) }
    }
}
