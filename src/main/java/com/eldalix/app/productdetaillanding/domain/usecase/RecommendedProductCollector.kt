/*
 * Flow collector that turns each product-page response for one product id into a recommendation
 * card and writes it into a shared reference, which the caller reads after collection ends. Errors
 * and exceptions are only logged, and a loading emission sets the page state to Loading.
 */
package com.eldalix.app.productdetaillanding.domain.usecase

import android.util.Log
import com.eldalix.app.model.util.Response
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.recommendationCard.maptoRecommendationModel
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageResponseRootDto
import com.eldalix.app.sdui.presentation.model.productdetailpage.productRecommendation.ProductRecommendationCardModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.Ref

internal class RecommendedProductCollector(
    private val result: Ref.ObjectRef<ProductRecommendationCardModel?>,
    private val id: String,
    private val owner: ProductDetailPageLandingUseCaseImpl,
) : FlowCollector<Response<ProductDetailPageResponseRootDto>> {
    override suspend fun emit(value: Response<ProductDetailPageResponseRootDto>) {
        when (value) {
            is Response.Success -> {
                // Each success overwrites the reference, so the last successful emission wins.
                // Error and Exception leave any earlier value in place.
                result.element = value.data.maptoRecommendationModel()
            }
            is Response.Error ->
                Log.d("ProductDetailLandingUseCaseImpl", "Error fetching $id: ${value.message}")
            is Response.Exception ->
                Log.d("ProductDetailLandingUseCaseImpl", "Exception fetching $id: ${value.e.message}")
            is Response.Loading -> {
                Log.d("ProductDetailLandingUseCaseImpl", "Loading")
                // Every collector built with the same owner writes this same state, so a loading
                // emission from any fetch resets the whole page state.
                owner.pdpUiState.update { PdpUiState.Loading }
            }
        }
    }
}
