/*
 * Handles one pair on the fetch-more path. It collects the flow from handleResponse into a
 * FetchMoreCriteoResultsCollector bound to the producer scope, then sends the model itself after
 * that flow completes.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.util.BffResponseType

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Pair handler for fetchMoreCriteoResults
 */
internal class FetchMoreCriteoResultsPairHandler(
    private val impl: SdUiUseCaseImpl,
    private val model: SdUiScaffoldContentModel,
    private val entryId: String,
    private val scope: ProducerScope<SdUiScaffoldContentModel?>
) {
    public suspend operator fun invoke(pair: Pair<BffResponseType, ApiResponse<*>>) {
        impl.handleResponse(pair, model, entryId).collectLatest { response ->
            FetchMoreCriteoResultsCollector(scope)(response)
        }
        // This runs only if collection ends normally; if handleResponse throws or this handler is
        // cancelled, the model is not sent.
        scope.send(model)
    }
}
