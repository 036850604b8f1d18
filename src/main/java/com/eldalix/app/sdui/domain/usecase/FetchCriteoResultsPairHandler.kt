/*
 * Processes one pair from the Criteo response flow. It passes the pair to
 * SdUiUseCaseImpl.handleResponse, forwards each resulting response through a
 * FetchCriteoResultsCollector bound to the producer scope, and sends the model once that flow
 * finishes.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.util.BffResponseType

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Pair handler for fetchCriteoResults
 */
internal class FetchCriteoResultsPairHandler(
    private val impl: SdUiUseCaseImpl,
    private val model: SdUiScaffoldContentModel,
    private val entryId: String,
    private val scope: ProducerScope<SdUiScaffoldContentModel?>
) {
    public suspend operator fun invoke(pair: Pair<BffResponseType, ApiResponse<*>>) {
        // collectLatest cancels a collector still suspended in send when the next response
        // arrives, so only the newest response is sure to be delivered.
        impl.handleResponse(pair, model, entryId).collectLatest { response ->
            FetchCriteoResultsCollector(scope)(response)
        }
        scope.send(model)
    }
}
