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
        // collectLatest cancels the handling of an earlier emission when a newer one arrives. The
        // current impl.pageNumber is read when the request is built.
        impl.bffUseCase.getBffResponse(
            bffResponseType = BffResponseType.CRITEO,
            carouselCMSItems = null,
            mutex = impl.mutex,
            categoryId = searchKey,
            pageNumber = impl.pageNumber,
            filterQuery = filterQuery,
            groupIds = groupIds,
            listSize = listSize
        ).collectLatest(LoadMoreIngridItemsCollector(impl)::invoke)
    }
}
