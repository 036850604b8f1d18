/*
 * Adapts a search-results container to ClientInfo as LucidWorksResponseInfo. Each accessor reads
 * the container given at construction and returns 0, false or an empty string when it is null. The
 * one exception is the page number, which is read live from the use case's navigation Lucidworks
 * helper.
 */
package com.eldalix.app.nativecategorylanding.domain.usecase

import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.domain.usecase.client.LucidWorksResponseInfo
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent

/**
 * Implementation of ClientInfo interface for NativeCategoryLanding
 */
class NativeCategoryClientInfo(
    private val lucidWorksResponse: SearchItemsContainerComponent?,
    private val useCaseImpl: NativeCategoryLandingUseCaseImpl
) : ClientInfo {
    override fun getLucidWorksResponseInfo(): LucidWorksResponseInfo = object : LucidWorksResponseInfo {
        override fun getCurrentPageNumber(): Int {
            return useCaseImpl.navigationLucidworksUseCase.currentPageNumber
        }

        override fun searchItemSize(): Int = lucidWorksResponse?.searchItems?.size ?: 0

        override fun isFsaCdhItem(): Boolean {
            return lucidWorksResponse?.isFsaCdhItem ?: false
        }

        // Joins the group ids of SearchItemComponentModel entries with a pipe, skipping null or
        // empty ids. If the container is both an FSA CDH item and an exception, special products
        // are skipped too. Example: ids A, empty and B (special) give A|B normally and only A in
        // that case.
        override fun getGroupIds(): String {
            return lucidWorksResponse?.let { response ->
                if (response.isFsaCdhItem && response.isFsaCdhException) {
                    response.searchItems
                        .filterIsInstance<SearchItemComponentModel>()
                        .filter { !it.groupId.isNullOrEmpty() && !it.isSpecialProduct }
                        .joinToString(separator = "|") { it.groupId }
                } else {
                    response.searchItems.filterIsInstance<SearchItemComponentModel>()
                        .filter { !it.groupId.isNullOrEmpty() }
                        .joinToString(separator = "|") { it.groupId }
                }
            } ?: ""
        }

        override fun isFsaChdiException(): Boolean {
            return lucidWorksResponse?.isFsaCdhException ?: false
        }
    }
}
