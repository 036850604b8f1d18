/*
 * Loads recommendation cards for several product ids at once, with one async fetch per id in the
 * caller's scope. Results keep the input order, and ids that yield no card are dropped.
 */
package com.eldalix.app.productdetaillanding.domain.usecase

import com.eldalix.app.sdui.presentation.model.productdetailpage.productRecommendation.ProductRecommendationCardModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class RecommendedProductsLoader(private val productIds: List<String>, private val owner: ProductDetailPageLandingUseCaseImpl) {
    suspend fun load(scope: CoroutineScope): List<ProductRecommendationCardModel> {
        return productIds.map { id ->
            scope.async { RecommendedProductFetcher(owner, id).fetch() }
        }.awaitAll().filterNotNull()
    }
}
