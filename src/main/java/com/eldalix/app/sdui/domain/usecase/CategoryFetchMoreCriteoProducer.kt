/*
 * Sends onto a producer channel the outcome of fetching more Criteo results for a category landing
 * model. Each fetched result passes through the shared response handler, and then the model itself
 * is sent again.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

internal class CategoryFetchMoreCriteoProducer(
    private val model: SdUiScaffoldContentModel?,
    private val impl: SdUiUseCaseImpl,
    private val clientInfo: ClientInfo,
    private val filterQuery: String,
    private val entryId: String
) {
    suspend operator fun invoke(scope: ProducerScope<SdUiScaffoldContentModel?>) {
        // Any other model type, or a null model, returns without sending anything.
        if (model is CategoryLandingScaffoldContentModel) {
            impl.bffUseCase.fetchMoreCriteoResults(
                clientInfo,
                filterQuery,
                model.categoryDetails?.categoryId,
                model.isSearchEnabled,
                ""
            ).collectLatest {
                // collectLatest cancels this block when a newer result arrives, so an older
                // result's remaining sends, including the trailing model, may be skipped.
                impl
                    .handleResponse(it, model, entryId).collectLatest { response ->
                        if (response is ApiResponse.Success) {
                            scope.send(response.data)
                        } else {
                            scope.send(null)
                        }
                    }
                // Sent only once the handler's flow completes, after all of its responses.
                scope.send(model)
            }
        }
    }
}
