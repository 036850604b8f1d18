package com.eldalix.app.productlisting.data.repo

import com.eldalix.app.productlisting.util.ProductListingUtil
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import org.junit.Test

class ProductListingRepositoryImplTest {

    @Test
    fun aSearchThroughTheInterfaceStoresItsCategoryAndFilterAsSuch() = runBlocking {
        val util = mockk<ProductListingUtil>(relaxed = true)
        val repository: ProductListingRepository =
            ProductListingRepositoryImpl(util, mockk(), mockk(), mockk(relaxed = true), mockk(), mockk(), mockk())

        repository.fetchSearchResult("tv", "/tvs.html", 0, "price asc", "brand:x", true)

        verify { util.updateCurrentSearchParams("tv", "brand:x", "price asc", "/tvs.html") }
    }
}
