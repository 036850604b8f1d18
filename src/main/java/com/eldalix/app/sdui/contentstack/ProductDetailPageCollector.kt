package com.eldalix.app.sdui.contentstack

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageLandingDto
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailPageCollector<T>(
    private val flowCollector: FlowCollector<Response<ProductDetailPageLandingDto>>
) : FlowCollector<Response<ProductDetailPageLandingDto>> {

    /**
     * Every emitted value is passed on unchanged to the wrapped collector.
     */
    override suspend fun emit(value: Response<ProductDetailPageLandingDto>) {
        flowCollector.emit(value)
    }
}
