/*
 * Builds a new ProductListingSearchResponseInfo from the stored search-items container and use
 * case each time it is asked, so response details always come from the container given here.
 */
package com.eldalix.app.productlisting.domain

import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.domain.usecase.client.SearchResponseInfo
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent

internal class ProductListingSearchClientInfo(
    private val grsResponse: SearchItemsContainerComponent?,
    private val useCaseImpl: ProductListingUseCaseImpl
) : SearchClientInfo {
    override fun getSearchResponseInfo(): SearchResponseInfo {
        return ProductListingSearchResponseInfo(grsResponse = grsResponse, useCaseImpl = useCaseImpl)
    }
}
