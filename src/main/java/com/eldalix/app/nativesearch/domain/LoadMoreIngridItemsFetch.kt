/*
 * Requests the next page of Criteo items through the impl's BFF use case and passes every emission
 * to LoadMoreIngridItemsCollector.
 */
package com.eldalix.app.nativesearch.domain

import com.eldalix.app.sdui.util.BffResponseType

import kotlinx.coroutines.flow.collectLatest

class LoadMoreIngridItemsFetch(
    private val impl: NativeSearchUseCaseImpl,
    private val searchKey: String,
    private val filterQuery: String?,
    private val groupIds: String?,
    private val listSize: Int?
) {
    suspend operator fun invoke() {
        // The page number is read from the impl when invoke runs. collectLatest cancels handling
        // of an emission once a newer one arrives.
        impl.bffUseCase.getBffResponse(
            BffResponseType.CRITEO,
            null,
            impl.mutex,
            searchKey,
            impl.pageNumber,
            filterQuery,
            groupIds,
            listSize
        ).collectLatest(LoadMoreIngridItemsCollector(impl)::invoke)
    }
}
