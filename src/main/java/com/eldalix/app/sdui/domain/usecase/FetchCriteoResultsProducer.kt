/*
 * Starts the Criteo fetch for a producer scope. It calls the BFF use case with the client info,
 * filter query and search key. Each emitted pair goes to a new FetchCriteoResultsPairHandler,
 * which writes into the same scope.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Producer for fetchCriteoResults
 */
internal class FetchCriteoResultsProducer(
    private val model: SdUiScaffoldContentModel,
    private val impl: SdUiUseCaseImpl,
    private val filterQuery: String?,
    private val clientInfo: SearchClientInfo,
    private val searchKey: String,
    private val entryId: String
) {
    public suspend operator fun invoke(scope: ProducerScope<SdUiScaffoldContentModel?>) {
        // For any other model type nothing is fetched or sent, so the producer ends without
        // emitting.
        if (model is ProductLandingScaffoldContentModel) {
            // A null filterQuery is sent as an empty string, and collectLatest cancels a handler
            // still running when a newer pair arrives, so that handler may never send its model.
            impl.bffUseCase
                .fetchFilteredCriteoResults(
                    clientInfo,
                    filterQuery ?: "",
                    searchKey
                )
                .collectLatest { pair ->
                    FetchCriteoResultsPairHandler(impl, model, entryId, scope)(pair)
                }
        }
    }
}
