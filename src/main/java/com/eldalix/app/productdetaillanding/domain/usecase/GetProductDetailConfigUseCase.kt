/*
 * Exposes product detail page settings by reading them straight from the injected
 * ProductDetailPageConfigProvider, without caching or transforming them.
 */
package com.eldalix.app.productdetaillanding.domain.usecase

import com.eldalix.app.productdetaillanding.data.ProductDetailPageConfigProvider
import com.eldalix.app.sdui.CriteoMapping
import com.eldalix.app.sdui.CriteoRequestData
import com.eldalix.app.sdui.PdpAbTestingInfo
import javax.inject.Inject

class GetProductDetailConfigUseCase @Inject constructor(
    private val productDetailPageConfigProvider: ProductDetailPageConfigProvider
){
    fun getViewName(): String? {
        return productDetailPageConfigProvider.viewName
    }

    fun getCriteoRequestData(): CriteoRequestData? {
        return productDetailPageConfigProvider.criteoRequestData
    }

    fun getCriteoMapping(): CriteoMapping? {
        return productDetailPageConfigProvider.criteoMapping
    }

    /**
     * Unlike the other getters, this one returns a non-null value and calls a provider method
     * rather than reading a property.
     */
    fun getAbTestingData(): PdpAbTestingInfo {
        return productDetailPageConfigProvider.getAbTestingData()
    }
}
