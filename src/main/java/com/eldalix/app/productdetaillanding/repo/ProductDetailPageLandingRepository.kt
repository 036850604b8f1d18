package com.eldalix.app.productdetaillanding.repo

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageResponseRootDto
import kotlinx.coroutines.flow.Flow

interface ProductDetailPageLandingRepository {
    suspend fun fetchProductDetailLandingPageResults(
        productId: String,
        colorId: String? = null,
        requestType: String? = null,
        warehouseId: String? = null
    ): Flow<Response<ProductDetailPageResponseRootDto>>
}
