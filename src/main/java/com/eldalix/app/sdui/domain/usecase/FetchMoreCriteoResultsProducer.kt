/*
 * Sends onto a producer channel the outcome of fetching more Criteo results, choosing the fetch by
 * model type. Category landing models are queried by category id and search flag, and product
 * landing models by search key. Each fetched result goes through the shared response handler:
 * successes are sent as data, other responses as null, and then the original model is sent. Any
 * other model, or a null model, sends nothing.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

internal class FetchMoreCriteoResultsProducer(
    private val model: SdUiScaffoldContentModel?,
    private val impl: SdUiUseCaseImpl,
    private val clientInfo: SearchClientInfo,
    private val filterQuery: String,
    private val searchKey: String,
    private val entryId: String
) {
    suspend operator fun invoke(scope: ProducerScope<SdUiScaffoldContentModel?>) {
        if (model is CategoryLandingScaffoldContentModel) {
            impl.bffUseCase.fetchMoreCriteoResults(
                clientInfo,
                filterQuery,
                model.categoryDetails?.categoryId,
                model.isSearchEnabled,
                ""
            ).collectLatest { result ->
                impl.handleResponse(result, model, entryId).collectLatest { response ->
                    if (response is ApiResponse.Success) {
                        scope.send(response.data)
                    } else {
                        scope.send(null)
                    }
                }
                // Runs after the handler's flow completes, and collectLatest drops it if a newer
                // fetch result arrives first.
                scope.send(model)
            }
        } else if (model is ProductLandingScaffoldContentModel) {
            // searchKey is used only here; the category branch ignores it.
            impl.bffUseCase.fetchPlpMoreCriteoResults(
                clientInfo,
                filterQuery,
                searchKey
            ).collectLatest { result ->
                impl.handleResponse(result, model, entryId).collectLatest { response ->
                    if (response is ApiResponse.Success) {
                        scope.send(response.data)
                    } else {
                        scope.send(null)
                    }
                }
                // Same trailing send as the category branch, so the collector gets the model after
                // each handled result.
                scope.send(model)
            }
        }
    }
}
