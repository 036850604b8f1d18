/*
 * Wraps a downstream collector so that each successful search response first asks the use case to
 * load more items, then passes the response on unchanged. Every other response type passes
 * straight through. The key, filter query, derived group ids and item count go to
 * loadMoreIngridItems.
 */
package com.eldalix.app.nativesearch.domain

import com.eldalix.app.model.util.Response
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import kotlinx.coroutines.flow.FlowCollector

class FetchSearchScreenMapCollector<T>(
    private val downstream: FlowCollector<Response<SearchResponseRootDto>>,
    private val useCase: NativeSearchUseCaseImpl,
    private val searchKey: String,
    private val criteoFilterQuery: String,
) : FlowCollector<Response<SearchResponseRootDto>> {
    override suspend fun emit(value: Response<SearchResponseRootDto>) {
        when (value) {
            is Response.Success -> {
                val isFSAOrAlcohol = value.data.isFsaCdhItem
                // The exception flag counts only for FSA or alcohol items: if isFsaCdhItem is
                // false, isException is false whatever isFsaCdhException says.
                val isException = isFSAOrAlcohol && value.data.isFsaCdhException
                val groupIds = value.data.searchResponseDto.searchItemDtos.groupIds(isException)
                // The item count of this response is sent as the list size.
                val listCount = value.data.searchResponseDto.searchItemDtos.size
                useCase.loadMoreIngridItems(
                    searchKey,
                    criteoFilterQuery,
                    isFSAOrAlcohol,
                    groupIds,
                    listCount
                )
            }

            else -> {}
        }
        // Downstream sees the value only after loadMoreIngridItems has returned.
        downstream.emit(value)
    }
}
