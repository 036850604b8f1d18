/*
 * Carries two optional lists of search item models, sponsored and commerce products, each null by
 * default rather than empty.
 */
package com.eldalix.app.productlisting.presentation.model

import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

data class InGridSponsoredProductComponentModel(
    val ingridSponsoredProducts: List<SearchItemComponentModel>? = null,
    val ingridCommerceProducts: List<SearchItemComponentModel>? = null,
)
