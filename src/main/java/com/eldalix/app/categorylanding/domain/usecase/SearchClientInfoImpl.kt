/*
 * Supplies search response details to a client through SearchClientInfo. The current page number
 * comes from the search use case, and every other value comes from the optional item container
 * given at construction. When the container is null, getters fall back to an empty string, false
 * or zero.
 */
package com.eldalix.app.categorylanding.domain.usecase

import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.domain.usecase.client.SearchResponseInfo
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent

internal class SearchClientInfoImpl(
    private val lucidWorksResponse: SearchItemsContainerComponent?,
    private val useCase: CategoryLandingUseCaseImpl
) : SearchClientInfo {
    override fun getSearchResponseInfo(): SearchResponseInfo {
        return object : SearchResponseInfo {
            override fun getCurrentPageNumber() = useCase.searchUseCase.getCurrentPageNumber()
            override fun getGroupIds(): String {
                return lucidWorksResponse?.let { container ->
                    if (container.isFsaCdhItem && container.isFsaCdhException) {
                        container.searchItems
                            .filterIsInstance<SearchItemComponentModel>()
                            .filter { it.groupId.isNotEmpty() && !it.isSpecialProduct }
                            .joinToString("|") { it.groupId }
                    } else {
                        container.searchItems
                            .filterIsInstance<SearchItemComponentModel>()
                            .filter { it.groupId.isNotEmpty() }
                            .joinToString("|") { it.groupId }
                    }
                }.orEmpty()
            }
            override fun isFsaCdhItem() = lucidWorksResponse?.isFsaCdhItem ?: false
            override fun isFsaChdiException() = lucidWorksResponse?.isFsaCdhException ?: false
            /**
             * This counts every entry in searchItems, including entries that are not
             * SearchItemComponentModel and entries that getGroupIds skips.
             */
            override fun searchItemSize() = lucidWorksResponse?.searchItems?.size ?: 0
        }
    }
}
