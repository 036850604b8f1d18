/*
 * Answers search-response questions for product listing from a search-items container that may be
 * null: the FSA/CDH flags, the item count and a pipe-joined list of group ids, while the page
 * number comes from the use case's search use case. A null container gives false, zero or an empty
 * string.
 */
package com.eldalix.app.productlisting.domain

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.domain.usecase.client.SearchResponseInfo
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent

internal class ProductListingSearchResponseInfo(
    private val grsResponse: SearchItemsContainerComponent?,
    private val useCaseImpl: ProductListingUseCaseImpl
) : SearchResponseInfo {

    override fun isFsaCdhItem(): Boolean {
        return grsResponse?.isFsaCdhItem ?: false
    }

    override fun isFsaChdiException(): Boolean {
        return grsResponse?.isFsaCdhException ?: false
    }

    override fun getCurrentPageNumber(): Int {
        return useCaseImpl.searchUseCase.getCurrentPageNumber()
    }

    override fun searchItemSize(): Int {
        return grsResponse?.searchItems?.size ?: 0
    }

    override fun getGroupIds(): String {
        // Returning early on null also lets the code below use grsResponse as non-null.
        grsResponse ?: return ""

        // FSA/CDH exception pages leave out special products
        if (this.isFsaCdhItem() && this.isFsaChdiException()) {
            // Example: items with groupIds A (special), B and empty give "A|B" normally, but only
            // "B" when both FSA flags are true; items that are not SearchItemComponentModel are
            // always dropped.
            return grsResponse.searchItems.filter {
                (it as? SearchItemComponentModel)?.let { item ->
                    item.groupId.isNotEmpty() && !item.isSpecialProduct
                } ?: false
            }.mapNotNull {
                (it as? SearchItemComponentModel)?.groupId
            }.joinToString("|")
        }

        return grsResponse.searchItems.filter {
            (it as? SearchItemComponentModel)?.let { item ->
                item.groupId.isNotEmpty()
            } ?: false
        }.mapNotNull {
            (it as? SearchItemComponentModel)?.groupId
        }.joinToString("|")
    }
}
