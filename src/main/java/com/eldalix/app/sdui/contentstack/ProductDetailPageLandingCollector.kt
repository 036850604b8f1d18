/*
 * Adapts an outer flow collector so a network response flow can be collected straight into it,
 * passing each Response through unchanged.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageLandingDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each response to the enclosing flow collector.
 */
internal class ProductDetailPageLandingCollector(
    private val delegate: FlowCollector<Response<ProductDetailPageLandingDto>>,
) : FlowCollector<Response<ProductDetailPageLandingDto>> {

    override suspend fun emit(value: Response<ProductDetailPageLandingDto>) {
        delegate.emit(value)
    }
}
