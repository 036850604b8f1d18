package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.AdButlerRepository
import com.eldalix.app.sdui.bff.BffLayerRepository
import com.eldalix.app.sdui.bff.CategoryLandingBffRequest
import com.eldalix.app.sdui.bff.PDPLandingBffRequest
import com.eldalix.app.sdui.bff.ProductLandingBffRequest
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.cache.CategoryLandingPageCache
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache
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
import org.junit.Assert.assertEquals
import org.junit.Test

/** A listing or category page's AdButler zones asked for through fetchBffResponse, the response sent on tagged ADBUTLER. */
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
    private val clpCache = mockk<CategoryLandingPageCache>().also { every { it.getCache("CLP_blt1") } returns mockk(relaxed = true) }

    private val useCase = BffUseCaseImpl(
        clpRequest, plpRequest, pdpRequest, Dispatchers.Unconfined, mockk(relaxed = true),
        mockk(relaxed = true), bffLayer, mockk<AdButlerRepository>(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        clpCache, mockk(relaxed = true), searchPageCache, mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
    )

    @Test
    fun searchPageAsksForItsAdButlerZones() = runBlocking {
        val pairs = useCase.fetchBffResponse(
            null, "blt1", null, 1, null, null, "tv", mockk(relaxed = true), false,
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
}
