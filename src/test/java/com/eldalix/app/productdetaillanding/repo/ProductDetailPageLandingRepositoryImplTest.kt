package com.eldalix.app.productdetaillanding.repo

import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.productdetaillanding.util.ProductDetailPageLandingUtil
import com.eldalix.app.util.network.UriUtil
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The product page's request: the repository splits the product URL into the host and the path, and asks the network
 * client for the path with the product's query (the member's warehouse and the product id) as its query.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailPageLandingRepositoryImplTest {

    @Test
    fun theProductRequestCarriesItsQueryAfterThePath() {
        val util = mockk<ProductDetailPageLandingUtil> {
            coEvery { getBaseUrlFromBffEnv() } returns "https://bff.shop.test/pdp/product"
            coEvery { updateProductDetailQueryParams(null, null) } returns "warehouseNumber=-1&lang=en-US"
        }
        val environment = slot<EnvironmentInfo>()
        val endpoint = slot<EndpointInfo>()
        val networkClient = mockk<NetworkClient> {
            every { createRequest(capture(environment), capture(endpoint), any()) } returns mockk {
                every { executeApi(any(), any(), any(), any()) } returns emptyFlow()
            }
        }
        val repository = ProductDetailPageLandingRepositoryImpl(util, UriUtil(), mockk(), networkClient, mockk())

        runBlocking { repository.fetchProductDetailLandingPageResults("4410", null, null, "115").toList() }

        assertEquals("https://bff.shop.test", environment.captured.baseUrl)
        assertEquals("/pdp/product?warehouseNumber=115&lang=en-US&productId=4410", endpoint.captured.path)
    }
}
