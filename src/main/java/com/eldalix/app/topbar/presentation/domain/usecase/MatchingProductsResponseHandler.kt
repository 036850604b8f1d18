/*
 * Maps a matching-products Response to a UI state: Success yields Ready with the extracted
 * products, Loading yields Loading, and every other response yields Error. Each branch builds a
 * one-shot action and runs its update() inside withContext on the use case's main dispatcher.
 */
package com.eldalix.app.topbar.presentation.domain.usecase

import com.eldalix.app.grs.model.GrsProductDto
import com.eldalix.app.grs.model.GrsResponseDto
import com.eldalix.app.model.util.Response
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

/** Reacts to a matching-products Response and publishes the
 *  corresponding matching-products UI state on the main dispatcher. */
internal class MatchingProductsResponseHandler(private val usecase: TypeAheadUsecaseImpl) {

    suspend fun handle(response: Response<GrsResponseDto>) {
        // A CancellationException from any branch, including the dispatcher switch, is caught
        // here, so handle returns normally.
        try {
            when (response) {
                is Response.Success -> {
                    // Extract products from the GRS response
                    val products: List<GrsProductDto> =
                        response.data.searchResult?.results?.mapNotNull { it?.product } ?: emptyList()
                    // Null entries and entries lacking a product were dropped above; without a
                    // reported totalSize the count is that list's size, e.g. 3 kept products give
                    // 3.
                    val totalSize: Int =
                        response.data.searchResult?.totalSize?.toInt() ?: products.size
                    withContext(usecase.mainDispatcher) {
                        MatchingProductsReadyAction(usecase, products, totalSize).update()
                    }
                }
                is Response.Loading -> {
                    withContext(usecase.mainDispatcher) { MatchingProductsLoadingAction(usecase).update() }
                }
                else -> {
                    withContext(usecase.mainDispatcher) { MatchingProductsErrorAction(usecase).update() }
                }
            }
        } catch (ex: CancellationException) {
            // Cancellation is swallowed
        }
    }
}
