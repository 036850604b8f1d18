/*
 * Fetches the page response for one product id and returns the card the collector left once the
 * flow completes, or null if no success arrived.
 */
package com.eldalix.app.productdetaillanding.domain.usecase

import com.eldalix.app.sdui.presentation.model.productdetailpage.productRecommendation.ProductRecommendationCardModel
import kotlin.jvm.internal.Ref

internal class RecommendedProductFetcher(private val owner: ProductDetailPageLandingUseCaseImpl, private val id: String) {
    suspend fun fetch(): ProductRecommendationCardModel? {
        val result = Ref.ObjectRef<ProductRecommendationCardModel?>()
        owner.repository.fetchProductDetailLandingPageResults(id).collect(RecommendedProductCollector(result, id, owner))
        return result.element
    }
}
